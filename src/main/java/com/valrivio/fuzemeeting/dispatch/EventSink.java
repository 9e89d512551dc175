/*
 * Base for receivers of native events: subclasses implement onEvent, and a native handle, zero
 * until set, is held through a getter and setter.
 */
package com.valrivio.fuzemeeting.dispatch;

public abstract class EventSink {

    private long sinkNativeHandle = 0L;

    public abstract void onEvent(long nativeSinkHandle, int eventCode, long nativeObjPtr, int action, long errorCode, Object userData);

    public long getSinkNativeHandle() {
        return sinkNativeHandle;
    }

    public void setSinkNativeHandle(long sinkNativeHandle) {
        this.sinkNativeHandle = sinkNativeHandle;
    }
}
