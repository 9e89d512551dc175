package com.valrivio.fuzeapp.domain.model.meetings;

import h9.c_2;

/**
 * Holds one editor address; null when absent.
 */
public class Editor {
    @c_2("url")
    private String mUrl;

    public String getUrl() {
        return this.mUrl;
    }
}
