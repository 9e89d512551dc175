package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IAttendee;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.AudioModality (see FuzeJni): a meeting's audio
 * over the internet, with no media. Joining a connected meeting moves it from Disconnected to
 * Connecting and, on the main thread, to Connected, the local attendee's audio status with it;
 * leaving moves it back. Each change is announced as PropertiesChanged with the State flag.
 * Joining by phone ("call me") moves it to Connecting and asks the meetings server (MeetingServers)
 * to have the phone system ring the number given; once that call is answered (MeetingState) the
 * audio is Connected as phone audio, not VoIP. Natives not listed here keep their type's default.
 */
@Implements(value = AudioModality.class, isInAndroidSdk = false)
public class ShadowAudioModality {

    static IAudioModality.AudioStates state(long audio) {
        return IAudioModality.AudioStates.swigToEnum(FuzeJni.get(audio, "State", 0L));
    }

    private static void moveTo(long audio, IAudioModality.AudioStates state) {
        if (state(audio) != state) {
            FuzeJni.put(audio, "State", state.swigValue());
            FuzeJni.propertiesChanged(audio, IAudioModality.Properties.State.swigValue());
        }
    }

    private static long meeting(long audio) {
        return FuzeJni.get(audio, "meeting", 0L);
    }

    static void connect(final long audio) {
        moveTo(audio, IAudioModality.AudioStates.AudioStateConnecting);
        FuzeJni.put(audio, "IsVoipCall", true);
        FuzeJni.post(() -> {
            if (state(audio) == IAudioModality.AudioStates.AudioStateConnecting) {
                moveTo(audio, IAudioModality.AudioStates.AudioStateConnected);
                ShadowAttendee.audioStatus(ShadowMeeting.localAttendee(meeting(audio)), IAttendee.AttendeeAudioStatus.AudioStatusConnected);
            }
        });
    }

    /** The call of a call-me join was answered: the meeting's audio connects as phone audio. */
    static void phoneAnswered(long audio) {
        if (state(audio) == IAudioModality.AudioStates.AudioStateConnecting && !FuzeJni.get(audio, "IsVoipCall", false)) {
            moveTo(audio, IAudioModality.AudioStates.AudioStateConnected);
            ShadowAttendee.audioStatus(ShadowMeeting.localAttendee(meeting(audio)), IAttendee.AttendeeAudioStatus.AudioStatusConnected);
        }
    }

    static void disconnect(long audio) {
        FuzeJni.put(audio, "IsVoipCall", false);
        moveTo(audio, IAudioModality.AudioStates.AudioStateDisconnected);
        if (meeting(audio) != 0) {
            ShadowAttendee.audioStatus(ShadowMeeting.localAttendee(meeting(audio)), IAttendee.AttendeeAudioStatus.AudioStatusDisconnected);
        }
    }

    private static boolean available(long audio, IAudioModality.Action action) {
        boolean connected = meeting(audio) != 0 && ShadowMeeting.state(meeting(audio)) == IMeeting.MeetingStates.MeetingStateConnected;
        switch (action) {
            case Join:
            case JoinByPhone:
                return connected && state(audio) == IAudioModality.AudioStates.AudioStateDisconnected;
            case Leave:
                return connected && state(audio) != IAudioModality.AudioStates.AudioStateDisconnected;
            default:
                return false;
        }
    }

    @Implementation
    protected boolean isActionAvailable(long handle, long action, long data) {
        return available(handle, IAudioModality.Action.swigToEnum(action));
    }

    @Implementation
    protected long join(long handle) {
        if (!available(handle, IAudioModality.Action.Join)) {
            return FuzeJni.ERROR;
        }
        connect(handle);
        return 0;
    }

    @Implementation
    protected long joinByPhone(long handle, String phoneNumber) {
        if (!available(handle, IAudioModality.Action.JoinByPhone)) {
            return FuzeJni.ERROR;
        }
        moveTo(handle, IAudioModality.AudioStates.AudioStateConnecting);
        MeetingServers.send("POST", "/meetings-uc/services/audio/callMe", java.util.Collections.singletonMap("phoneNumber", phoneNumber));
        return 0;
    }

    @Implementation
    protected long leave(long handle) {
        if (!available(handle, IAudioModality.Action.Leave)) {
            return FuzeJni.ERROR;
        }
        disconnect(handle);
        return 0;
    }

    @Implementation
    protected long getState(long handle) {
        return state(handle).swigValue();
    }

    @Implementation
    protected boolean getIsVoipCall(long handle) {
        return FuzeJni.get(handle, "IsVoipCall", false);
    }

    @Implementation
    protected long subscribeForEvents(long handle, EventSink onEvent, Object userData) {
        return FuzeJni.subscribe(handle, onEvent, userData);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subId) {
        FuzeJni.unsubscribe(subId);
    }
}
