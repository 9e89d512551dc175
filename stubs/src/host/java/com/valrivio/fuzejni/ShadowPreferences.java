package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.Preferences;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Preferences (see FuzeJni): one handle for
 * each object it holds, values set on it read back; empty arrays where the stand-in knows
 * nothing. Natives not listed here keep their type's default.
 */
@Implements(value = Preferences.class, isInAndroidSdk = false)
public class ShadowPreferences {

    @Implementation
    protected void setStartAudioMuted(long ptr, boolean muted) {
        FuzeJni.put(ptr, "StartAudioMuted", muted);
    }

    @Implementation
    protected boolean getStartAudioMuted(long ptr) {
        return FuzeJni.get(ptr, "StartAudioMuted", false);
    }

    @Implementation
    protected void setStartVideo(long ptr, boolean video) {
        FuzeJni.put(ptr, "StartVideo", video);
    }

    @Implementation
    protected boolean getStartVideo(long ptr) {
        return FuzeJni.get(ptr, "StartVideo", false);
    }

    @Implementation
    protected void setStartInCarMode(long ptr, boolean video) {
        FuzeJni.put(ptr, "StartInCarMode", video);
    }

    @Implementation
    protected boolean getStartInCarMode(long ptr) {
        return FuzeJni.get(ptr, "StartInCarMode", false);
    }

    @Implementation
    protected void setStartAudio(long ptr, boolean audio) {
        FuzeJni.put(ptr, "StartAudio", audio);
    }

    @Implementation
    protected boolean getStartAudio(long ptr) {
        return FuzeJni.get(ptr, "StartAudio", false);
    }

    @Implementation
    protected long getAccountProfile(long ptr) {
        return FuzeJni.child(ptr, "accountProfile");
    }

    @Implementation
    protected long[] getVideoDevices(long ptr) {
        return new long[0];
    }

    @Implementation
    protected long getRenderSource(long ptr) {
        return FuzeJni.child(ptr, "renderSource");
    }
    @Implementation
    protected long setVideoDevice(long ptr, long videoDevice) {
        FuzeJni.put(ptr, "videoDevice", videoDevice);
        return 0;
    }

    @Implementation
    protected long getVideoDevice(long ptr) {
        return ptr == 0 ? 0 : FuzeJni.get(ptr, "videoDevice", FuzeJni.child(ptr, "videoDevice"));
    }

}
