package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.Participant;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Participant (see FuzeJni): values set on it
 * read back (a call's far end: "User", its SIP address, and "Name"), event subscriptions kept; ""
 * where the stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = Participant.class, isInAndroidSdk = false)
public class ShadowParticipant {

    @Implementation
    protected String getName(long handle) {
        return FuzeJni.get(handle, "Name", "");
    }

    @Implementation
    protected String getEmailAddress(long handle) {
        return "";
    }

    @Implementation
    protected String getEntityId(long handle) {
        return FuzeJni.get(handle, "EntityId", "");
    }

    @Implementation
    protected String getUser(long handle) {
        return FuzeJni.get(handle, "User", "");
    }

    @Implementation
    protected String getInitials(long handle) {
        return "";
    }

    @Implementation
    protected String getPhoneNumber(long handle) {
        return "";
    }

    @Implementation
    protected String getAudioId(long handle) {
        return "";
    }

    @Implementation
    protected void setEntityId(long handle, String entityId) {
        FuzeJni.put(handle, "EntityId", entityId);
    }

    @Implementation
    protected long subscribeForEvents(long handle, EventSink eventSink) {
        return FuzeJni.subscribe(handle, eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
