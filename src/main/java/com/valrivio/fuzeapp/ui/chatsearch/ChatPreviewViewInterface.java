/*
 * Receives the message list a presenter fetched so the view can show it.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import com.valrivio.fuzeapp.domain.model.chat.message.Message;

import java.util.List;

public interface ChatPreviewViewInterface {
    void updateAdapter(List<Message> messages);
}
