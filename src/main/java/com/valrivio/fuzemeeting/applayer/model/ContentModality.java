/*
 * Wraps a native content-sharing modality by handle. It lists meeting content items as
 * MeetingContentItem wrappers, reports the active content's id and owner, and forwards actions
 * such as makeActive, remove, addWhiteboard and upload to the native side. remove unwraps a
 * MeetingContentItem back to its handle.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IContentModality;

import java.util.ArrayList;

public class ContentModality extends EventObjectBase {

    /**
     * No handle is given, so the base class's no-argument constructor decides the initial state.
     */
    public ContentModality() {}

    public ContentModality(final long handle) {
        super(handle);
    }

    public long addWhiteboard() {
        return addWhiteboard(handle());
    }

    protected native long addWhiteboard(long handle);

    public String getActiveContentId() {
        return getActiveContentId(handle());
    }

    protected native String getActiveContentId(long handle);

    public String getActiveContentOwner() {
        return getActiveContentOwner(handle());
    }

    protected native String getActiveContentOwner(long handle);

    protected native long[] getMeetingContentItems(long handle);

    /**
     * Wraps each native handle in order; an empty native array gives an empty result.
     */
    public MeetingContentItem[] getMeetingContentItems() {
        long[] items = getMeetingContentItems(handle());
        ArrayList<MeetingContentItem> objects = new ArrayList<>();
        for (long item : items) {
            objects.add(new MeetingContentItem(item));
        }
        return objects.toArray(new MeetingContentItem[objects.size()]);
    }

    public String getRenderUrl() {
        return getRenderUrl(handle());
    }

    protected native String getRenderUrl(long handle);

    public String[] getVCards() {
        // The array from native is returned as is, with no wrapping in Java.
        return getVCards(handle());
    }

    protected native String[] getVCards(long handle);

    protected native boolean isActionAvailable(long handle, long action, long target);

    public boolean isActionAvailable(final IContentModality.Action action, final long target) {
        // The enum becomes its SWIG int, widened to long; target is forwarded unchanged.
        return isActionAvailable(handle(), action.swigValue(), target);
    }

    protected native long makeActive(long handle, String contentId);

    public long makeActive(final String contentId) {
        return makeActive(handle(), contentId);
    }

    protected native long remove(long handle, long item);

    public long remove(final MeetingContentItem item) {
        // A null item throws NullPointerException at item.handle(), before any native code runs.
        return remove(handle(), item.handle());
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

    protected native long upload(long handle, String name, String path);

    /**
     * Unlike ContentItem.upload, no MIME type is passed here, only name and then path.
     */
    public long upload(final String name, final String path) {
        return upload(handle(), name, path);
    }
}
