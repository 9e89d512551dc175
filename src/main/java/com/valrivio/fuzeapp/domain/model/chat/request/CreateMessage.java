package com.valrivio.fuzeapp.domain.model.chat.request;

import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.model.chat.message.Upload;

import h9.c_2;

import java.util.List;

/**
 * CreateUpload extends this class. The client message id can be set but has no getter, and upload
 * lacks the m prefix.
 */
public class CreateMessage {

    @c_2("clientMessageId")
    private String mClientMessageId;

    @c_2("content")
    private String mContent;

    @c_2("kind")
    private MessageKind mKind;

    @c_2("upload")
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
     * Stores the caller's list itself, not a copy.
     */
    public final void setUpload(List<Upload> uploads) {
        this.upload = uploads;
    }
}
