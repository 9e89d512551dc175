package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.AlertsManagerEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.AlertsManagerEvent (see FuzeJni): "" and
 * empty arrays where the stand-in knows nothing. Natives not listed here keep their type's
 * default.
 */
@Implements(value = AlertsManagerEvent.class, isInAndroidSdk = false)
public class ShadowAlertsManagerEvent {

    @Implementation
    protected long[] getAddedAlerts(long handle) {
        return new long[0];
    }

    @Implementation
    protected long[] getRemovedAlerts(long handle) {
        return new long[0];
    }

    @Implementation
    protected String getUrl(long handle) {
        return "";
    }
}
