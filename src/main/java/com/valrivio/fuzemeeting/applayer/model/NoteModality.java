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
     * Wraps each native handle in a new NoteItem, keeping native order. An empty native array
     * gives an empty array.
     */
    public NoteItem[] getNoteItems() {
        long[] miHandles = getNoteItems(handle());

        ArrayList<NoteItem> list = new ArrayList<>();
        for (long handle : miHandles) {
            NoteItem mi = new NoteItem(handle);
            list.add(mi);
        }

        return list.toArray(new NoteItem[list.size()]);
    }

    protected native boolean isActionAvailable(long handle, long parameter, long action);

    /**
     * The Action enum is converted with swigValue, and action travels as a raw long. A null
     * parameter throws NullPointerException before any native call.
     */
    public boolean isActionAvailable(INoteModality.Action parameter, long action) {
        return isActionAvailable(handle(), parameter.swigValue(), action);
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
}
