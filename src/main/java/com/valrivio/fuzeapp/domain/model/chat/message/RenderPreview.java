/*
 * Holds the identifiers and URLs for a rendered preview of a media item: its media id and file
 * name, a preview URL with a 2x variant, and a render URL with its format. The fields are
 * package-private and have getters only.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

public class RenderPreview {

    int mediaId;
    String fileName;
    String previewUrl2x;
    String previewUrl;
    String renderUrl;
    String renderFormat;

    public String getFileName() {
        return fileName;
    }

    public int getMediaId() {
        return mediaId;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getPreviewUrl2x() {
        return previewUrl2x;
    }

    public String getRenderFormat() {
        return renderFormat;
    }

    public String getRenderUrl() {
        return renderUrl;
    }
}
