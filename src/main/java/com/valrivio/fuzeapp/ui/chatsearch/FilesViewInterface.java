/*
 * Receives a list of messages for the view to show.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import com.valrivio.fuzeapp.domain.model.chat.message.Message;

import java.util.List;

public interface FilesViewInterface {
    void updateAdapter(List<Message> list);
}
