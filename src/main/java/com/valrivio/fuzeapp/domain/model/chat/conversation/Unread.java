/*
 * Gson-mapped unread counters for messages, calls and mentions, each 0 when its key is absent.
 * Conversation.equals compares the message and mention counts but not calls. A change in calls
 * alone therefore never makes two conversations unequal.
 */
package com.valrivio.fuzeapp.domain.model.chat.conversation;

import com.google.gson.annotations.SerializedName;

public class Unread {

    @SerializedName("messages")
    private int mMessages;

    @SerializedName("calls")
    private int mCalls;

    @SerializedName("mentions")
    private int mMentions;

    public final int getCalls() {
        return mCalls;
    }

    public final int getMentions() {
        return mMentions;
    }

    public final int getMessages() {
        return mMessages;
    }

    public final void setCalls(int calls) {
        this.mCalls = calls;
    }

    public final void setMentions(int mentions) {
        this.mMentions = mentions;
    }

    public final void setMessages(int messages) {
        this.mMessages = messages;
    }
}
