/*
 * Request body for editing a chat message, carrying only the new content under the JSON key
 * content.
 */
package com.valrivio.fuzeapp.domain.model.chat.request;

import com.google.gson.annotations.SerializedName;

public class EditMessage {

    @SerializedName("content")
    private String mContent;

    public final String getContent() {
        return mContent;
    }

    public final void setContent(String content) {
        this.mContent = content;
    }
}
