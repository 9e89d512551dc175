/*
 * Adds a MIME type string and a history item id to BaseContactItem through plain getters and
 * setters; the id stays 0 until set.
 */
package com.valrivio.fuzeapp.ui.ngchat.model;

import com.valrivio.fuzeapp.ui.base.BaseContactItem;

public class HistoryContactItem extends BaseContactItem {

    private String mimeType;
    private long historyItemId;

    public final long getHistoryItemId() {
        return historyItemId;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final void setHistoryItemId(long historyItemId) {
        this.historyItemId = historyItemId;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

}
