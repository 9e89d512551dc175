package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ParticipantEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ParticipantEvent (see FuzeJni): one handle
 * for each object it holds. Natives not listed here keep their type's default.
 */
@Implements(value = ParticipantEvent.class, isInAndroidSdk = false)
public class ShadowParticipantEvent {

    @Implementation
    protected long getParticipant(long handle) {
        return FuzeJni.child(handle, "participant");
    }
}
