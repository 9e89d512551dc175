/*
 * Holds the entity ids listed under "entityIds" for a kick, with the same shape as Invite.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import com.google.gson.annotations.SerializedName;

public class Kick {
    @SerializedName("entityIds")
    private String[] mEntities;

    public final String[] getEntities() {
        return mEntities;
    }

    public final void setEntities(String[] entities) {
        mEntities = entities;
    }
}
