/*
 * Response holding one download URL read from the downloadUrl key.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import com.google.gson.annotations.SerializedName;

public class DownloadUrl {
    @SerializedName("downloadUrl")
    String mDownloadUrl;

    public String getDownloadUrl() {
        return this.mDownloadUrl;
    }
}
