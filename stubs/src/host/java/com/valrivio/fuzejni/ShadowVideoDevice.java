package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.VideoDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.VideoDevice (see FuzeJni): the guid
 * ShadowPreferences gave the device (its camera index), "" where the stand-in knows nothing.
 * Natives not listed here keep their type's default.
 */
@Implements(value = VideoDevice.class, isInAndroidSdk = false)
public class ShadowVideoDevice {

    @Implementation
    protected String getName(long ptr) {
        return "";
    }

    @Implementation
    protected String getGuid(long ptr) {
        return FuzeJni.get(ptr, "guid", "");
    }
}
