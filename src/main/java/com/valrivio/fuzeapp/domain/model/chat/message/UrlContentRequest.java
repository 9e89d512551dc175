/*
 * Bundles a list of URLs with the conversation and message they came from; the constructor stores
 * each argument directly, and there are no getters.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import java.util.List;

public class UrlContentRequest {

    List<String> urls;
    String conversationId;
    String messageId;

    public UrlContentRequest(List<String> urls, String conversationId, String messageId) {
        this.urls = urls;
        this.conversationId = conversationId;
        this.messageId = messageId;
    }
}
