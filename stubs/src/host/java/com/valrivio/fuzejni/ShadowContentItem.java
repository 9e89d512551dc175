package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ContentItem;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ContentItem (see FuzeJni): event
 * subscriptions kept; "" where the stand-in knows nothing. Natives not listed here keep their
 * type's default.
 */
@Implements(value = ContentItem.class, isInAndroidSdk = false)
public class ShadowContentItem {

    @Implementation
    protected String getFileExtension(long handle) {
        return "";
    }

    @Implementation
    protected String getFileName(long handle) {
        return "";
    }

    @Implementation
    protected String getId(long handle) {
        return "";
    }

    @Implementation
    protected String getPages(long handle) {
        return "";
    }

    @Implementation
    protected String getTabName(long handle) {
        return "";
    }

    @Implementation
    protected String getTabOrder(long handle) {
        return "";
    }

    @Implementation
    protected String getThumbnail(long handle) {
        return "";
    }

    @Implementation
    protected long subscribeForEvents(long handle, EventSink callback) {
        return FuzeJni.subscribe(handle, callback, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long callbackId) {
        FuzeJni.unsubscribe(callbackId);
    }
}
