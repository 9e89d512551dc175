/*
 * Reports network and media statistics for one modality held by a native handle. It gives int
 * status codes for jitter, packet loss, round-trip time, network and overall health, next to the
 * raw long measurements, codec, transport, data center, anchor and a secure flag. Each getter
 * passes the stored handle to a native function and returns the result without conversion.
 * Subscribing registers an event sink against the same handle, and the id it returns is passed
 * back with that handle to unsubscribe.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

public class ModalityStatistics extends EventObjectBase {

    public ModalityStatistics(long handle) {
        super(handle);
    }

    public int getCodec() {
        return getCodec(handle());
    }

    protected native int getCodec(long handle);

    public int getOverallStatus() {
        return getOverallStatus(handle());
    }

    protected native int getOverallStatus(long handle);

    /**
     * action and operation are forwarded as given, with no range check in Java.
     */
    public boolean isActionAvailable(int action, long operation) {
        return isActionAvailable(handle(), action, operation);
    }

    protected native boolean isActionAvailable(long handle, int action, long operation);

    public String getDataCenter() {
        return getDataCenter(handle());
    }

    protected native String getDataCenter(long handle);

    public String getAnchor() {
        return getAnchor(handle());
    }

    protected native String getAnchor(long handle);

    /**
     * Getters ending in Status return int codes whose meaning is set natively. The matching
     * getters without Status, such as getRxJitter, return the long measurement itself.
     */
    public int getRxJitterStatus() {
        return getRxJitterStatus(handle());
    }

    protected native int getRxJitterStatus(long handle);

    public int getRxPacketLossStatus() {
        return getRxPacketLossStatus(handle());
    }

    protected native int getRxPacketLossStatus(long handle);

    public int getTxJitterStatus() {
        return getTxJitterStatus(handle());
    }

    protected native int getTxJitterStatus(long handle);

    public int getTxPacketLossStatus() {
        return getTxPacketLossStatus(handle());
    }

    protected native int getTxPacketLossStatus(long handle);

    public int getRoundTripTimeStatus() {
        return getRoundTripTimeStatus(handle());
    }

    protected native int getRoundTripTimeStatus(long handle);

    public int getNetworkStatus() {
        return getNetworkStatus(handle());
    }

    protected native int getNetworkStatus(long handle);

    public long getRxJitter() {
        return getRxJitter(handle());
    }

    protected native long getRxJitter(long handle);

    public long getRxPacketLoss() {
        return getRxPacketLoss(handle());
    }

    protected native long getRxPacketLoss(long handle);

    public long getTxJitter() {
        return getTxJitter(handle());
    }

    protected native long getTxJitter(long handle);

    public long getTxPacketLoss() {
        return getTxPacketLoss(handle());
    }

    protected native long getTxPacketLoss(long handle);

    /**
     * Returns the native boolean as is.
     */
    public boolean getSecure() {
        return getSecure(handle());
    }

    protected native boolean getSecure(long handle);

    public int getTransport() {
        return getTransport(handle());
    }

    protected native int getTransport(long handle);

    public long getRoundTripTime() {
        return getRoundTripTime(handle());
    }

    protected native long getRoundTripTime(long handle);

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

}
