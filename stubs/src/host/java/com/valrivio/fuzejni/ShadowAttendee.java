package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Attendee (see FuzeJni): event subscriptions
 * kept; "" where the stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = Attendee.class, isInAndroidSdk = false)
public class ShadowAttendee {

    @Implementation
    protected String getEmailAddress(long handle) {
        return "";
    }

    @Implementation
    protected String getInitials(long handle) {
        return "";
    }

    @Implementation
    protected String getName(long handle) {
        return "";
    }

    @Implementation
    protected String getSmallPhoto(long handle) {
        return "";
    }

    @Implementation
    protected long subscribeForEvents_(long handle, EventSink onEvent, Object userData) {
        return FuzeJni.subscribe(handle, onEvent, userData);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subId) {
        FuzeJni.unsubscribe(subId);
    }
}
