package com.valrivio.fuzejni;

import android.hardware.camera2.CameraAccessException;

import com.valrivio.fuzemeeting.applayer.model.Preferences;
import com.valrivio.fuzemeeting.media.VideoCaptureManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Preferences (see FuzeJni): one handle for
 * each object it holds, values set on it read back, the video devices the library would find;
 * empty arrays where the stand-in knows nothing. Natives not listed here keep their type's default.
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

    /**
     * The cameras as the library counts them through VideoCaptureManager, each with its index as
     * guid: the device's own, then the external slot (VideoCaptureManager.EXTERNAL_CAMERA_INDEX,
     * just past them), which it always counts, plugged in or not.
     */
    @Implementation
    protected long[] getVideoDevices(long ptr) {
        int cameras;
        try {
            cameras = VideoCaptureManager.getNumberOfCameras();
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        long[] devices = new long[cameras];
        for (int i = 0; i < devices.length; i++) {
            devices[i] = FuzeJni.child(ptr, "videoDevice" + i);
            FuzeJni.put(devices[i], "guid", String.valueOf(i));
        }
        return devices;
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
