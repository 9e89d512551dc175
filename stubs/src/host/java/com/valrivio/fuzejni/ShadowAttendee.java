/*
 * Attendee state lives in FuzeJni's per-handle store in this stub. fill copies a server listing
 * in, and available applies the stub's own permission rules. The set methods check those rules,
 * store the value and announce it through change, then post it to the meetings server.
 */
package com.valrivio.fuzejni;

import com.google.gson.JsonObject;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IAttendee;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Attendee (see FuzeJni): an attendee of a
 * meeting as the meetings server lists it (ShadowMeeting makes them), or the local user. Its name,
 * role, mute state, raised flag and audio status are kept here. Actions follow the meeting's rules:
 * they need the meeting connected; the local user mutes and flags themselves, the host mutes,
 * lowers flags and changes roles of the others. Each change is kept, sent to the meetings server
 * (MeetingServers) and announced as PropertiesChanged on the main thread; an action the rules
 * refuse returns FuzeJni.ERROR and changes nothing. Natives not listed here keep their type's
 * default.
 */
@Implements(value = Attendee.class, isInAndroidSdk = false)
public class ShadowAttendee {

    private static final String UC = "/meetings-uc/services/";

    /** Keeps on attendee what the meetings server lists of it: id, name, role, mute and flag. */
    static void fill(long attendee, long meeting, JsonObject listed, boolean local) {
        FuzeJni.put(attendee, "meeting", meeting);
        FuzeJni.put(attendee, "IsLocal", local);
        FuzeJni.put(attendee, "Id", MeetingServers.str(listed, "id", ""));
        FuzeJni.put(attendee, "Name", MeetingServers.str(listed, "name", ""));
        FuzeJni.put(attendee, "Role", role(MeetingServers.str(listed, "role", "")).swigValue());
        FuzeJni.put(attendee, "Muted", "Muted".equals(MeetingServers.str(listed, "audioState", "")));
        FuzeJni.put(attendee, "MuteLocked", listed != null && listed.has("muteLocked") && listed.get("muteLocked").getAsBoolean());
        FuzeJni.put(attendee, "FlagRaised", listed != null && listed.has("flagRaised") && listed.get("flagRaised").getAsBoolean());
        // The local attendee always starts with disconnected audio here, whatever audioState its
        // listing gives.
        boolean audio = !local && !"Offline".equals(MeetingServers.str(listed, "audioState", "Offline"));
        FuzeJni.put(attendee, "AudioStatus", (audio ? IAttendee.AttendeeAudioStatus.AudioStatusConnected
                : IAttendee.AttendeeAudioStatus.AudioStatusDisconnected).swigValue());
    }

    private static IAttendee.AttendeeRole role(String listed) {
        switch (listed) {
            case "Moderator":
                return IAttendee.AttendeeRole.RoleModerator;
            case "Delegate":
                return IAttendee.AttendeeRole.RoleDelegate;
            case "Presenter":
                return IAttendee.AttendeeRole.RolePresenter;
            default:
                return IAttendee.AttendeeRole.RoleAttendee;
        }
    }

    static IAttendee.AttendeeRole role(long attendee) {
        return IAttendee.AttendeeRole.swigToEnum(FuzeJni.get(attendee, "Role", IAttendee.AttendeeRole.RoleAttendee.swigValue()));
    }

    static boolean isHost(long attendee) {
        IAttendee.AttendeeRole role = role(attendee);
        return role == IAttendee.AttendeeRole.RoleModerator || role == IAttendee.AttendeeRole.RoleDelegate;
    }

    /** Changes a kept value and announces it; the same value again changes and announces nothing. */
    static void change(long attendee, String name, Object value, IAttendee.Properties... properties) {
        // A name never stored reads back null, so the first value always counts as a change.
        // Several Properties are ORed into one flag mask, as Muted and MuteState are for a mute.
        if (value.equals(FuzeJni.get(attendee, name, null))) {
            return;
        }
        FuzeJni.put(attendee, name, value);
        long flags = 0;
        for (IAttendee.Properties property : properties) {
            flags |= property.swigValue();
        }
        FuzeJni.propertiesChanged(attendee, flags);
    }

    static void audioStatus(long attendee, IAttendee.AttendeeAudioStatus status) {
        change(attendee, "AudioStatus", status.swigValue(), IAttendee.Properties.AudioStatus);
    }

    private static boolean available(long self, IAttendee.Action action) {
        long meeting = FuzeJni.get(self, "meeting", 0L);
        if (meeting == 0 || ShadowMeeting.state(meeting) != IMeeting.MeetingStates.MeetingStateConnected) {
            return false;
        }
        boolean local = FuzeJni.get(self, "IsLocal", false);
        boolean host = isHost(ShadowMeeting.localAttendee(meeting));
        boolean muted = FuzeJni.get(self, "Muted", false);
        boolean flag = FuzeJni.get(self, "FlagRaised", false);
        switch (action) {
            case Mute:
                return !muted && (local || host);
            case Unmute:
                return muted && (local ? !FuzeJni.get(self, "MuteLocked", false) : host);
            case RaiseFlag:
                return local && !flag;
            case LowerFlag:
                return flag && (local || host);
            case MakePresenter:
                return host && !local && role(self) == IAttendee.AttendeeRole.RoleAttendee;
            case MakeAttendee:
                return host && !local && role(self) == IAttendee.AttendeeRole.RolePresenter;
            case Remove:
                return host && !local;
            default:
                return false;
        }
    }

