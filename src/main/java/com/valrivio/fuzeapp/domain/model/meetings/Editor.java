/*
 * Response holding one editor URL read from the url key.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import com.google.gson.annotations.SerializedName;

public class Editor {
    @SerializedName("url")
    private String mUrl;

    public String getUrl() {
        return this.mUrl;
    }
}
