package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MeetingsManager (see FuzeJni). Its natives
 * take no handle, so the manager's own handle is read from the Java object. There are no active
 * meetings; joins and validations keep their default result, and no meeting follows them.
 */
@Implements(value = MeetingsManager.class, isInAndroidSdk = false)
public class ShadowMeetingsManager {
    @RealObject
    private MeetingsManager realObject;

    @Implementation
    protected long createNoteItem() {
        return FuzeJni.newHandle();
    }

    @Implementation
    protected long fetchAudioPermissions() {
        return FuzeJni.child(realObject.handle(), "audioPermissions");
    }

    @Implementation
    protected long[] getActiveMeetings() {
        return new long[0];
    }

    @Implementation
    public long setVideoResolution(int value) {
        FuzeJni.put(realObject.handle(), "videoResolution", (long) value);
        return 0;
    }

    @Implementation
    public long getVideoResolution() {
        return FuzeJni.get(realObject.handle(), "videoResolution", 0L);
    }

    @Implementation
    protected long subscribeForEvents_(EventSink eventSink) {
        return FuzeJni.subscribe(realObject.handle(), eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
