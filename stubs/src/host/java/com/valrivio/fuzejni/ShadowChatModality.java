package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ChatModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IChatModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ChatModality (see FuzeJni): a meeting's chat.
 * Anyone in the connected meeting sends, to everyone ("") or to one attendee by name, through the
 * meetings server (MeetingServers); the host may lock it. The messages it holds are those the
 * server passed on (MeetingState), the user's own among them. Event subscriptions kept. Natives
 * not listed here keep their type's default.
 */
@Implements(value = ChatModality.class, isInAndroidSdk = false)
public class ShadowChatModality {

    @Implementation
    protected long[] getChatItems(long handle) {
        return FuzeJni.get(handle, "chatItems", new long[0]);
    }

    @Implementation
    protected boolean isActionAvailable(long handle, long action, long participantId) {
        long meeting = FuzeJni.get(handle, "meeting", 0L);
        boolean connected = meeting != 0 && ShadowMeeting.state(meeting) == IMeeting.MeetingStates.MeetingStateConnected;
        switch (IChatModality.Action.swigToEnum(action)) {
            case Send:
                return connected;
            case Lock:
                return connected && ShadowAttendee.isHost(ShadowMeeting.localAttendee(meeting));
            default:
                return false;
        }
    }

    @Implementation
    protected long send(long handle, String id, String value) {
        if (!isActionAvailable(handle, IChatModality.Action.Send.swigValue(), 0)) {
            return FuzeJni.ERROR;
        }
        java.util.Map<String, String> form = new java.util.HashMap<>();
        form.put("to", id);
        form.put("message", value);
        MeetingServers.send("POST", "/meetings-uc/services/meeting/chat", form);
        return 0;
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
