/*
 * One notification event as parsed from JSON: its sender name and id, path, subscription id,
 * notification id, event type and a content body. Each field carries an m prefix and is bound to
 * its JSON key by SerializedName, so renaming a field leaves the wire format unchanged.
 * MedusaEvent wraps one of these together with a channel id, and toString lists every field for
 * logging.
 */
package com.valrivio.fuzeapp.domain.model.medusa;

import com.valrivio.fuzeapp.domain.model.chat.EventType;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

public class Event {
    /**
     * Kept as a raw JsonElement rather than a typed object, so the body can take any JSON shape
     * and is left for the caller to interpret.
     */
    @SerializedName("content")
    private JsonElement mContent;
    /**
     * If an event string matches no EventType constant, Gson's default enum handling stores null
     * here instead of failing.
     */
    @SerializedName("event")
    private EventType mEventType;
    /**
     * The numeric ids are primitives, so a missing key leaves them at 0 rather than null.
     */
    @SerializedName("notificationId")
    private long mNotificationId;
    @SerializedName("path")
    private String mPath;
    @SerializedName("sender")
    private String mSender;
    @SerializedName("senderId")
    private long mSenderId;
    @SerializedName("subscriptionId")
    private long mSubscriptionId;

    public final JsonElement getContent() {
        return this.mContent;
    }

    public final EventType getEventType() {
        return this.mEventType;
    }

    public final long getNotificationId() {
        return this.mNotificationId;
    }

    public final String getPath() {
        return this.mPath;
    }

    public final String getSender() {
        return this.mSender;
    }

    public final long getSenderId() {
        return this.mSenderId;
    }

    public final long getSubscriptionId() {
        return this.mSubscriptionId;
    }

    public final void setContent(JsonElement content) {
        this.mContent = content;
    }

    public final void setEventType(EventType eventType) {
        this.mEventType = eventType;
    }

    public final void setNotificationId(long notificationId) {
        this.mNotificationId = notificationId;
    }

    public final void setPath(String path) {
        this.mPath = path;
    }

    public final void setSender(String sender) {
        this.mSender = sender;
    }

    public final void setSenderId(long senderId) {
        this.mSenderId = senderId;
    }

    public final void setSubscriptionId(long subscriptionId) {
        this.mSubscriptionId = subscriptionId;
    }

    @Override
    public String toString() {
        // Builds text such as Event{mNotificationId=5, mSenderId=7, mSender='x', mPath='y', ...}.
        // The sender and path are wrapped in single quotes, while numbers, the enum and the
        // content are not. Null fields print as null.
        StringBuilder builder = new StringBuilder("Event{mNotificationId=");
        builder.append(this.mNotificationId);
        builder.append(", mSenderId=");
        builder.append(this.mSenderId);
        builder.append(", mSender='");
        builder.append(this.mSender);
        builder.append('\'');
        builder.append(", mPath='");
        builder.append(this.mPath);
        builder.append('\'');
        builder.append(", mEventType=");
        builder.append(this.mEventType);
        builder.append(", mSubscriptionId=");
        builder.append(this.mSubscriptionId);
        builder.append(", mContent=");
        // JsonElement.toString yields the compact JSON text of the body, so a large content makes
        // a long log line.
        builder.append(this.mContent);
        builder.append('}');
        return builder.toString();
    }
}
