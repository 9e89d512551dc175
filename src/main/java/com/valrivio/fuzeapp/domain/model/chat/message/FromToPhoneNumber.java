/*
 * One endpoint of a call, with display name, phone number and entity id. Call decides direction
 * from the from endpoint's entity id and takes the counterpart's name and number from the other
 * side.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import com.google.gson.annotations.SerializedName;

public class FromToPhoneNumber {
    @SerializedName("name")
    private String mName;
    @SerializedName("number")
    private String mNumber;
    @SerializedName("entityId")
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
