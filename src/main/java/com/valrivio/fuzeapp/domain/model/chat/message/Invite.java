package com.valrivio.fuzeapp.domain.model.chat.message;

import h9.c_2;

public class Invite {
    @c_2("entityIds")
    private String[] mEntities;

    public final String[] getEntities() {
        return mEntities;
    }

    /**
     * Replaces the whole entity id array; the getter returns that same array without copying.
     */
    public final void setId(String[] entities) {
        mEntities = entities;
    }
}
