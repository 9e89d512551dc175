/*
 * Gson-mapped rename event carrying the new name from "name" and the old one from "previousName".
 */
package com.valrivio.fuzeapp.domain.model.chat.data;

import com.google.gson.annotations.SerializedName;

public class RenamedData {

    @SerializedName("name")
    private String mName;
    @SerializedName("previousName")
    private String mPreviousName;

    public String getName() {
        return mName;
    }

    public String getPreviousName() {
        return mPreviousName;
    }
}
