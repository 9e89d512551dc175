package com.valrivio.fuzeapp.domain.model.chat.data;

import h9.c_2;

/**
 * Carries the new name together with the name it replaced.
 */
public class RenamedData {

    @c_2("name")
    private String mName;
    @c_2("previousName")
    private String mPreviousName;

    public String getName() {
        return mName;
    }

    public String getPreviousName() {
        return mPreviousName;
    }
}
