/*
 * Wraps a native note modality that holds note items. It lists them as NoteItem wrappers, checks
 * whether an action is available, and subscribes an event sink against its handle.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.INoteModality;

import java.util.ArrayList;

public class NoteModality extends EventObjectBase {

    public NoteModality(long handle) {
        super(handle);
    }

    protected native long[] getNoteItems(long handle);

    /**
     * Each call builds new NoteItem wrappers in native order, so repeated calls do not return the
     * same objects. An empty handle array gives an empty result.
     */
    public NoteItem[] getNoteItems() {
        long[] handles = getNoteItems(handle());

        ArrayList<NoteItem> list = new ArrayList<>();
        for (long handle : handles) {
            list.add(new NoteItem(handle));
        }

        return list.toArray(new NoteItem[list.size()]);
    }

    protected native boolean isActionAvailable(long handle, long action, long errorCode);

    /**
     * The Action enum is converted with swigValue, and errorCode travels as a raw long. A null
     * action throws NullPointerException before any native call.
     */
    public boolean isActionAvailable(INoteModality.Action action, long errorCode) {
        return isActionAvailable(handle(), action.swigValue(), errorCode);
    }

    protected native long subscribeForEvents(long handle, EventSink eventSink);
    /**
     * userData is not forwarded to native code.
     */
    @Override
    protected long subscribeForEvents_(EventSink eventSink, Object userData) {
        return subscribeForEvents(handle(), eventSink);
    }
    /**
     * Unsubscribing pairs the subscription id with this object's handle.
     */
    @Override
    protected void unsubscribeForEvents(long subscription) {
        unsubscribeForEvents(handle(), subscription);
    }
    protected native void unsubscribeForEvents(long handle, long subscription);
}
