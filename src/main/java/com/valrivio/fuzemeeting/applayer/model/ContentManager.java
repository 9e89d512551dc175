/*
 * Manages a native collection of content items. createItem and getContentItems wrap native handles
 * as ContentItem objects, deleteItem passes an item's handle back to native, and refresh and
 * getDownloadingContent forward directly. Every ContentItem returned is a new wrapper around a
 * handle.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import java.util.ArrayList;

public class ContentManager extends EventObjectBase {

    public ContentManager(long handle) {
        super(handle);
    }

    /**
     * Wraps whatever handle the native createItem returns; no check for a zero handle is made
     * here.
     */
    public ContentItem createItem() {
        return new ContentItem(createItem(handle()));
    }

    protected native long createItem(long handle);

    protected native long deleteItem(long handle, long item, boolean removeFromMeeting);

    /**
     * Calls item.handle() first, so a null item throws NullPointerException before the native
     * call.
     */
    public long deleteItem(final ContentItem item, final boolean removeFromMeeting) {
        return deleteItem(handle(), item.handle(), removeFromMeeting);
    }

    protected native long[] getContentItems(long handle);

    /**
     * Creates one new ContentItem per handle in native order; an empty array gives an empty
     * result.
     */
    public ContentItem[] getContentItems() {
        long[] items = getContentItems(handle());
        ArrayList<ContentItem> objects = new ArrayList<>();
        for (long item : items) {
            objects.add(new ContentItem(item));
        }
        return objects.toArray(new ContentItem[objects.size()]);
    }

    public boolean getDownloadingContent() {
        return getDownloadingContent(handle());
    }


    protected native boolean getDownloadingContent(long handle);

    public long refresh() {
        return refresh(handle());
    }

    protected native long refresh(long handle);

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
