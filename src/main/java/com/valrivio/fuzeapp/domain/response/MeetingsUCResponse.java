/*
 * Reads a UC status response. Gson maps the JSON keys "status", "msg" and "key" onto m-prefixed
 * fields, which are exposed only through getters.
 */
package com.valrivio.fuzeapp.domain.response;

import com.google.gson.annotations.SerializedName;

/**
 * models UC response status
 */

public class MeetingsUCResponse {

    @SerializedName("status")
    private int mCode;

    @SerializedName("msg")
    private String mMessage;

    @SerializedName("key")
    private String mKey;

    public final int getCode() {
        return mCode;
    }

    public final String getMessage() {
        return mMessage;
    }

    /**
     * get key
     */
    public final String getKey() {
        return mKey;
    }
}
