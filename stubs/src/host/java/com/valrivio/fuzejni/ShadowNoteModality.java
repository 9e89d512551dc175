package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.NoteModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.NoteModality (see FuzeJni): event
 * subscriptions kept; empty arrays where the stand-in knows nothing. Natives not listed here keep
 * their type's default.
 */
@Implements(value = NoteModality.class, isInAndroidSdk = false)
public class ShadowNoteModality {

    @Implementation
    protected long[] getNoteItems(long handle) {
        return new long[0];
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
