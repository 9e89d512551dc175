package com.valrivio.fuzeapp.domain.model.presence;

import h9.c_2;

public class NGChat {
    /**
     * The only state here; stays null until set.
     */
    @c_2("writingTo")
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
