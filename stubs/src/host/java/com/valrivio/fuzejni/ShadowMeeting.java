/*
 * Keeps each meeting as values FuzeJni stores under its handle, with child handles for its local
 * attendee and its modalities; ShadowMeetingsManager's join calls open, then moveTo Joining, then
 * connect, and the exit and end natives call disconnect. available derives each action from the
 * stored State and the local attendee's role, and the exit, end, recording, auto-accept, lock,
 * lower-flags and mute natives check it first, returning FuzeJni.ERROR when it refuses.
 */
package com.valrivio.fuzejni;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IAttendee;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Meeting (see FuzeJni): one handle for each
 * object it holds, values set on it read back, event subscriptions kept; "" and empty arrays
 * where the stand-in knows nothing. Natives not listed here keep their type's default. Its state
 * moves as MeetingsManager's join drives it, each change sent as PropertiesChanged with the State
 * flag.
 *
 * A joined meeting holds what the meetings server told of it (MeetingServers): its tenant key, its
 * most recent instance, subject, link and numbers, and its attendees, the local user among them
 * (host when they own the meeting). Its actions follow the local user's role: anyone in it may
 * exit, the host ends it, mutes everyone and lowers every flag, records, lets guests in without
 * asking (auto-accept) or locks the meeting again, the host and presenters invite. Recording and
 * auto-accept go to the server, and the meeting learns their state from it (MeetingState) while
 * connected.
 * Exit and end go to the server, move the meeting to Disconnected (its audio and video with it)
 * and then take it out of the manager's active meetings.
 */
@Implements(value = Meeting.class, isInAndroidSdk = false)
public class ShadowMeeting {

    static IMeeting.MeetingStates state(long meeting) {
        return IMeeting.MeetingStates.swigToEnum(FuzeJni.get(meeting, "State", 0L));
    }

    static void moveTo(long meeting, IMeeting.MeetingStates state) {
        FuzeJni.put(meeting, "State", state.swigValue());
        FuzeJni.propertiesChanged(meeting, IMeeting.Properties.State.swigValue());
    }

    static long localAttendee(long meeting) {
        return FuzeJni.child(meeting, "localAttendee");
    }

    static long audio(long meeting) {
        return FuzeJni.child(meeting, "audioModality");
    }

    static long video(long meeting) {
        return FuzeJni.child(meeting, "videoModality");
    }

    static long[] attendees(long meeting) {
        return FuzeJni.get(meeting, "attendees", new long[0]);
    }

