/*
 * Response carrying a media id and an upload URL string, read from keys named like the fields.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

public class UploadResponse {
    int mediaId;
    String uploadUrl;

    public int getMediaId() {
        return this.mediaId;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }
}
