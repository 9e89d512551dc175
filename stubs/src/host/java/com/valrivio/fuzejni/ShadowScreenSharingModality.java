package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ScreenSharingModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ScreenSharingModality (see FuzeJni): one
 * handle for each object it holds, values set on it read back, event subscriptions kept; "" where
 * the stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = ScreenSharingModality.class, isInAndroidSdk = false)
public class ShadowScreenSharingModality {

    @Implementation
    protected long getZoomLevel(long ptr) {
        return FuzeJni.get(ptr, "ZoomLevel", 0L);
    }

    @Implementation
    protected void setZoomLevel(long ptr, long zoomLevel) {
        FuzeJni.put(ptr, "ZoomLevel", zoomLevel);
    }

    @Implementation
    protected long getMonitorItems_getItemAtIndex(long ptr, long index) {
        return FuzeJni.child(ptr, "monitorItems_getItemAtIndex#" + index);
    }

    @Implementation
    protected long getRenderSource(long ptr) {
        return FuzeJni.child(ptr, "renderSource");
    }

    @Implementation
    protected String getSharer(long ptr) {
        return "";
    }

    @Implementation
    protected long subscribeForEvents(long ptr, EventSink sink, Object context) {
        return FuzeJni.subscribe(ptr, sink, context);
    }

    @Implementation
    protected void unsubscribeForEvents(long ptr, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
