package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.Alert;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Alert (see FuzeJni): "" where the stand-in
 * knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = Alert.class, isInAndroidSdk = false)
public class ShadowAlert {

    @Implementation
    protected String getParam1(long handle) {
        return "";
    }

    @Implementation
    protected String getParam2(long handle) {
        return "";
    }

    @Implementation
    protected String getParam3(long handle) {
        return "";
    }

    @Implementation
    protected String getTitle(long handle) {
        return "";
    }

    @Implementation
    protected String getUniqueId(long handle) {
        return "";
    }
}
