package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ChatModalityEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ChatModalityEvent (see FuzeJni): the chat
 * items an event added (MeetingState); empty arrays where the stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = ChatModalityEvent.class, isInAndroidSdk = false)
public class ShadowChatModalityEvent {

    @Implementation
    protected long[] getAddedChatItems(long handle) {
        return FuzeJni.get(handle, "addedChatItems", new long[0]);
    }

    @Implementation
    protected long[] getRemovedChatItems(long handle) {
        return new long[0];
    }
}
