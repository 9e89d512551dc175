/*
 * Requests messages around one message, given conversation id, message id and count.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

public interface NGChatPreviewPresenterInterface {
    void getContextMessages (String conversationId, String messageId, int aroundCount);
}