    /**
     * A new meeting of manager for a join of meetingId, with the session the meetings server
     * opened and the attendees it lists (both null when no server is reachable: the local user is
     * then alone, under the application's display name).
     */
    static long open(long manager, String meetingId, JsonObject session, JsonObject listed) {
        long meeting = FuzeJni.newHandle();
        FuzeJni.put(meeting, "manager", manager);
        FuzeJni.put(meeting, "Id", meetingId);
        String[][] fields = {{"Subject", "subject"}, {"TenantKey", "tenantKey"}, {"Instance", "instanceId"}, {"Url", "url"},
                {"TollNumber", "tollNumber"}, {"TollFreeNumber", "tollFreeNumber"}};
        for (String[] field : fields) {
            FuzeJni.put(meeting, field[0], MeetingServers.str(session, field[1], ""));
        }
        long local = localAttendee(meeting);
        String myId = MeetingServers.str(session, "attendeeId", null);
        JsonObject mine = null;
        List<Long> attendees = new ArrayList<>(Collections.singletonList(local));
        for (Map.Entry<String, JsonElement> listedAttendee : listed == null ? Collections.<Map.Entry<String, JsonElement>>emptySet() : listed.entrySet()) {
            if (listedAttendee.getKey().equals(myId)) {
                mine = listedAttendee.getValue().getAsJsonObject();
            } else {
                long attendee = FuzeJni.newHandle();
                ShadowAttendee.fill(attendee, meeting, listedAttendee.getValue().getAsJsonObject(), false);
                attendees.add(attendee);
            }
        }
        ShadowAttendee.fill(local, meeting, mine, true);
        if (mine == null) {
            FuzeJni.put(local, "Name", FuzeJni.get(FuzeJni.APPLICATION, "displayName", ""));
        }
        long[] handles = new long[attendees.size()];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = attendees.get(i);
        }
        FuzeJni.put(meeting, "attendees", handles);
        FuzeJni.put(audio(meeting), "meeting", meeting);
        FuzeJni.put(video(meeting), "meeting", meeting);
        FuzeJni.put(FuzeJni.child(meeting, "chatModality"), "meeting", meeting);
        FuzeJni.put(FuzeJni.child(meeting, "screenSharingModality"), "meeting", meeting);
        return meeting;
    }

    /** The meeting connects, what it holds announced with it; its video channel too, and its audio after an internet-audio join. */
    static void connect(long meeting, boolean internetAudio) {
        FuzeJni.put(meeting, "State", IMeeting.MeetingStates.MeetingStateConnected.swigValue());
        FuzeJni.propertiesChanged(meeting, IMeeting.Properties.State.swigValue() | IMeeting.Properties.Subject.swigValue()
                | IMeeting.Properties.Instance.swigValue());
        ShadowVideoModality.connect(video(meeting));
        MeetingState.watch(meeting);
        if (internetAudio) {
            ShadowAudioModality.connect(audio(meeting));
        }
    }

    /** The meeting ends here: audio and video go, it moves to Disconnected, then leaves the active meetings. */
    static void disconnect(final long meeting) {
        MeetingState.stop(meeting);
        ShadowAudioModality.disconnect(audio(meeting));
        ShadowVideoModality.disconnect(video(meeting));
        moveTo(meeting, IMeeting.MeetingStates.MeetingStateDisconnected);
        FuzeJni.post(() -> ShadowMeetingsManager.remove(FuzeJni.get(meeting, "manager", 0L), meeting));
    }

    private static boolean available(long self, IMeeting.Action action) {
        IMeeting.MeetingStates state = state(self);
        boolean connected = state == IMeeting.MeetingStates.MeetingStateConnected;
        long local = localAttendee(self);
        boolean host = connected && ShadowAttendee.isHost(local);
        switch (action) {
            case Join:
                return state == IMeeting.MeetingStates.MeetingStateDisconnected;
            case Exit:
                return state != IMeeting.MeetingStates.MeetingStateDisconnected;
            case End:
            case LowerAllFlags:
            case MuteAllAttendees:
            case LockMeeting:
            case AutoAcceptEveryone:
                return host;
            case StartRecording:
                return host && !FuzeJni.get(self, "IsRecording", false);
            case StopRecording:
                return host && FuzeJni.get(self, "IsRecording", false);
            case AddInvitation:
            case InviteUser:
                return host || connected && ShadowAttendee.role(local) == IAttendee.AttendeeRole.RolePresenter;
            default:
                return false;
        }
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_isActionAvailable(long self, long action, long conversation) {
        return available(self, IMeeting.Action.swigToEnum(action));
    }

    @Implementation
    protected long exit(long self) {
        if (!available(self, IMeeting.Action.Exit)) {
            return FuzeJni.ERROR;
        }
        String instance = FuzeJni.get(self, "Instance", "");
        if (!instance.isEmpty()) {
            MeetingServers.send("POST", "/services/meeting/leaveMeeting?conferenceId=" + instance, null);
        }
        disconnect(self);
        return 0;
    }

    @Implementation
    protected long end(long self, boolean parameter) {
        if (!available(self, IMeeting.Action.End)) {
            return FuzeJni.ERROR;
        }
        MeetingServers.send("POST", "/meetings/v1/meetings/" + MeetingServers.encode(getId(self)) + "/end", null);
        disconnect(self);
        return 0;
    }

    /** Asks the server to change one of the host's settings (MeetingServers.send), when the action is available. */
    private static long setting(long self, IMeeting.Action action, String setting, boolean on) {
        if (!available(self, action)) {
            return FuzeJni.ERROR;
        }
        MeetingServers.send("POST", "/meetings-uc/services/meeting/" + setting, Collections.singletonMap("on", String.valueOf(on)));
        return 0;
    }

    @Implementation
    protected long fuzeapp_IMeeting_startRecording(long self, String outputPath) {
        return setting(self, IMeeting.Action.StartRecording, "record", true);
    }

    @Implementation
    protected long fuzeapp_IMeeting_stopRecording(long self) {
        return setting(self, IMeeting.Action.StopRecording, "record", false);
    }

    @Implementation
    protected long fuzeapp_IMeeting_autoAcceptEveryone(long self) {
        return setting(self, IMeeting.Action.AutoAcceptEveryone, "autoAccept", true);
    }

    @Implementation
    protected long fuzeapp_IMeeting_lockMeeting(long self) {
        return setting(self, IMeeting.Action.LockMeeting, "autoAccept", false);
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getIsRecording(long self) {
        return FuzeJni.get(self, "IsRecording", false);
    }

    @Implementation
    protected long fuzeapp_IMeeting_lowerAllFlags(long self) {
        if (!available(self, IMeeting.Action.LowerAllFlags)) {
            return FuzeJni.ERROR;
        }
        for (long attendee : attendees(self)) {
            ShadowAttendee.change(attendee, "FlagRaised", false, IAttendee.Properties.FlagRaised);
        }
        MeetingServers.send("POST", "/meetings-uc/services/meeting/lowerAllFlags", null);
        return 0;
    }

    @Implementation
    protected long fuzeapp_IMeeting_muteAllAttendees(long self) {
        if (!available(self, IMeeting.Action.MuteAllAttendees)) {
            return FuzeJni.ERROR;
        }
        for (long attendee : attendees(self)) {
            if (attendee != localAttendee(self)) {
                ShadowAttendee.change(attendee, "Muted", true, IAttendee.Properties.Muted, IAttendee.Properties.MuteState);
            }
        }
        MeetingServers.send("POST", "/meetings-uc/services/audio/setAudioMode", Collections.singletonMap("mode", "MUTE_ALL"));
        return 0;
    }

    @Implementation
    protected long getState(long self) {
        return state(self).swigValue();
    }

    @Implementation
    protected String addInvitation(long self, String email, String name) {
        return "";
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAllowInternational(long self) {
        return FuzeJni.get(self, "AllowInternational", false);
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAllowTollFree(long self) {
        return FuzeJni.get(self, "AllowTollFree", false);
    }

    @Implementation
    protected long[] fuzeapp_IMeeting_getAttendees(long self) {
        return attendees(self);
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAudioChimes(long self) {
        return FuzeJni.get(self, "AudioChimes", false);
    }

    @Implementation
    protected long fuzeapp_IMeeting_getAudioModality(long self) {
        return audio(self);
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAutoAccept(long self) {
        return FuzeJni.get(self, "AutoAccept", false);
    }

    @Implementation
    protected boolean fuzeapp_IMeeting_getAutoRecord(long self) {
        return FuzeJni.get(self, "AutoRecord", false);
    }

    @Implementation
    protected long fuzeapp_IMeeting_getInvitationAttendeeAtIndex(long self, long index) {
        return FuzeJni.child(self, "invitationAttendeeAtIndex#" + index);
    }

    @Implementation
    protected long fuzeapp_IMeeting_getLocalAttendee(long self) {
        return localAttendee(self);
    }

    @Implementation
    protected long fuzeapp_IMeeting_getMode(long self) {
        return FuzeJni.get(self, "Mode", 0L);
    }

    @Implementation
    protected long fuzeapp_IMeeting_getVideoModality(long self) {
        return video(self);
    }

    @Implementation
    protected long fuzeapp_IMeeting_subscribeForEvents(long self, EventSink eventSink) {
        return FuzeJni.subscribe(self, eventSink, null);
    }

    @Implementation
    protected void fuzeapp_IMeeting_unsubscribeForEvents(long self, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }

    @Implementation
    protected String getBoxUrl(long self) {
        return "";
    }

    @Implementation
    protected long getChatModality(long self) {
        return FuzeJni.child(self, "chatModality");
    }

    @Implementation
    protected long[] getContentItems(long self) {
        return new long[0];
    }

    @Implementation
    protected long getContentModality(long self) {
        return FuzeJni.child(self, "contentModality");
    }

    @Implementation
    protected String getDropBoxUrl(long self) {
        return "";
    }

    @Implementation
    protected long getEndTime(long self) {
        return FuzeJni.get(self, "EndTime", 0L);
    }

    @Implementation
    protected String getId(long self) {
        return FuzeJni.get(self, "Id", "");
    }

    @Implementation
    protected String getInformation(long self) {
        return FuzeJni.get(self, "Information", "");
    }

    @Implementation
    protected long[] getInvitations(long self) {
        return new long[0];
    }

    @Implementation
    protected boolean getIsInstant(long self) {
        return FuzeJni.get(self, "IsInstant", false);
    }

    @Implementation
    protected String getMostRecentInstance(long self) {
        return FuzeJni.get(self, "Instance", "");
    }

    @Implementation
    protected long getNoteModality(long self) {
        return FuzeJni.child(self, "noteModality");
    }

    @Implementation
    protected String getRecordingStartTime(long self) {
        return FuzeJni.get(self, "RecordingStartTime", "");
    }

    @Implementation
    protected long getScreenSharingModality(long handle) {
        return FuzeJni.child(handle, "screenSharingModality");
    }

    @Implementation
    protected long getStartTime(long self) {
        return FuzeJni.get(self, "StartTime", 0L);
    }

    @Implementation
    protected String getSubject(long self) {
        return FuzeJni.get(self, "Subject", "");
    }

    @Implementation
    protected String getTenantKey(long self) {
        return FuzeJni.get(self, "TenantKey", "");
    }

    @Implementation
    protected String getTollFreeNumber(long self) {
        return FuzeJni.get(self, "TollFreeNumber", "");
    }

    @Implementation
    protected String getTollNumber(long self) {
        return FuzeJni.get(self, "TollNumber", "");
    }

    @Implementation
    protected String getUrl(long self) {
        return FuzeJni.get(self, "Url", "");
    }

    @Implementation
    protected void setAllowInternational(long self, boolean allow) {
        FuzeJni.put(self, "AllowInternational", allow);
    }

    @Implementation
    protected void setAllowTollFree(long self, boolean allow) {
        FuzeJni.put(self, "AllowTollFree", allow);
    }

    @Implementation
    protected void setAudioChimes(long self, boolean enabled) {
        FuzeJni.put(self, "AudioChimes", enabled);
    }

    @Implementation
    protected void setAutoAccept(long self, boolean enabled) {
        FuzeJni.put(self, "AutoAccept", enabled);
    }

    @Implementation
    protected void setAutoRecord(long self, boolean enabled) {
        FuzeJni.put(self, "AutoRecord", enabled);
    }

    @Implementation
    protected void setEndTime(long self, long epochSeconds) {
        FuzeJni.put(self, "EndTime", epochSeconds);
    }

    @Implementation
    protected void setInformation(long self, String information) {
        FuzeJni.put(self, "Information", information);
    }

    @Implementation
    protected void setIsInstant(long self, boolean in) {
        FuzeJni.put(self, "IsInstant", in);
    }

    @Implementation
    protected void setMode(long self, long mode) {
        FuzeJni.put(self, "Mode", mode);
    }

    @Implementation
    protected void setStartTime(long self, long epochSeconds) {
        FuzeJni.put(self, "StartTime", epochSeconds);
    }

    @Implementation
    protected void setSubject(long self, String subject) {
        FuzeJni.put(self, "Subject", subject);
    }
}
