package com.valrivio.fuzeapp.domain.model.chat.message;

import h9.c_2;

import java.util.Date;

public class State {

    @c_2("id")
    private String mId;
    @c_2("name")
    private StateType mType;
    @c_2("at")
    private Date mAt;

    public final Date getAt() {
        return mAt;
    }

    /**
     * Throws NullPointerException when mAt is null, unlike Message, which maps a null date to 0.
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
