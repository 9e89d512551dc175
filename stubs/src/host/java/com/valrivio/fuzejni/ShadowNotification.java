/*
 * Notification natives held per handle in FuzeJni: each setter stores a string under its field
 * name, the matching getter reads it back ("" until set), subscriptions pass to FuzeJni.
 */
package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.Notification;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Notification (see FuzeJni): values set on it
 * read back, event subscriptions kept. Natives not listed here keep their type's default.
 */
@Implements(value = Notification.class, isInAndroidSdk = false)
public class ShadowNotification {

    @Implementation
    protected long subscribeForEvents(long handle, EventSink eventSink) {
        return FuzeJni.subscribe(handle, eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }

    @Implementation
    protected String getPath(long handle) {
        return FuzeJni.get(handle, "Path", "");
    }

    @Implementation
    protected String getSenderId(long handle) {
        return FuzeJni.get(handle, "SenderId", "");
    }

    @Implementation
    protected String getSubscriptionId(long handle) {
        return FuzeJni.get(handle, "SubscriptionId", "");
    }

    @Implementation
    protected String getSubscriberId(long handle) {
        return FuzeJni.get(handle, "SubscriberId", "");
    }

    @Implementation
    protected void setPath(long handle, String value) {
        FuzeJni.put(handle, "Path", value);
    }

    @Implementation
    protected void setSenderId(long handle, String value) {
        FuzeJni.put(handle, "SenderId", value);
    }

    @Implementation
    protected void setSubscriptionId(long handle, String value) {
        FuzeJni.put(handle, "SubscriptionId", value);
    }

    @Implementation
    protected void setSubscriberId(long handle, String value) {
        FuzeJni.put(handle, "SubscriberId", value);
    }
}
