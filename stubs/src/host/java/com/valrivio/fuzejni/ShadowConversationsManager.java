package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ConversationsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ConversationsManager (see FuzeJni): event
 * subscriptions kept; the active conversations ("ActiveConversations", as the library holds an
 * incoming call's) and the actions available ("ActionAvailable" + action, as after SIP
 * registration) put on it read back; empty arrays where the stand-in knows nothing. Natives not
 * listed here keep their type's default.
 */
@Implements(value = ConversationsManager.class, isInAndroidSdk = false)
public class ShadowConversationsManager {

    @Implementation
    protected long[] getActiveConversations(long self) {
        return FuzeJni.get(self, "ActiveConversations", new long[0]);
    }

    @Implementation
    protected long[] getConversations(long self) {
        return new long[0];
    }

    @Implementation
    protected boolean isActionAvailable(long self, int action, long conversation) {
        return FuzeJni.get(self, "ActionAvailable" + action, false);
    }

    @Implementation
    protected long subscribeForEvents(long self, EventSink eventSink) {
        return FuzeJni.subscribe(self, eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long self, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
