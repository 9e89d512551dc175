/*
 * Wraps one native notification record made up of a path, a sender id, a subscription id and a
 * subscriber id, each readable and writable, plus a time-to-live that can only be set. Every
 * getter and setter passes the stored handle to native code. NotificationManager creates these
 * through createNotification and sends them in batchSubscribe and unsubscribeNotification.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

public class Notification extends EventObjectBase {
    public Notification(long handle) {
        super(handle);
    }

    protected native long subscribeForEvents(long handle, EventSink eventSink);
    /**
     * userData is not forwarded; the sink is bound to this notification's handle.
     */
    @Override
    protected long subscribeForEvents_(EventSink eventSink, Object userData) {
        return subscribeForEvents(handle(), eventSink);
    }
    @Override
    protected void unsubscribeForEvents(long subscription) {
        unsubscribeForEvents(handle(), subscription);
    }
    protected native void unsubscribeForEvents(long handle, long subscription);

    public String getPath() {
        return getPath(handle());
    }
    private native String getPath(long handle);

    public String getSenderId() {
        return getSenderId(handle());
    }
    private native String getSenderId(long handle);

    public String getSubscriptionId() {
        return getSubscriptionId(handle());
    }
    private native String getSubscriptionId(long handle);

    public String getSubscriberId() {
        return getSubscriberId(handle());
    }
    private native String getSubscriberId(long handle);

    protected native void setTimeToLive(long handle, long value);
    /**
     * Time-to-live has a setter but no getter here. The value goes to native code unchecked,
     * including zero or negative numbers.
     */
    public void setTimeToLive(long value) {
        setTimeToLive(handle(), value);
    }

    protected native void setPath(long handle, String value);
    /**
     * Each setter mirrors a getter above and writes through the same handle.
     */
    public void setPath(String value) {
        setPath(handle(), value);
    }

    protected native void setSenderId(long handle, String value);
    public void setSenderId(String value) {
        setSenderId(handle(), value);
    }

    protected native void setSubscriptionId(long handle, String value);
    public void setSubscriptionId(String value) {
        setSubscriptionId(handle(), value);
    }

    protected native void setSubscriberId(long handle, String value);
    public void setSubscriberId(String value) {
        setSubscriberId(handle(), value);
    }
}
