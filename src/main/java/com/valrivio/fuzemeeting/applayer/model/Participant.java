/*
 * Wraps a native meeting participant. It reads identity (name, email, entity id, user, initials,
 * phone, audio id, color), type and status codes, and flags such as local, muted, speaking,
 * writing and phone-only. It also issues the actions mute, unmute, remove, disconnect, accept and
 * reject. Every call passes the stored handle to native code and returns the result unchanged,
 * including the long results of the actions. Event sinks bind to the same handle, and
 * unsubscribing sends the subscription id with that handle.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

public class Participant extends EventObjectBase {
    public Participant(long handle) {
        super(handle);
    }

    /**
     * The long result comes from native code and is not checked in Java; unmute, remove,
     * disconnect, reject and accept return their results the same way.
     */
    public long mute() {
        return mute(handle());
    }
    protected native long mute(long handle);

    public long unmute() {
        return unmute(handle());
    }
    protected native long unmute(long handle);

    /**
     * action and errorCode are forwarded unchanged.
     */
    public boolean isActionAvailable(int action, long errorCode) {
        return isActionAvailable(handle(), action, errorCode);
    }
    protected native boolean isActionAvailable(long handle, int action, long errorCode);

    public String getName() {
        return getName(handle());
    }
    protected native String getName(long handle);

    public String getEmailAddress() {
        return getEmailAddress(handle());
    }

    protected native String getEmailAddress(long handle);

    public String getEntityId() {
        return getEntityId(handle());
    }

    protected native String getEntityId(long handle);

    public String getUser() {
        return getUser(handle());
    }
    protected native String getUser(long handle);

    public String getInitials() {
        return getInitials(handle());
    }
    protected native String getInitials(long handle);

    /**
     * The int codes from getType, getStatus, getVideoStatus, getAudioStatus and getMuteState are
     * defined natively and not mapped to enums here.
     */
    public int getType() {
        return getType(handle());
    }

    protected native int getType(long handle);

    public int getStatus() {
        return getStatus(handle());
    }

    protected native int getStatus(long handle);

    public int getVideoStatus() {
        return getVideoStatus(handle());
    }

    protected native int getVideoStatus(long handle);

    public int getAudioStatus() {
        return getAudioStatus(handle());
    }

    protected native int getAudioStatus(long handle);

    public int getMuteState() {
        return getMuteState(handle());
    }

    protected native int getMuteState(long handle);


    public String getPhoneNumber() {
        return getPhoneNumber(handle());
    }

    protected native String getPhoneNumber(long handle);


    public String getAudioId() {
        return getAudioId(handle());
    }

    protected native String getAudioId(long handle);


    protected native boolean getIsWriting(long handle);
    /**
     * The public name differs from the native getIsWriting it calls, while getIsSpeaking keeps the
     * native name.
     */
    public boolean isWriting() {
        return getIsWriting(handle());
    }

    public boolean getIsSpeaking() {
        return getIsSpeaking(handle());
    }

    protected native boolean getIsSpeaking(long handle);


    public long getColor() {
        return getColor(handle());
    }
    protected native long getColor(long handle);

    public boolean getPhoneOnly() {
        return getPhoneOnly(handle());
    }
    protected native boolean getPhoneOnly(long handle);

    public boolean isLocal() {
        return isLocal(handle());
    }
    protected native boolean isLocal(long handle);

    /**
     * Returns a boolean, separate from the int code given by getMuteState.
     */
    public boolean isMuted() {
        return isMuted(handle());
    }
    protected native boolean isMuted(long handle);

    public long remove() {
        return remove(handle());
    }
    protected native long remove(long handle);

    public long disconnect() {
        return disconnect(handle());
    }
    protected native long disconnect(long handle);

    public long reject() {
        return reject(handle());
    }
    protected native long reject(long handle);

    public long accept() {
        return accept(handle());
    }
    protected native long accept(long handle);


    /**
     * The only setter in this class; it writes the entity id through the handle.
     */
    public void setEntityId(String entityId) {
        setEntityId(handle(), entityId);
    }
    protected native void setEntityId(long handle, String entityId);

    protected native long subscribeForEvents(long handle, EventSink eventSink);
    /**
     * userData is not forwarded; only the handle and the sink reach native code.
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
}
