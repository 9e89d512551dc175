package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.NoteItem;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.NoteItem (see FuzeJni): event subscriptions
 * kept; "" and empty arrays where the stand-in knows nothing. Natives not listed here keep their
 * type's default.
 */
@Implements(value = NoteItem.class, isInAndroidSdk = false)
public class ShadowNoteItem {

    @Implementation
    protected String getTitle(long handle) {
        return "";
    }

    @Implementation
    protected String getUrl(long handle) {
        return "";
    }

    @Implementation
    protected String getSafeUrl(long handle) {
        return "";
    }

    @Implementation
    protected String sendLoadReport(long handle, boolean Success, int Status) {
        return "";
    }

    @Implementation
    protected String[] getJavaScriptCommands(long handle) {
        return new String[0];
    }

    @Implementation
    protected long subscribeForEvents(long handle, EventSink eventSink) {
        return FuzeJni.subscribe(handle, eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
