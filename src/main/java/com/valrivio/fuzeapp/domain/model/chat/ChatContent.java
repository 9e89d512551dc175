/*
 * Gson-mapped envelope that pairs a payload of type T under "data" with Request metadata under
 * "request", both read-only.
 */
package com.valrivio.fuzeapp.domain.model.chat;

import com.google.gson.annotations.SerializedName;

public class ChatContent<T> {

    @SerializedName("data")
    private T mData;

    @SerializedName("request")
    private Request mRequest;

    public final T getData()
    {
        return mData;
    }

    public final Request getRequest()
    {
        return mRequest;
    }
}
