package com.valrivio.fuzeapp.domain.model.chat.message;

import h9.c_2;

/**
 * One endpoint of a call. Call passes entityId to isNGUserEntityId to decide direction and which
 * side to display.
 */
public class FromToPhoneNumber {
    @c_2("name")
    private String mName;
    @c_2("number")
    private String mNumber;
    @c_2("entityId")
    private String mEntityId;

    public final String getEntityId() {
        return mEntityId;
    }

    public final String getName() {
        return mName;
    }

    public final String getNumber() {
        return mNumber;
    }

    public final void setEntityId(String entityId) {
        mEntityId = entityId;
    }

    public final void setName(String name) {
        mName = name;
    }

    public final void setNumber(String number) {
        mNumber = number;
    }
}
