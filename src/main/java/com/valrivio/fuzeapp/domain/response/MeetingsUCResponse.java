package com.valrivio.fuzeapp.domain.response;

import json.JsonName;

/**
 * models UC response status
 */

public class MeetingsUCResponse {

    @JsonName("status")
    private int mCode;

    @JsonName("msg")
    private String mMessage;

    @JsonName("key")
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
