/*
 * Gson-mapped chat event payload that can hold a message, a conversation, a call, current and
 * previous attachment lists, and a read time. Keys missing from the JSON leave their fields null.
 * Message, conversation and call can be replaced after parsing, but the lists and the read time
 * cannot.
 */
package com.valrivio.fuzeapp.domain.model.chat;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.message.Call;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Data {

    @SerializedName("attachments")
    private List<Attachment> mAttachments;

    @SerializedName("message")
    private Message mMessage;

    @SerializedName("conversation")
    private Conversation mConversation;

    @SerializedName("previousAttachments")
    private List<Attachment> mPreviousAttachments;

    @SerializedName("readAt")
    private Date mReadAt;

    @SerializedName("call")
    private Call mCall;

    public final List<Attachment> getAttachments() {
        return mAttachments;
    }

    public Call getCall() {
        return mCall;
    }

    public final Conversation getConversation() {
        return mConversation;
    }

    public final Message getMessage() {
        return mMessage;
    }

    public final List<Attachment> getPreviousAttachments() {
        return mPreviousAttachments;
    }

    /**
     * Converts the read Date to epoch milliseconds and returns 0 when the key was absent, so
     * callers cannot tell a missing time from the epoch itself.
     */
    public long getReadAt() {
        return mReadAt != null ? mReadAt.getTime() : 0;
    }

    public void setCall(Call call) {
        mCall = call;
    }

    public final void setConversation(Conversation conversation) {
        mConversation = conversation;
    }

    public final void setMessage(Message message) {
        mMessage = message;
    }
}
