package com.valrivio.fuzejni;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingsManagerEvent;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.jni.meetings.IMeetingsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MeetingsManager (see FuzeJni). Its natives
 * take no handle: every instance, a new MeetingsManager() too, is the app layer's one manager (the
 * Application's getMeetingsManager), so its active meetings are the ones joined. There are no active
 * meetings until a join. JOIN_MILLIS after it, on the main looper's clock, the join asks the
 * meetings server (MeetingServers) to let the user (or, signed out, a guest under the display
 * name) into the meeting; the server answers with the session and its attendees (and a guest's token,
 * kept as the application's warden token, which the app reads for the roster). With no server to
 * reach, the meeting holds the user alone. Then the new meeting (ShadowMeeting) becomes the active
 * one, announced through ActiveMeetingsCollectionChanged in the Joining state, the join's
 * ActionCompletion follows, and the meeting moves to Connected, its audio connecting after an
 * internet-audio join, each on the main thread. A join the server refuses (no such meeting)
 * completes with FuzeJni.ERROR. Validations keep their default result.
 */
@Implements(value = MeetingsManager.class, isInAndroidSdk = false)
public class ShadowMeetingsManager {
    /** How long a join takes before the meeting is announced, on the main looper's clock. */
    public static final long JOIN_MILLIS = 1000;

    /** The app layer's meetings manager, which every MeetingsManager instance stands for. */
    private static long manager() {
        return FuzeJni.child(FuzeJni.APPLICATION, "meetingsManager");
    }

    private static void completeJoin(long manager, long result) {
        FuzeJni.fire(manager, (int) CMeetingsManagerEvent.EventType.ActionCompletion.swigValue(), 0,
                (int) IMeetingsManager.Action.JoinMeeting.swigValue(), result);
    }

    private static void announce(long manager, final long meeting, final boolean internetAudio) {
        FuzeJni.put(manager, "activeMeetings", new long[] {meeting});
        ShadowMeeting.moveTo(meeting, IMeeting.MeetingStates.MeetingStateJoining);
        long event = FuzeJni.fire(manager, (int) CMeetingsManagerEvent.EventType.ActiveMeetingsCollectionChanged.swigValue(), 0, 0, 0);
        FuzeJni.put(event, "addedMeetings", new long[] {meeting});
        completeJoin(manager, 0);
        FuzeJni.post(() -> {
            if (ShadowMeeting.state(meeting) == IMeeting.MeetingStates.MeetingStateJoining) {
                ShadowMeeting.connect(meeting, internetAudio);
            }
        });
    }

    /** meeting leaves the active meetings of manager, announced through ActiveMeetingsCollectionChanged. */
    static void remove(long manager, long meeting) {
        long[] active = FuzeJni.get(manager, "activeMeetings", new long[0]);
        if (active.length == 1 && active[0] == meeting) {
            FuzeJni.put(manager, "activeMeetings", new long[0]);
            long event = FuzeJni.fire(manager, (int) CMeetingsManagerEvent.EventType.ActiveMeetingsCollectionChanged.swigValue(), 0, 0, 0);
            FuzeJni.put(event, "removedMeetings", new long[] {meeting});
        }
    }

    @Implementation
    protected long createNoteItem() {
        return FuzeJni.newHandle();
    }

    @Implementation
    protected long fetchAudioPermissions() {
        return FuzeJni.child(manager(), "audioPermissions");
    }

    @Implementation
    protected long[] getActiveMeetings() {
        return FuzeJni.get(manager(), "activeMeetings", new long[0]);
    }

    @Implementation
    protected long joinMeeting2(String meetingId, boolean joinWithAudio, boolean joinWithVideo, String displayName, boolean rememberIdentity, long joinMode, long gateway) {
        return joinMeeting(meetingId, joinWithAudio, joinWithVideo, displayName, rememberIdentity, joinMode);
    }

    @Implementation
    protected long joinMeeting(final String meetingId, boolean joinWithAudio, boolean joinWithVideo, String displayName, boolean rememberIdentity, long joinMode) {
        final long manager = manager();
        final boolean internetAudio = joinMode == IMeeting.JoinMode.JoinModeVoip.swigValue();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!MeetingServers.reachable()) {
                announce(manager, ShadowMeeting.open(manager, meetingId, null, null), internetAudio);
                return;
            }
            // A guest (no user signed in) joins under the application's display name.
            JsonObject session = MeetingServers.call("POST", "/meetings/v1/meetings/" + MeetingServers.encode(meetingId) + "/join",
                    Collections.singletonMap("name", FuzeJni.get(FuzeJni.APPLICATION, "displayName", "")));
            JsonObject data = session == null ? null : session.getAsJsonObject("data");
            if (data == null) {
                completeJoin(manager, FuzeJni.ERROR);
            } else {
                if (data.has("guestToken")) {
                    // The guest's token, which the library hands the app for the meeting's roster.
                    FuzeJni.put(FuzeJni.APPLICATION, "wardenToken", data.get("guestToken").getAsString());
                }
                announce(manager, ShadowMeeting.open(manager, meetingId, data, data.getAsJsonObject("attendees")), internetAudio);
            }
        }, JOIN_MILLIS);
        return 0;
    }

    @Implementation
    public long setVideoResolution(int value) {
        FuzeJni.put(manager(), "videoResolution", (long) value);
        return 0;
    }

    @Implementation
    public long getVideoResolution() {
        return FuzeJni.get(manager(), "videoResolution", 0L);
    }

    @Implementation
    protected long subscribeForEvents_(EventSink eventSink) {
        return FuzeJni.subscribe(manager(), eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
