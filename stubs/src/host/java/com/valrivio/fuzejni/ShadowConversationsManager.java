package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ConversationsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ConversationsManager (see FuzeJni and Calls):
 * event subscriptions kept; updateAudioConfiguration registers the SIP account it is given (Dial
 * becomes available when the phone system accepts it) and deregister ends the registration; dial
 * places a call in a new active conversation ("ActiveConversations"); the actions available
 * ("ActionAvailable" + action) read back. Natives not listed here keep their type's default.
 */
@Implements(value = ConversationsManager.class, isInAndroidSdk = false)
public class ShadowConversationsManager {

    @Implementation
    protected boolean updateAudioConfiguration(long self, String arg) {
        return Calls.configure(self, arg);
    }

    @Implementation
    protected void deregister(long self, String parameter, boolean parameter2) {
        Calls.deregister(self);
    }

    @Implementation
    protected long dial(long self, String number, String localTag, String remoteTag) {
        return Calls.dial(self, number, remoteTag, null);
    }

    @Implementation
    protected long dialWithLocation(long self, String number, String localTag, String remoteTag, String tenantId) {
        return Calls.dial(self, number, remoteTag, tenantId);
    }

    @Implementation
    protected int getSipFailReason(long self) {
        return -1;
    }

    @Implementation
    protected long[] getActiveConversations(long self) {
        return FuzeJni.get(self, "ActiveConversations", new long[0]);
    }

    @Implementation
    protected int getConversationCount(long self) {
        return getActiveConversations(self).length;
    }

    @Implementation
    protected long[] getConversations(long self) {
        return getActiveConversations(self);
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
