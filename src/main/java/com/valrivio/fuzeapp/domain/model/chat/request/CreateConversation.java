/*
 * Request body for creating a chat conversation, written by Gson under the keys invites, kind and
 * name; the kind follows the invite count unless it is set afterwards.
 */
package com.valrivio.fuzeapp.domain.model.chat.request;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;

import com.google.gson.annotations.SerializedName;

public class CreateConversation {

    @SerializedName("invites")
    private String[] mInvites;

    @SerializedName("kind")
    private Kind mKind;

    @SerializedName("name")
    private String mName;

    public final String[] getInvites() {
        return mInvites;
    }

    public final Kind getKind() {
        return mKind;
    }

    public final String getName() {
        return mName;
    }

    /**
     * Derives kind from the count: two or more invites give GROUP, one or zero give SINGLE. A
     * later setKind call overrides this, and an earlier one is overwritten.
     */
    public final void setInvites(String[] invites) {
        this.mKind = invites.length > 1 ? Kind.GROUP : Kind.SINGLE;
        this.mInvites = invites;
    }

    public void setKind(Kind kind) {
        this.mKind = kind;
    }

    public final void setName(String name) {
        this.mName = name;
    }
}
