/*
 * Holds a list of messages in its results field, which getResults exposes read-only.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import java.util.List;

public class MessagesResponse {

    List<Message> results;

    public List<Message> getResults() {
        return results;
    }
}
