package com.valrivio.fuzeapp.domain.model.meetings;

import h9.c_2;

/**
 * Holds one download address; null when absent.
 */
public class DownloadUrl {
    @c_2("downloadUrl")
    String mDownloadUrl;

    public String getDownloadUrl() {
        return this.mDownloadUrl;
    }
}
