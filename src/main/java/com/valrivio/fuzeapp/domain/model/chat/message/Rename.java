/*
 * Holds a rename payload: the new name under name and the earlier one under previous, both plain
 * strings with getters and setters and no checks.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import com.google.gson.annotations.SerializedName;

public class Rename {

    @SerializedName("name")
    private String mName;
    @SerializedName("previous")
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
