package com.valrivio.fuzejni;

import android.os.Handler;
import android.os.Looper;

import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingsManagerEvent;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MeetingsManager (see FuzeJni). Its natives
 * take no handle, so the manager's own handle is read from the Java object. There are no active
 * meetings until a join: JOIN_MILLIS later the joined meeting becomes the active one, announced
 * through ActiveMeetingsCollectionChanged in the Joining state, and then moves to Connected, all
 * on the main thread. Validations keep their default result.
 */
@Implements(value = MeetingsManager.class, isInAndroidSdk = false)
public class ShadowMeetingsManager {
    /** How long a join takes before the meeting is announced, on the main looper's clock. */
    public static final long JOIN_MILLIS = 1000;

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
        return FuzeJni.get(realObject.handle(), "activeMeetings", new long[0]);
    }

    @Implementation
    protected long joinMeeting2(String meetingId, boolean joinWithAudio, boolean joinWithVideo, String displayName, boolean rememberIdentity, long joinMode, long gateway) {
        return joinMeeting(meetingId, joinWithAudio, joinWithVideo, displayName, rememberIdentity, joinMode);
    }

    @Implementation
    protected long joinMeeting(String meetingId, boolean joinWithAudio, boolean joinWithVideo, String displayName, boolean rememberIdentity, long joinMode) {
        final long manager = realObject.handle();
        final long meeting = FuzeJni.child(manager, "meeting#" + meetingId);
        FuzeJni.put(meeting, "Id", meetingId);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FuzeJni.put(manager, "activeMeetings", new long[] {meeting});
                ShadowMeeting.moveTo(meeting, IMeeting.MeetingStates.MeetingStateJoining);
                long event = FuzeJni.fire(manager, (int) CMeetingsManagerEvent.EventType.ActiveMeetingsCollectionChanged.swigValue(), 0, 0, 0);
                FuzeJni.put(event, "addedMeetings", new long[] {meeting});
                FuzeJni.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ShadowMeeting.state(meeting) == IMeeting.MeetingStates.MeetingStateJoining) {
                            ShadowMeeting.moveTo(meeting, IMeeting.MeetingStates.MeetingStateConnected);
                        }
                    }
                });
            }
        }, JOIN_MILLIS);
        return 0;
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
