/*
 * Read-only counts of missed messages, calls and mentions, held in package-private fields that
 * have no setters.
 */
package com.valrivio.fuzeapp.domain.model.chat.conversation;

public class MissedInfo {

    int messages;
    int calls;
    int mentions;

    public int getCalls() {
        return calls;
    }

    public int getMentions() {
        return mentions;
    }

    public int getMessages() {
        return messages;
    }
}
