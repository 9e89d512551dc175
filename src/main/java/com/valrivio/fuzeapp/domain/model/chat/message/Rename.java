package com.valrivio.fuzeapp.domain.model.chat.message;

import h9.c_2;

/**
 * Holds a name and a previous value. Either may be null, since nothing checks them.
 */
public class Rename {

    @c_2("name")
    private String mName;
    @c_2("previous")
    private String mPrevious;

    public final String getName() {
        return mName;
    }

    public final void setName(String name) {
        mName = name;
    }

    public final String getPrevious() {
        return mPrevious;
    }

    public final void setPrevious(String previous) {
        mPrevious = previous;
    }
}
