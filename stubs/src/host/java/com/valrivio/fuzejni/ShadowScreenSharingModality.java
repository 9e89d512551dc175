package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ScreenSharingModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.jni.meetings.IScreenSharingModality;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ScreenSharingModality (see FuzeJni): one
 * handle for each object it holds, values set on it read back, event subscriptions kept. The
 * device has one screen to share (one monitor item). Anyone in the connected meeting may start
 * sharing (taking over from who shares) and the sharer stops, through the meetings server
 * (MeetingServers); who shares is what the server passed on (MeetingState). No media. Natives not
 * listed here keep their type's default.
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
    protected long getMonitorItems_count(long ptr) {
        return 1;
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
        return FuzeJni.get(ptr, "Sharer", "");
    }

    @Implementation
    protected boolean isSharing(long ptr) {
        return !getSharer(ptr).isEmpty();
    }

    @Implementation
    protected boolean isActionAvailable(long ptr, long action, long target) {
        long meeting = FuzeJni.get(ptr, "meeting", 0L);
        boolean connected = meeting != 0 && ShadowMeeting.state(meeting) == IMeeting.MeetingStates.MeetingStateConnected;
        boolean mine = connected && getSharer(ptr).equals(FuzeJni.get(ShadowMeeting.localAttendee(meeting), "Name", ""));
        switch (IScreenSharingModality.Action.swigToEnum(action)) {
            case StartSharing:
                return connected && !mine;
            case StopSharing:
                return mine;
            default:
                return false;
        }
    }

    @Implementation
    protected long startSharing(long ptr, long item) {
        return share(ptr, IScreenSharingModality.Action.StartSharing, true);
    }

    @Implementation
    protected long stopSharing(long ptr) {
        return share(ptr, IScreenSharingModality.Action.StopSharing, false);
    }

    private long share(long ptr, IScreenSharingModality.Action action, boolean on) {
        if (!isActionAvailable(ptr, action.swigValue(), 0)) {
            return FuzeJni.ERROR;
        }
        MeetingServers.send("POST", "/meetings-uc/services/meeting/share", java.util.Collections.singletonMap("on", String.valueOf(on)));
        return 0;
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