    private static Map<String, String> form(String... pairs) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    private static long setMuted(long self, boolean muted) {
        if (!available(self, muted ? IAttendee.Action.Mute : IAttendee.Action.Unmute)) {
            return FuzeJni.ERROR;
        }
        change(self, "Muted", muted, IAttendee.Properties.Muted, IAttendee.Properties.MuteState);
        MeetingServers.send("POST", UC + "audio/muteAttendee", form("attendeeId", FuzeJni.get(self, "Id", ""), "muted", String.valueOf(muted)));
        return 0;
    }

    private static long setFlag(long self, boolean raised) {
        if (!available(self, raised ? IAttendee.Action.RaiseFlag : IAttendee.Action.LowerFlag)) {
            return FuzeJni.ERROR;
        }
        change(self, "FlagRaised", raised, IAttendee.Properties.FlagRaised);
        MeetingServers.send("POST", UC + (raised ? "meeting/raiseFlag" : "meeting/lowerFlag"),
                raised ? null : form("attendeeId", FuzeJni.get(self, "Id", "")));
        return 0;
    }

    private static long setRole(long self, IAttendee.AttendeeRole role, String listed) {
        if (!available(self, role == IAttendee.AttendeeRole.RolePresenter ? IAttendee.Action.MakePresenter : IAttendee.Action.MakeAttendee)) {
            return FuzeJni.ERROR;
        }
        change(self, "Role", role.swigValue(), IAttendee.Properties.Role);
        MeetingServers.send("POST", UC + "meeting/setRole", form("attendeeId", FuzeJni.get(self, "Id", ""), "role", listed));
        return 0;
    }

    @Implementation
    protected boolean isActionAvailable(long handle, long action, long data) {
        return available(handle, IAttendee.Action.swigToEnum(action));
    }

    @Implementation
    protected long mute(long handle) {
        return setMuted(handle, true);
    }

    @Implementation
    protected long unmute(long handle) {
        return setMuted(handle, false);
    }

    @Implementation
    protected long raiseFlag(long handle) {
        return setFlag(handle, true);
    }

    @Implementation
    protected long lowerFlag(long handle) {
        return setFlag(handle, false);
    }

    @Implementation
    protected long makePresenter(long handle) {
        return setRole(handle, IAttendee.AttendeeRole.RolePresenter, "Presenter");
    }

    @Implementation
    protected long makeAttendee(long handle) {
        return setRole(handle, IAttendee.AttendeeRole.RoleAttendee, "Attendee");
    }

    @Implementation
    protected long getAudioStatus(long handle) {
        return FuzeJni.get(handle, "AudioStatus", IAttendee.AttendeeAudioStatus.AudioStatusDisconnected.swigValue());
    }

    @Implementation
    protected long getMuteState(long handle) {
        IAttendee.AttendeeMuteState state = FuzeJni.get(handle, "MuteLocked", false) ? IAttendee.AttendeeMuteState.MuteStateLocked
                : FuzeJni.get(handle, "Muted", false) ? IAttendee.AttendeeMuteState.MuteStateMuted
                : IAttendee.AttendeeMuteState.MuteStateUnmuted;
        return state.swigValue();
    }

    @Implementation
    protected long getRole(long handle) {
        return role(handle).swigValue();
    }

    @Implementation
    protected boolean isMuted(long handle) {
        return FuzeJni.get(handle, "Muted", false);
    }

    @Implementation
    protected boolean isFlagRaised(long handle) {
        return FuzeJni.get(handle, "FlagRaised", false);
    }

    @Implementation
    protected String getEmailAddress(long handle) {
        return FuzeJni.get(handle, "EmailAddress", "");
    }

    /** The first letters of the first and last words of the name: "Bob Baker" gives "BB". */
    @Implementation
    protected String getInitials(long handle) {
        String[] words = getName(handle).trim().split("\\s+");
        // An empty or blank name splits to a single empty word, so the initials come out as an
        // empty string.
        String first = words[0].isEmpty() ? "" : words[0].substring(0, 1);
        return (words.length > 1 ? first + words[words.length - 1].charAt(0) : first).toUpperCase(java.util.Locale.ROOT);
    }

    /** The colour of the attendee's initials avatar, as the app layer gives one (opaque, so the white initials read on it). */
    @Implementation
    protected long getColor(long handle) {
        // Every attendee gets this same fixed colour in this stub, and the handle is ignored.
        return 0xFF5E35B1L;
    }

    @Implementation
    protected String getName(long handle) {
        return FuzeJni.get(handle, "Name", "");
    }

    @Implementation
    protected String getSmallPhoto(long handle) {
        // No photo is known in this stub, so the result is always empty.
        return "";
    }

    @Implementation
    protected long subscribeForEvents_(long handle, EventSink onEvent, Object userData) {
        return FuzeJni.subscribe(handle, onEvent, userData);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subId) {
        FuzeJni.unsubscribe(subId);
    }
}
