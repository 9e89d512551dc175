/*
 * Wraps the native notification manager. It subscribes and unsubscribes paths by a Sender enum
 * (with or without time-to-live), by a sender id string, or as a batch of Notification objects,
 * and it sends controller, escalation and active notifications. It also creates Notification
 * objects, lists current subscriptions, and sets the client id, subscribers and environment. Enum
 * arguments cross to native code as their swigValue and Notification arguments as their handles.
 * Event sinks are bound to this manager's handle, and the returned id goes back with that handle
 * to unsubscribe.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.INotificationManager;

import java.util.ArrayList;

public class NotificationManager extends EventObjectBase {
    public NotificationManager(long handle) {
        super(handle);
    }

    protected native long subscribeForEvents(long handle, EventSink eventSink);
    @Override
    protected long subscribeForEvents_(EventSink eventSink, Object userData) {
        return subscribeForEvents(handle(), eventSink);
    }
    @Override
    protected void unsubscribeForEvents(long subscription) {
        unsubscribeForEvents(handle(), subscription);
    }
    protected native void unsubscribeForEvents(long handle, long subscription);

    public String getSubscriberId() {
        return getSubscriberId(handle());
    }
    protected native String getSubscriberId(long handle);

    protected native boolean subscribe(long handle, long sender, String path);
    /**
     * A null sender throws NullPointerException before the native call. The boolean result comes
     * straight from native code.
     */
    public boolean subscribe(INotificationManager.Sender sender, String path) {
        return subscribe(handle(), sender.swigValue(), path);
    }

    protected native boolean unsubscribe(long handle, String path);
    /**
     * Removes a subscription by its path alone, with no sender given.
     */
    public boolean unsubscribe(String path) {
        return unsubscribe(handle(), path);
    }

    public native void unsubscribeFromAll(long handle);
    /**
     * Supplies this manager's own handle to the public native method of the same name.
     */
    public void unsubscribeFromAll() {
        unsubscribeFromAll(handle());
    }

    protected native boolean subscribeWithAnySender(long handle, String senderId, String path);
    /**
     * Shares its name with the Sender overload but calls subscribeWithAnySender, passing the
     * sender id as a string.
     */
    public boolean subscribe(String senderId, String path) {
        return subscribeWithAnySender(handle(), senderId, path);
    }

    protected native boolean subscribeWithTtl(long handle, long sender, String path, long timeToLive);
    /**
     * Like the Sender form, but also passes timeToLive through unchanged.
     */
    public boolean subscribe(INotificationManager.Sender sender, String path, long timeToLive) {
        return subscribeWithTtl(handle(), sender.swigValue(), path, timeToLive);
    }

    protected native boolean batchSubscribe(long handle, long[] notificationHandles);
    /**
     * Handles are copied in array order. For example, three notifications give a three-slot long
     * array with their handles at indexes 0 to 2. An empty array sends an empty handle array, and
     * a null element throws NullPointerException before the native call.
     */
    public boolean batchSubscribe(Notification[] notifications) {
        long[] notificationHandles = new long[notifications.length];

        for (int x = 0; x < notifications.length; x++) {
            notificationHandles[x] = notifications[x].handle();
        }

        return batchSubscribe(handle(), notificationHandles);
    }

    protected native boolean unsubscribeNotification(long handle, long notification);
    public boolean unsubscribeNotification(Notification notification) {
        // Only the notification's handle is sent. A null notification throws NullPointerException.
        return unsubscribeNotification(handle(), notification.handle());
    }

    protected native void sendControllerCommand(long handle, String path, String command, boolean value);
    public void sendControllerCommand(String path, String command, boolean value) {
        sendControllerCommand(handle(), path, command, value);
    }

    protected native void sendEscalationCommand(long handle, String path, String fullParticipantName, String escalationState, String userId, String participantId);
    public void sendEscalationCommand(String path, String fullParticipantName, String escalationState, String userId, String participantId) {
        sendEscalationCommand(handle(), path, fullParticipantName, escalationState, userId, participantId);
    }

    protected native void fetchActiveSubscriptions(long handle);
    /**
     * The call is void, so no subscription data comes back from it.
     */
    public void fetchActiveSubscriptions() {
        fetchActiveSubscriptions(handle());
    }

    protected native void sendActiveNotification(long handle, String path, String activeAddress);
    public void sendActiveNotification(String path, String activeAddress) {
        sendActiveNotification(handle(), path, activeAddress);
    }

    protected native long createNotification(long handle);
    /**
     * Each call wraps a new native handle in a new Notification, which can then be filled through
     * its setters and passed to batchSubscribe.
     */
    public Notification createNotification() {
        return new Notification(createNotification(handle()));
    }

    protected native void addSubscriber(long handle, String subscriberId);
    public void addSubscriber(String subscriberId) {
        addSubscriber(handle(), subscriberId);
    }

    protected native void setClientId(long handle, String clientId);
    public void setClientId(String clientId) {
        setClientId(handle(), clientId);
    }
    protected native void overrideEnvironment(long handle, long environment);
    /**
     * A null environment throws NullPointerException before the native call.
     */
    public void overrideEnvironment(INotificationManager.Environment environment) {
        overrideEnvironment(handle(), environment.swigValue());
    }

    protected native long[] getSubscriptions(long handle);

    /**
     * Builds a new Notification wrapper for each handle in native order. An empty result gives an
     * empty array.
     */
    public Notification[] getSubscriptions() {
        long[] handles = getSubscriptions(handle());

        ArrayList<Notification> list = new ArrayList<>();
        for (long handle : handles) {
            list.add(new Notification(handle));
        }

        return list.toArray(new Notification[list.size()]);
    }
}
