/*
 * Request body for muting a conversation until a time, stored as the string that
 * DateStringsUtil.getUTCDate builds from a long.
 */
package com.valrivio.fuzeapp.domain.model.chat.request;

import com.valrivio.fuzeapp.util.DateStringsUtil;

import com.google.gson.annotations.SerializedName;

public class MuteConversation {

    @SerializedName("until")
    private String mUntil;

    public final void setUntil(long until) {
        this.mUntil = DateStringsUtil.getUTCDate(until);
    }
}
