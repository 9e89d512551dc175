/*
 * Pairs one URL with the MediaPreview document and the Attachment content returned for it,
 * readable through getters only.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

public class UrlContentResponse {

    String url;
    MediaPreview document;
    Attachment content;

    public Attachment getContent() {
        return content;
    }

    public MediaPreview getDocument() {
        return document;
    }

    public String getUrl() {
        return url;
    }
}
