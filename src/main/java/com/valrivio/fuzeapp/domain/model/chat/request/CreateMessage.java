/*
 * Request body for sending a chat message, holding a client-side message id, text content, a
 * message kind and a list of uploads, each written by Gson under its annotated key.
 */
package com.valrivio.fuzeapp.domain.model.chat.request;

import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.model.chat.message.Upload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateMessage {

    /**
     * Has a setter but no getter in this class, so its value is only read back through
     * serialization.
     */
    @SerializedName("clientMessageId")
    private String mClientMessageId;

    @SerializedName("content")
    private String mContent;

    @SerializedName("kind")
    private MessageKind mKind;

    @SerializedName("upload")
    private List<Upload> upload;

    public final String getContent() {
        return mContent;
    }

    public final MessageKind getKind() {
        return mKind;
    }

    public void setClientMessageId(String clientMessageId) {
        mClientMessageId = clientMessageId;
    }

    public final void setContent(String content) {
        this.mContent = content;
    }

    public final void setKind(MessageKind messageKind) {
        this.mKind = messageKind;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in the
     * serialized request.
     */
    public final void setUpload(List<Upload> uploads) {
        this.upload = uploads;
    }
}
