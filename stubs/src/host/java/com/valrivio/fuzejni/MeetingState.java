package com.valrivio.fuzejni;

import com.google.gson.JsonObject;
import com.valrivio.fuzemeeting.jni.meetings.CChatModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.jni.meetings.IScreenSharingModality;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * What the meetings server keeps of a connected meeting beyond its roster, as the stand-in of the
 * native library learns it (see FuzeJni): while the meeting is connected it asks the server
 * (MeetingServers) every POLL_MILLIS for the chat messages after the last it has and for the
 * meeting's settings. New messages become ChatItems of the meeting's chat modality, announced
 * through ChatItemsCollectionChanged; a change of recording or auto-accept is kept on the meeting
 * and announced as PropertiesChanged with the IsRecording or AutoAccept flag, and a change of the
 * attendee sharing their screen on the screen-sharing modality with its Sharer flag. When the phone call
 * of the user's "call me" is answered, the meeting's audio connects as phone audio. Answers reach
 * the sinks on the main thread.
 */
final class MeetingState {
    static final long POLL_MILLIS = 200;

    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "FuzeJni-meeting-state");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Long, ScheduledFuture<?>> polls = new HashMap<>();

    private MeetingState() {
    }

    static synchronized void watch(long meeting) {
        if (MeetingServers.reachable() && !polls.containsKey(meeting)) {
            polls.put(meeting, worker.scheduleWithFixedDelay(() -> poll(meeting), 0, POLL_MILLIS, TimeUnit.MILLISECONDS));
        }
    }

    static synchronized void stop(long meeting) {
        ScheduledFuture<?> poll = polls.remove(meeting);
        if (poll != null) {
            poll.cancel(false);
        }
    }

    private static void poll(long meeting) {
        long chat = FuzeJni.child(meeting, "chatModality");
        JsonObject reply = MeetingServers.call("GET", "/meetings-uc/services/meeting/state?after=" + FuzeJni.get(chat, "after", 0L), null);
        if (reply == null) {
            return;
        }
        JsonObject state = reply.getAsJsonObject("data");
        FuzeJni.put(chat, "after", state.get("last").getAsLong());
        FuzeJni.post(() -> apply(meeting, chat, state));
    }

    private static void apply(long meeting, long chat, JsonObject state) {
        long[] added = new long[state.getAsJsonArray("chat").size()];
        for (int i = 0; i < added.length; i++) {
            JsonObject message = state.getAsJsonArray("chat").get(i).getAsJsonObject();
            added[i] = FuzeJni.newHandle();
            FuzeJni.put(added[i], "From", message.get("from").getAsString());
            FuzeJni.put(added[i], "To", message.get("to").getAsString());
            FuzeJni.put(added[i], "Message", message.get("message").getAsString());
            // The item's time stamp is a time_t, in seconds; the server keeps milliseconds.
            FuzeJni.put(added[i], "TimeStamp", message.get("time").getAsLong() / 1000);
        }
        if (added.length > 0) {
            long[] held = FuzeJni.get(chat, "chatItems", new long[0]);
            long[] items = java.util.Arrays.copyOf(held, held.length + added.length);
            System.arraycopy(added, 0, items, held.length, added.length);
            FuzeJni.put(chat, "chatItems", items);
            long event = FuzeJni.fire(chat, (int) CChatModalityEvent.EventType.ChatItemsCollectionChanged.swigValue(), 0, 0, 0);
            FuzeJni.put(event, "addedChatItems", added);
        }
        long since = state.get("recordingSince").getAsLong();
        if (since > 0 != FuzeJni.get(meeting, "IsRecording", false)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            FuzeJni.put(meeting, "RecordingStartTime", since > 0 ? format.format(new Date(since)) : "");
            FuzeJni.put(meeting, "IsRecording", since > 0);
            FuzeJni.propertiesChanged(meeting, IMeeting.Properties.IsRecording.swigValue());
        }
        if (state.get("autoAccept").getAsBoolean() != FuzeJni.get(meeting, "AutoAccept", false)) {
            FuzeJni.put(meeting, "AutoAccept", state.get("autoAccept").getAsBoolean());
            FuzeJni.propertiesChanged(meeting, IMeeting.Properties.AutoAccept.swigValue());
        }
        long screen = FuzeJni.child(meeting, "screenSharingModality");
        if (!state.get("sharer").getAsString().equals(FuzeJni.get(screen, "Sharer", ""))) {
            FuzeJni.put(screen, "Sharer", state.get("sharer").getAsString());
            FuzeJni.propertiesChanged(screen, IScreenSharingModality.Properties.Sharer.swigValue());
        }
        if ("CONNECT".equals(state.get("phoneCall").getAsString())) {
            ShadowAudioModality.phoneAnswered(ShadowMeeting.audio(meeting));
        }
    }
}
