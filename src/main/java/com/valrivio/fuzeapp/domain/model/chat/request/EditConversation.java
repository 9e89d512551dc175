/*
 * Holds the single field of the conversation edit request body, which Gson writes under the JSON
 * key name.
 */
package com.valrivio.fuzeapp.domain.model.chat.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the conversation edit (rename) request.
 */
public class EditConversation {

    @SerializedName("name")
    private String mName;

    public final String getName() {
        return mName;
    }

    public final void setName(String name) {
        this.mName = name;
    }
}
