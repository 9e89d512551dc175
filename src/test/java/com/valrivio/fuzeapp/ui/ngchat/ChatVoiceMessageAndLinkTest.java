package com.valrivio.fuzeapp.ui.ngchat;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;

import host.BackendUser;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A link bob posts shows the page's preview (its title, description and picture, as the content service
 * reads them), whose picture opens full screen; alice taps the record button, which sends nothing, then holds it, speaks and lets go:
 * the voice message reaches bob, and she plays it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatVoiceMessageAndLinkTest {

    private HttpServer site;

    @After
    public void stopServer() {
        site.stop(0);
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aLinkIsPreviewedAndAVoiceMessageSent() throws Exception {
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.start();
        String image = "http://127.0.0.1:" + site.getAddress().getPort() + "/ferry.png";
        byte[] page = ("<html><head><title>Ferry timetable</title><meta property=\"og:description\" content=\"Departures from the pier\">"
                + "<meta property=\"og:image\" content=\"" + image + "\"></head></html>").getBytes(StandardCharsets.UTF_8);
        byte[] sign = ChatMessageFromOtherUserTest.sign("FERRY");
        for (String path : new String[] {"/ferry", "/ferry.png"}) {
            byte[] body = path.endsWith(".png") ? sign : page;
            site.createContext(path, x -> {
                x.sendResponseHeaders(200, body.length);
                x.getResponseBody().write(body);
                x.close();
            });
        }
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Ferry plans\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Times: http://127.0.0.1:"
                + site.getAddress().getPort() + "/ferry\",\"clientMessageId\":\"b1\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        NGChatFragment chat = ChatHistoryTest.openFromInbox(WizardSignIn.signIn("alice", "alice-secret"), "Ferry plans");

        RecyclerView list = ChatHistoryTest.adapterView(chat.requireView());
        // The app asks the content service every 2 s; a page's document is shown after its fifth retry.
        for (int i = 0; i < 600 && !previewShown(list); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(previewShown(list));
        // The page's picture (a sign) shows whole in the preview, its word reads, and a tap opens it full screen.
        ImageView[] picture = new ImageView[1];
        awaitInTime(() -> (picture[0] = ChatMessageFromOtherUserTest.signShown(list, R.id.expandImageAttachment)) != null);
        assertEquals(List.of(), ScreenWords.check(chat.requireActivity()));
        Views.tap(picture[0]);
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatPictureViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(image, full.getStringExtra(ChatPictureViewActivity.FILE_PATH));

        // A finger holds the microphone at its centre, through the window, and lets go three seconds later.
        View record = chat.requireView().findViewById(R.id.recordButton);
        assertTrue(record.isShown() && record.getWidth() > 0 && record.getHeight() > 0);
        View window = record.getRootView();
        Views.tap(record);
        int[] at = new int[2];
        record.getLocationInWindow(at);
        float x = at[0] + record.getWidth() / 2f;
        float y = at[1] + record.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // While recording, the recording covers the row up to the record button, on its own ground.
        View recording = chat.requireView().findViewById(R.id.recording_audio_view);
        View media = chat.requireView().findViewById(R.id.media);
        assertTrue(recording.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PixelFormat.OPAQUE, recording.getBackground().getOpacity());
        assertTrue(Views.left(recording) <= Views.left(media) && Views.left(recording) + recording.getWidth() <= Views.left(record));
        assertTrue(Views.top(recording) <= Views.top(media) && Views.top(media) + media.getHeight() <= Views.top(recording) + recording.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(!chat.requireView().findViewById(R.id.recording_audio_view).isShown());
        // The message carries its length, and its row reads it.
        awaitInTime(() -> messagesOf(bob, group).matches("(?s).*\"upload\".*\\.mp4.*\"duration\":3\\b.*"));
        // The tap's recording held nothing: it was dropped, so only the held one was sent.
        assertEquals(1, messagesOf(bob, group).split("\"kind\":\"upload\"", -1).length - 1);

        // Alice plays it (Android's player reads it as three seconds long): the played time, seek bar,
        // total time and speaker button stand side by side, none over another.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        View[] row = new View[1];
        awaitInTime(() -> (row[0] = voiceMessage(list)) != null);
        assertEquals("00:03", ((TextView) row[0].findViewById(R.id.duration_text)).getText().toString());
        // Its play button takes a finger and reads PLAY, then STOP while it plays.
        assertEquals(List.of(), ChatHistoryTest.faults(chat.requireActivity()));
        Views.tap(row[0].findViewById(R.id.play));
        TextView played = row[0].findViewById(R.id.voicemail_played_time);
        TextView total = row[0].findViewById(R.id.voicemail_total_time);
        awaitInTime(() -> total.isShown() && "00:03".contentEquals(total.getText()) && "00:01".contentEquals(played.getText()));
        Views.layout(list);
        assertEquals(List.of(), ChatHistoryTest.faults(chat.requireActivity()));
        View[] player = {played, row[0].findViewById(R.id.voicemail_seekbar), total, row[0].findViewById(R.id.voicemail_button_speaker)};
        for (int i = 1; i < player.length; i++) {
            assertTrue(player[i - 1].getWidth() > 0 && Views.left(player[i - 1]) + player[i - 1].getWidth() <= Views.left(player[i]));
        }
    }

    /** The voice message's row once it can be played, or null. */
    private static View voiceMessage(RecyclerView list) {
        Views.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View play = list.getChildAt(i).findViewById(R.id.play);
            if (play != null && play.isShown() && play.isEnabled()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean previewShown(RecyclerView list) {
        Views.layout(list);
        return Views.shownText(list, "Ferry timetable") != null && Views.shownText(list, "Departures from the pier") != null;
    }

    /** The conversation's messages as the chat service gives them to bob. */
    static String messagesOf(BackendUser user, String conversation) {
        return conversationOf(user, conversation + "/messages");
    }

    /** The conversation (or a path under it) as the chat service gives it to the user. */
    static String conversationOf(BackendUser user, String path) {
        try {
            return user.send("GET", "chat/conversations/" + path, null).toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
