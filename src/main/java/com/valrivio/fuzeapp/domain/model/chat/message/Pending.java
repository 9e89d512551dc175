/*
 * Carries the list of names for a pending payload, read from the names key.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pending {

    @SerializedName("names")
    private List<String> mNames;

    public List<String> getNames() {
        return mNames;
    }
}
