package com.valrivio.fuzeapp.domain.model.chat.request;

import com.valrivio.fuzeapp.util.DateStringsUtil;

import h9.c_2;

/**
 * Can only be set from a long, which is stored as the string getUTCDate returns.
 */
public class MuteConversation {

    @c_2("until")
    private String mUntil;

    public final void setUntil(long until) {
        this.mUntil = DateStringsUtil.getUTCDate(until);
    }
}
