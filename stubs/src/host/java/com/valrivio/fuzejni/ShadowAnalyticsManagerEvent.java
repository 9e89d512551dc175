package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.AnalyticsManagerEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.AnalyticsManagerEvent (see FuzeJni): ""
 * where the stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = AnalyticsManagerEvent.class, isInAndroidSdk = false)
public class ShadowAnalyticsManagerEvent {

    @Implementation
    protected String getData(long handle) {
        return "";
    }
}
