package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.NotificationManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.NotificationManager (see FuzeJni): a new
 * handle for each object it creates, event subscriptions kept; "" and empty arrays where the
 * stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = NotificationManager.class, isInAndroidSdk = false)
public class ShadowNotificationManager {

    @Implementation
    protected long subscribeForEvents(long handle, EventSink eventSink) {
        return FuzeJni.subscribe(handle, eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }

    @Implementation
    protected String getSubscriberId(long handle) {
        return "";
    }

    @Implementation
    protected long createNotification(long handle) {
        return FuzeJni.newHandle();
    }

    @Implementation
    protected long[] getSubscriptions(long handle) {
        return new long[0];
    }
}
