/*
 * Represents one native content-locker item reached through a long handle. upload and download
 * move the file, addToMeeting and removeFromMeeting take a URI, and cancel is forwarded directly.
 * Its state is read back through getters such as getProgress, getUploadState, getDownloadState and
 * getErrorCode, each forwarding handle() to the matching native method.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.contentLocker.IContentItem;

public class ContentItem extends EventObjectBase {

    public ContentItem(long handle) {
        super(handle);
    }

    protected native long addToMeeting(long handle, String uri);

    public long addToMeeting(final String uri) {
        return addToMeeting(handle(), uri);
    }

    public long cancel() {
        return cancel(handle());
    }

    protected native long cancel(long handle);

    protected native long download(long handle, String path);

    /**
     * The path string is forwarded without any check in Java.
     */
    public long download(final String path) {
        return download(handle(), path);
    }

    protected native long getDownloadState(long handle);

    public IContentItem.DownloadStates getDownloadState() {
        // Narrows the native long to int before the SWIG lookup, so only the low 32 bits pick the
        // DownloadStates constant.
        return IContentItem.DownloadStates.swigToEnum((int) getDownloadState(handle()));
    }

    public long getErrorCode() {
        return getErrorCode(handle());
    }

    protected native long getErrorCode(long handle);


    public String getFileExtension() {
        return getFileExtension(handle());
    }

    protected native String getFileExtension(long handle);

    public String getFileName() {
        return getFileName(handle());
    }

    protected native String getFileName(long handle);

    public String getId() {
        return getId(handle());
    }

    protected native String getId(long handle);

    /**
     * Unlike the enum getters, the native side returns an int directly, so no narrowing happens.
     */
    public int getIndex() {
        return getIndex(handle());
    }

    protected native int getIndex(long handle);

    public String getPages() {
        return getPages(handle());
    }

    protected native String getPages(long handle);

    public int getProgress() {
        return getProgress(handle());
    }

    protected native int getProgress(long handle);

    /**
     * The size is returned exactly as native gives it, with no unit conversion in Java.
     */
    public long getSize() {
        return getSize(handle());
    }

    protected native long getSize(long handle);

    public String getTabName() {
        return getTabName(handle());
    }

    protected native String getTabName(long handle);


    public String getTabOrder() {
        return getTabOrder(handle());
    }

    protected native String getTabOrder(long handle);

    public String getThumbnail() {
        return getThumbnail(handle());
    }

    protected native String getThumbnail(long handle);

    public long getTimestamp() {
        return getTimestamp(handle());
    }

    protected native long getTimestamp(long handle);

    protected native long getUploadState(long handle);

    public IContentItem.UploadStates getUploadState() {
        // Uses the same narrowing as getDownloadState, here into UploadStates.
        return IContentItem.UploadStates.swigToEnum((int) getUploadState(handle()));
    }


    protected native long removeFromMeeting(long handle, String uri);

    public long removeFromMeeting(final String uri) {
        return removeFromMeeting(handle(), uri);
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

    protected native long upload(long handle, String mimeType, String name, String path);

    /**
     * The three strings must keep the order mimeType, name, path in the native call. Swapping name
     * and path would still compile, since all three are String.
     */
    public long upload(final String mimeType, final String name, final String path) {
        return upload(handle(), mimeType, name, path);
    }
}
