/*
 * Gson model holding a single "writingTo" string, which is null when the key is absent.
 */
package com.valrivio.fuzeapp.domain.model.presence;

import com.google.gson.annotations.SerializedName;

public class NGChat {
    @SerializedName("writingTo")
    private String mWritingTo;

    public final String getWritingTo()
    {
        return mWritingTo;
    }

    public final void setWritingTo(String writingTo)
    {
        mWritingTo = writingTo;
    }
}
