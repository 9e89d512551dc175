package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.VideoModality (see FuzeJni): one handle for
 * each object it holds, event subscriptions kept. A meeting's video, with no media: its channel is
 * Connected while the meeting is, and the local camera then streams when asked (startStreaming)
 * until stopped or the meeting ends; a meeting where it streamed once had video. Turning the
 * meeting's video off (disableVideo, disableVideoAndSS: no screen-share media here to stop) ends
 * the streaming and disconnects the channel; turning it on connects it again while the meeting is
 * connected. Changes are announced as PropertiesChanged with the State or IsStreaming flag.
 * Natives not listed here keep their type's default.
 */
@Implements(value = VideoModality.class, isInAndroidSdk = false)
public class ShadowVideoModality {

    static IVideoModality.VideoStates state(long video) {
        return IVideoModality.VideoStates.swigToEnum(FuzeJni.get(video, "State", 0L));
    }

    private static void change(long video, String name, Object value, IVideoModality.Properties property) {
        if (!value.equals(FuzeJni.get(video, name, null))) {
            FuzeJni.put(video, name, value);
            FuzeJni.propertiesChanged(video, property.swigValue());
        }
    }

    static void connect(long video) {
        change(video, "State", IVideoModality.VideoStates.VideoStateConnected.swigValue(), IVideoModality.Properties.State);
    }

    static void disconnect(long video) {
        change(video, "IsStreaming", false, IVideoModality.Properties.IsStreaming);
        if (state(video) != IVideoModality.VideoStates.VideoStateIdle) {
            change(video, "State", IVideoModality.VideoStates.VideoStateDisconnected.swigValue(), IVideoModality.Properties.State);
        }
    }

    private static boolean streaming(long video) {
        return FuzeJni.get(video, "IsStreaming", false);
    }

    private static boolean available(long video, IVideoModality.Action action) {
        boolean connected = state(video) == IVideoModality.VideoStates.VideoStateConnected;
        switch (action) {
            case StartStreaming:
                return connected && !streaming(video);
            case StopStreaming:
                return connected && streaming(video);
            case DisableVideo:
                return connected;
            case EnableVideo:
                long meeting = FuzeJni.get(video, "meeting", 0L);
                return state(video) == IVideoModality.VideoStates.VideoStateDisconnected && meeting != 0
                        && ShadowMeeting.state(meeting) == IMeeting.MeetingStates.MeetingStateConnected;
            default:
                return false;
        }
    }

    @Implementation
    protected boolean isActionAvailable(long ptr, long action, long target) {
        return available(ptr, IVideoModality.Action.swigToEnum(action));
    }

    @Implementation
    protected long startStreaming(long ptr) {
        if (!available(ptr, IVideoModality.Action.StartStreaming)) {
            return FuzeJni.ERROR;
        }
        FuzeJni.put(ptr, "HadVideo", true);
        change(ptr, "IsStreaming", true, IVideoModality.Properties.IsStreaming);
        return 0;
    }

    @Implementation
    protected long stopStreaming(long ptr) {
        if (!available(ptr, IVideoModality.Action.StopStreaming)) {
            return FuzeJni.ERROR;
        }
        change(ptr, "IsStreaming", false, IVideoModality.Properties.IsStreaming);
        return 0;
    }

    @Implementation
    protected long disableVideo(long ptr) {
        if (!available(ptr, IVideoModality.Action.DisableVideo)) {
            return FuzeJni.ERROR;
        }
        disconnect(ptr);
        return 0;
    }

    @Implementation
    protected long disableVideoAndSS(long ptr) {
        return disableVideo(ptr);
    }

    @Implementation
    protected long enableVideo(long ptr) {
        if (!available(ptr, IVideoModality.Action.EnableVideo)) {
            return FuzeJni.ERROR;
        }
        connect(ptr);
        return 0;
    }

    @Implementation
    protected boolean getIsStreaming(long ptr) {
        return streaming(ptr);
    }

    @Implementation
    protected boolean atLeastOneAttendeeHadVideo(long ptr) {
        return FuzeJni.get(ptr, "HadVideo", false);
    }

    @Implementation
    protected long getState(long ptr) {
        return state(ptr).swigValue();
    }

    @Implementation
    protected long getRenderSource(long ptr) {
        return FuzeJni.child(ptr, "renderSource");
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
