package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MeetingContentItem;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MeetingContentItem (see FuzeJni): event
 * subscriptions kept; "" and empty arrays where the stand-in knows nothing. Natives not listed
 * here keep their type's default.
 */
@Implements(value = MeetingContentItem.class, isInAndroidSdk = false)
public class ShadowMeetingContentItem {

    @Implementation
    protected String getFileName(long self) {
        return "";
    }

    @Implementation
    protected String getId(long self) {
        return "";
    }

    @Implementation
    protected String getInitializationString(long self) {
        return "";
    }

    @Implementation
    protected String getType(long self) {
        return "";
    }

    @Implementation
    protected String[] getVCards(long self) {
        return new String[0];
    }

    @Implementation
    protected long subscribeForEvents(long self, EventSink eventSink) {
        return FuzeJni.subscribe(self, eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long self, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
