/*
 * Wraps a native chat modality identified by a long handle: each public method reads handle() from
 * the base class and passes it, with its arguments, to a protected native method of the same name.
 * Most return the native result unchanged. Chat items come back from native as handles and are
 * wrapped one by one in ChatItem objects.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IChatModality;

import java.util.ArrayList;

public class ChatModality extends EventObjectBase {

    public ChatModality(final long handle) {
        super(handle);
    }

    public long fetchNextPage() {
        return fetchNextPage(handle());
    }

    protected native long fetchNextPage(long handle);

    protected native long[] getChatItems(long handle);

    /**
     * Wraps each handle in a new ChatItem, keeping the native order. An empty native array yields
     * an empty ChatItem array, and a null one throws NullPointerException in the loop.
     */
    public ChatItem[] getChatItems() {
        long[] items = getChatItems(handle());
        ArrayList<ChatItem> objects = new ArrayList<>();
        for (long item : items) {
            objects.add(new ChatItem(item));
        }
        return objects.toArray(new ChatItem[objects.size()]);
    }

    public boolean getLocked() {
        return getLocked(handle());
    }

    protected native boolean getLocked(long handle);

    protected native boolean isActionAvailable(long handle, long action, long participantId);

    public boolean isActionAvailable(final IChatModality.Action action, final long participantId) {
        // Passes the enum's SWIG integer value, widened to long, rather than the enum itself,
        // because the native signature takes only primitives.
        return isActionAvailable(handle(), action.swigValue(), participantId);
    }

    protected native long lock(long handle, boolean locked);

    public long lock(final boolean locked) {
        return lock(handle(), locked);
    }

    protected native long send(long handle, String id, String value);

    public long send(final String id, final String value) {
        return send(handle(), id, value);
    }

    protected native long subscribeForEvents(long handle, EventSink callback);

    @Override
    protected long subscribeForEvents_(final EventSink callback, final Object userData) {
        return subscribeForEvents(handle(), callback);
    }

    @Override
    protected void unsubscribeForEvents(final long callbackId) {
        unsubscribeForEvents(handle(), callbackId);
    }

    protected native void unsubscribeForEvents(long handle, long callbackId);

}
