/*
 * Records one timed state of a call or conversation, with the JSON name key mapped to a StateType
 * and the at key to a Date. StateType constants carry no @SerializedName, so incoming values must
 * match them exactly, such as "CALL_START".
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class State {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private StateType mType;
    @SerializedName("at")
    private Date mAt;

    public final Date getAt() {
        return mAt;
    }

    /**
     * Needs mAt to be set; with no time this throws rather than returning 0.
     */
    public final long getAtInMillis(){
        return mAt.getTime();
    }

    public final void setAt(Date at) {
        mAt = at;
    }

    public final String getId() {
        return mId;
    }

    public final void setId(String id) {
        mId = id;
    }

    public final StateType getType() {
        return mType;
    }

    public final void setType(StateType type) {
        mType = type;
    }
}
