package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.Contact;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Contact (see FuzeJni): event subscriptions
 * kept; "" where the stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = Contact.class, isInAndroidSdk = false)
public class ShadowContact {

    @Implementation
    protected String getDescription(long handle) {
        return "";
    }

    @Implementation
    protected String getHomeEmail(long handle) {
        return "";
    }

    @Implementation
    protected String getLabel(long handle) {
        return "";
    }

    @Implementation
    protected String getName(long handle) {
        return "";
    }

    @Implementation
    protected String getPhoneNumber(long handle) {
        return "";
    }

    @Implementation
    protected String getPhoto(long handle) {
        return "";
    }

    @Implementation
    protected String getPreferredEmail(long handle) {
        return "";
    }

    @Implementation
    protected String getWorkEmail(long handle) {
        return "";
    }

    @Implementation
    protected long subscribeForEvents(long handle, EventSink callback) {
        return FuzeJni.subscribe(handle, callback, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long callbackId) {
        FuzeJni.unsubscribe(callbackId);
    }
}
