/*
 * Extends the message request with a conversation id, a request id and an upload value whose type
 * is the empty nested Upload class declared at the end.
 */
package com.valrivio.fuzeapp.domain.model.chat.request;

import com.google.gson.annotations.SerializedName;

public class CreateUpload extends CreateMessage {

    @SerializedName("content")
    private String mContent;

    @SerializedName("conversation_id")
    private String mConversationId;

    @SerializedName("requestId")
    private String mRequestId;

    @SerializedName("upload")
    private Upload mUpload;

    public final String getConversationId() {
        return mConversationId;
    }

    public final Upload getUpload() {
        return mUpload;
    }

    public final void setConversationId(String conversationId) {
        this.mConversationId = conversationId;
    }

    /**
     * Takes the nested Upload type rather than a List, so it overloads the parent's setUpload
     * instead of overriding it.
     */
    public final void setUpload(Upload upload) {
        this.mUpload = upload;
    }

    private class Upload {}
}
