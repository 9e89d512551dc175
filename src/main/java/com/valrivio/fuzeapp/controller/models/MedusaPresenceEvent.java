/*
 * Read-only holder for a presence notification: ids, sender, path and Presence content. No code in
 * the class assigns the fields; only getters are exposed.
 */
package com.valrivio.fuzeapp.controller.models;

import com.valrivio.fuzeapp.domain.model.presence.Presence;

public class MedusaPresenceEvent {
    String notificationId;
    String senderId;
    String sender;
    String path;
    Presence content;

    public Presence getContent() {
        return content;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getPath() {
        return path;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderId() {
        return senderId;
    }
}
