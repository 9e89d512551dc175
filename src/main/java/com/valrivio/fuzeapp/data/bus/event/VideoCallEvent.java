/*
 * Carries a Meeting and an action code, both final, plus a conversation id that can be set later.
 */
package com.valrivio.fuzeapp.data.bus.event;

import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;

public class VideoCallEvent {

    /**
     * Action codes: 1 accept, 2 end, 3 update. The constructor takes any int without checking it
     * against these.
     */
    public static final int ACTION_ACCEPT = 1;

    public static final int ACTION_END_CALL = 2;

    public static final int ACTION_UPDATE = 3;

    private final Meeting videoCall;

    private final int action;

    /**
     * This is the only mutable field; it stays null until setConversationId is called.
     */
    private String conversationId;

    public VideoCallEvent(Meeting videoCall, int action) {
        this.videoCall = videoCall;
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Meeting getVideoCall() {
        return videoCall;
    }

    /**
     * Callers set this after construction, before posting, if subscribers need the conversation
     * id.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
