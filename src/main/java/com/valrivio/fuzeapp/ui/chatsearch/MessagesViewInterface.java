/*
 * Lets a presenter hand found chat messages to the view.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import com.valrivio.fuzeapp.domain.model.chat.message.Message;

import java.util.List;

public interface MessagesViewInterface {
    void updateAdapter(List<Message> messages);
}
