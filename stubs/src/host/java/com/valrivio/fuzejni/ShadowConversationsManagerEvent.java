package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ConversationsManagerEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ConversationsManagerEvent (see FuzeJni): one
 * handle for each object it holds; empty arrays where the stand-in knows nothing. Natives not
 * listed here keep their type's default.
 */
@Implements(value = ConversationsManagerEvent.class, isInAndroidSdk = false)
public class ShadowConversationsManagerEvent {

    @Implementation
    protected long[] getAddedConversations(long self) {
        return new long[0];
    }

    @Implementation
    protected long getConversation(long self) {
        return FuzeJni.child(self, "conversation");
    }

    @Implementation
    protected long[] getRemovedConversations(long self) {
        return new long[0];
    }
}
