/*
 * Gson model of the JSON in a push message's "content" field. Its type may come from that JSON or
 * be overwritten by the listener service from the sender and path, and it decides which handler
 * runs.
 */
package com.valrivio.fuzeapp.fcm;

import com.google.gson.annotations.SerializedName;

public class PushContent {

    @SerializedName("entity")
    private String entity;

    @SerializedName("rawEventItem")
    private RawEventItem rawEventItem;

    @SerializedName("notificationType")
    private String notificationType;

    @SerializedName("type")
    private String type;

    public String getEntity() {
        return entity;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public RawEventItem getRawEventType() {
        return rawEventItem;
    }

    public String getType() {
        return type;
    }

    /**
     * Called by the listener after parsing to apply routing by sender and path.
     */
    public void setType(String type) {
        this.type = type;
    }
}
