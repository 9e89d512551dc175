package com.valrivio.fuzeapp.domain.model.chat.request;

import h9.c_2;

/**
 * Inside this class, Upload means the empty nested type below. So setUpload(Upload) overloads the
 * inherited setUpload(List) and does not override it.
 */
public class CreateUpload extends CreateMessage {

    @c_2("content")
    private String mContent;

    @c_2("conversation_id")
    private String mConversationId;

    @c_2("requestId")
    private String mRequestId;

    @c_2("upload")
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

    public final void setUpload(Upload upload) {
        this.mUpload = upload;
    }

    private class Upload {}
}
