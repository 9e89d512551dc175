package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.NotificationManagerEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.NotificationManagerEvent (see FuzeJni): ""
 * and empty arrays where the stand-in knows nothing. Natives not listed here keep their type's
 * default.
 */
@Implements(value = NotificationManagerEvent.class, isInAndroidSdk = false)
public class ShadowNotificationManagerEvent {

    @Implementation
    protected String getPath(long handle) {
        return "";
    }

    @Implementation
    protected long[] getSubscribedPaths(long handle) {
        return new long[0];
    }
}
