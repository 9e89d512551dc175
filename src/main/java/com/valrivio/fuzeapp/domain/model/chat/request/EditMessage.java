package com.valrivio.fuzeapp.domain.model.chat.request;

import h9.c_2;

/**
 * Edit request that carries only the new content.
 */
public class EditMessage {

    @c_2("content")
    private String mContent;

    public final String getContent() {
        return mContent;
    }

    public final void setContent(String content) {
        this.mContent = content;
    }
}
