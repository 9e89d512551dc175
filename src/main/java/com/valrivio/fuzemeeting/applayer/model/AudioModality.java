/*
 * Wraps a meeting's native audio connection. join, joinByDialIn, joinByPhone with a given number,
 * and leave each return a native long. getState and getIsVoipCall report the current status, and
 * isActionAvailable checks an IAudioModality.Action with a data value. Subscription hands the
 * sender to native code as user data, as Attendee does.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;

public class AudioModality extends EventObjectBase {
    public AudioModality(long handle) { super(handle); }

    protected native boolean isActionAvailable(long handle, long action, long data);

    public boolean isActionAvailable(IAudioModality.Action action, long data) {
        // The action is converted to its SWIG value; data is passed as given.
        return isActionAvailable(handle(), action.swigValue(), data);
    }

    protected native long join(long handle);

    public long join() {
        return join(handle());
    }

    protected native long joinByDialIn(long handle);

    public long joinByDialIn() {
        return joinByDialIn(handle());
    }

    protected native long joinByPhone(long handle, String phoneNumber);

    public long joinByPhone(String phoneNumber) {
        // The phone number goes to native code unvalidated.
        return joinByPhone(handle(), phoneNumber);
    }

    protected native long leave(long handle);

    public long leave() {
        return leave(handle());
    }

    protected native boolean getIsVoipCall(long handle);

    public boolean getIsVoipCall() {
        return getIsVoipCall(handle());
    }

    protected native long getState(long handle);

    public IAudioModality.AudioStates getState() {
        // The native state long is passed straight to swigToEnum without narrowing.
        return IAudioModality.AudioStates.swigToEnum(getState(handle()));
    }

    protected native long subscribeForEvents(long handle, EventSink onEvent, Object userData);

    @Override
    protected long subscribeForEvents_(EventSink onEvent, Object sender) {
        // The sender is forwarded as user data with the sink.
        return subscribeForEvents(handle(), onEvent, sender);
    }

    protected native void unsubscribeForEvents(long handle, long subId);

    @Override
    protected void unsubscribeForEvents(final long subId) {
        unsubscribeForEvents(handle(), subId);
    }
}
