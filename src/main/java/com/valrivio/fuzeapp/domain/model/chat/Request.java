/*
 * Gson-mapped request metadata with an id, the id it replies to, and a total count; the reply id
 * has no setter, and total is 0 when the key is absent.
 */
package com.valrivio.fuzeapp.domain.model.chat;

import com.google.gson.annotations.SerializedName;

public class Request {

    @SerializedName("id")
    private String mId;

    @SerializedName("repliesTo")
    private String mRepliesToId;

    @SerializedName("total")
    private int mTotal;

    public final String getId() {
        return mId;
    }

    public String getRepliesToId() {
        return mRepliesToId;
    }


    public final int getTotal() {
        return mTotal;
    }

    public final void setId(String id) {
        this.mId = id;
    }

    public final void setTotal(int total) {
        this.mTotal = total;
    }
}
