package com.valrivio.fuzeapp.fcm;

import static host.AppLauncher.run;
import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.config.FuzeScopeDev;
import com.valrivio.fuzeapp.fcm.manager.SubscriptionPaths;
import com.valrivio.fuzeapp.statusreporting.FireVoicemailNotification;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.main.intents.IntentHandlerActivity;
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import host.AppLauncher;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoicemailPushTest {

    private static final String AUTHORITY = "com.valrivio.fuzeapp.data";

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void voicemailsArriveBySyncAndAPushedOneIsNotifiedAndListed() throws Exception {
        // The push service hands the phone its token; signed in, the app subscribes to its pushes.
        Robolectric.setupService(FuzeFcmListenerService.class).onNewToken("fcm-alice-phone");
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        // The sign-in's sync runs as Android runs it; the user looks at the calls tab once it is done.
        Account account = AccountHelper.getInstance().getAccount();
        await(() -> !ContentResolver.isSyncPending(account, AUTHORITY) && !ContentResolver.isSyncActive(account, AUTHORITY));
        Views.tap(((BottomNavigationView) main.findViewById(R.id.bottomnav)).findViewById(R.id.navigation_calls));
        shadowOf(Looper.getMainLooper()).idle();
        // The calls board's title, the same view as the voicemail screen's, reads on the purple bar.
        assertEquals(List.of(), ScreenWords.about(main.getWindow().getDecorView(), main.getString(R.string.lkid_feedback_subject_calling)));
        RecyclerView voicemails = main.findViewById(R.id.voicemail_recycler_view);
        // Carol is no contact of hers, named as her unanswered call before the message was; Bob is a colleague.
        await(() -> texts(voicemails).containsAll(List.of("+15550103003", "Carol Cole", "+15550102002", "Bob Baker")));

        NotificationManager notifications = main.getSystemService(NotificationManager.class);

        // A voicemail push with nothing new behind it: nothing is notified and the list stays as it is.
        deliver(Map.of("path", SubscriptionPaths.INSTANCE.getVoicemailPushSubscriptionPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(FireVoicemailNotification.NOTIFICATION_ID));
        assertEquals(2, voicemails.getAdapter().getItemCount());

        // Dave calls and leaves a message on Alice's line: the phone system stores it and pushes it to her
        // device, whose sync fetches it and notifies it under his name; the voicemail screen lists it first.
        await(() -> DevEnvironmentApplication.server.subscribed("alice", SubscriptionPaths.INSTANCE.getVoicemailPushSubscriptionPath(), null));
        leaveVoicemail("2001", "+15550102003", "Dave Dunn", 21);
        List<Map<String, String>> pushes = DevEnvironmentApplication.server.takePushes("alice");
        assertEquals(1, pushes.size());
        deliver(pushes.get(0));
        await(() -> shadowOf(notifications).getNotification(FireVoicemailNotification.NOTIFICATION_ID) != null);
        Notification notified = shadowOf(notifications).getNotification(FireVoicemailNotification.NOTIFICATION_ID);
        // The unheard voicemails from contacts, newest first: Dave's, then Bob's.
        assertEquals("Dave Dunn", notified.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Dave Dunn (00:21)", notified.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[0].toString());
        Views.tap(main.findViewById(R.id.voicemail_header));
        Activity screen = run(main, 50, top -> top instanceof SearchableContainerActivity);
        assertTrue(String.valueOf(screen), screen instanceof SearchableContainerActivity);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("+15550102003", "Dave Dunn")));
        // The title reads whole on the white bar; each row's info button takes a finger and opens the caller's card.
        TextView title = Views.shownText(screen.findViewById(R.id.toolbar_middle_container), screen.getString(R.string.voicemail_title));
        assertTrue(title.getPaint().measureText(title.getText().toString()) <= title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight());
        assertEquals(List.of(), ScreenWords.about(screen.getWindow().getDecorView(), title.getText().toString()));
        View info = list.getChildAt(0).findViewById(R.id.info_button);
        assertTrue(finger(info));
        Views.tap(info);
        assertEquals(IntentHandlerActivity.class.getName(),
                screen.getPackageManager().resolveActivity(shadowOf(screen).getNextStartedActivity(), 0).activityInfo.name);
        // Heard, then held, his row is selected: its words, its time too, read on the selected ground.
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Mark read and mark unread say their own words, which read on the bar.
        TextView read = screen.findViewById(R.id.mark_as_read);
        TextView unread = screen.findViewById(R.id.mark_as_unread);
        assertTrue(finger(read) && finger(unread) && read.getText().equals(screen.getString(R.string.menu_read)) && unread.getText().equals(screen.getString(R.string.menu_unread)));
        assertEquals(List.of(), ScreenWords.about(screen.getWindow().getDecorView(), title.getText().toString(), read.getText().toString(), unread.getText().toString()));
        Views.tap(screen.findViewById(R.id.mark_as_read));
        await(() -> ((TextView) list.getChildAt(0).findViewById(R.id.top_right_textview)).getCurrentTextColor()
                == screen.getColor(R.color.voicemail_date_text));
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.title_textview, R.id.subtitle_textview, R.id.top_right_textview, R.id.bottom_right_textview}) {
            TextView words = list.getChildAt(0).findViewById(id);
            assertTrue(words.getText() + " reads", words.isShown() && Views.contrast(words) >= 4.5);
        }

        // Played, Bob's voicemail shows its player: call and delete take a finger, and delete asks first.
        list.getChildAt(0).performClick();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Views.tap(list.getChildAt(1));
        for (int i = 0; i < 100 && Views.shown(list, R.id.voicemail_button_delete) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        ImageButton delete = (ImageButton) Views.shown(list, R.id.voicemail_button_delete);
        ImageButton call = (ImageButton) Views.shown(list, R.id.voicemail_button_call);
        assertTrue(finger(call) && finger(delete));
        // The player's play, delete and speaker show their words at a finger's size.
        assertEquals(List.of(), ScreenWords.about(screen.getWindow().getDecorView(), "voicemail_button"));
        // Message shows its lettered placeholder (SMS: Bob has no chat account here), apart from call and delete, and opens his conversation.
        ImageButton message = (ImageButton) Views.shown(list, R.id.voicemail_button_message);
        assertTrue(finger(message) && ScreenWords.lettered(message) && screen.getString(R.string.lkid_message).contentEquals(message.getContentDescription()));
        assertTrue(!message.getDrawable().getConstantState().equals(delete.getDrawable().getConstantState())
                && !message.getDrawable().getConstantState().equals(call.getDrawable().getConstantState()));
        Views.tap(message);
        assertEquals(IntentHandlerActivity.class.getName(),
                screen.getPackageManager().resolveActivity(shadowOf(screen).getNextStartedActivity(), 0).activityInfo.name);
        Views.tap(delete);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.lkid_cancel));

        // Twelve more messages arrive. The newest, played and paused, is scrolled off screen; Bob's, played again,
        // is the one that opens, and the paused one is let go.
        for (int i = 0; i < 12; i++) {
            leaveVoicemail("2001", "+1555010" + (5100 + i), "Caller " + i, 5);
        }
        deliver(DevEnvironmentApplication.server.takePushes("alice").get(0));
        await(() -> list.getAdapter().getItemCount() == 15);
        list.scrollBy(0, -list.computeVerticalScrollOffset());
        Views.tap(list.getChildAt(0));
        await(() -> MediaPlayerManager.getInstance().getPlayer() != null);
        // (once the loading snackbar has gone)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Views.tap(Views.shown(list, R.id.voicemail_button_pause));
        Views.tap(Views.shown(list, R.id.voicemail_button_pause));
        MediaPlayer paused = MediaPlayerManager.getInstance().getPlayer();
        assertTrue(MediaPlayerManager.getInstance().isPaused());
        list.scrollBy(0, list.computeVerticalScrollRange());
        assertNull(Views.shownText(list, "+15550105111"));
        Views.tap(Views.childOf(list, Views.shownText(list, "Bob Baker")));
        await(() -> MediaPlayerManager.getInstance().getPlayer() != paused);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        // Bob's plays; two more messages arrive at once, and his row keeps the player.
        Views.tap(Views.shown(list, R.id.voicemail_button_pause));
        assertTrue(MediaPlayerManager.getInstance().isPlaying());
        leaveVoicemail("2001", "+15550105200", "Caller 12", 5);
        leaveVoicemail("2001", "+15550105201", "Caller 13", 5);
        await(() -> !ContentResolver.isSyncActive(account, AUTHORITY));
        deliver(DevEnvironmentApplication.server.takePushes("alice").get(0));
        await(() -> list.getAdapter().getItemCount() == 17);
        list.scrollBy(0, list.computeVerticalScrollRange());
        assertNotNull(Views.shown(Views.childOf(list, Views.shownText(list, "Bob Baker")), R.id.voicemail_button_pause));
        // A row held while his lies off screen stops it.
        list.scrollBy(0, -list.computeVerticalScrollOffset());
        assertNull(Views.shownText(list, "Bob Baker"));
        list.getChildAt(0).performLongClick();
        assertFalse(MediaPlayerManager.getInstance().isPlaying());
        list.getChildAt(0).performClick();

        // The bar's Back and Call (the voicemail line) show their lettered placeholders at a finger's size:
        // Call dials the line, Back closes the screen.
        View back = screen.findViewById(R.id.toolbar_back_button);
        View callLine = screen.findViewById(R.id.call_vm_menu_img_btn);
        assertTrue(finger(back) && ScreenWords.lettered(back) && screen.getString(R.string.lkid_back).contentEquals(back.getContentDescription()));
        assertTrue(finger(callLine) && ScreenWords.lettered(callLine) && screen.getString(R.string.lkid_call).contentEquals(callLine.getContentDescription()));
        assertTrue(Views.left(back) + back.getWidth() <= Views.left(callLine));
        Views.tap(callLine);
        AppLauncher.nextStarted(CallActivity.class);
        Views.tap(back);
        assertTrue(screen.isFinishing());

        // Opened again, the newest plays, scrolled off screen when the screen is closed: it stops with the screen.
        Views.tap(main.findViewById(R.id.voicemail_header));
        Activity again = run(main, 50, top -> top instanceof SearchableContainerActivity && top != screen);
        RecyclerView rows = again.findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        Views.tap(rows.getChildAt(0));
        await(() -> MediaPlayerManager.getInstance().getPlayer() != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Views.tap(Views.shown(rows, R.id.voicemail_button_pause));
        rows.scrollBy(0, rows.computeVerticalScrollRange());
        Views.tap(again.findViewById(R.id.toolbar_back_button));
        run(again, 10, top -> again.isDestroyed());
        assertFalse(MediaPlayerManager.getInstance().isPlaying());
    }

    private static boolean finger(View control) {
        return control.isShown() && Views.takesFinger(control);
    }

    /** A data message as Firebase hands it to the app's messaging service, on a worker thread. */
    private static void deliver(Map<String, String> data) throws Exception {
        FuzeFcmListenerService service = Robolectric.setupService(FuzeFcmListenerService.class);
        RemoteMessage message = new RemoteMessage.Builder("push@fcm").setData(data).build();
        Executors.newSingleThreadExecutor().submit(() -> service.onMessageReceived(message)).get();
    }

    /** The phone system's deposit of a recorded message in a mailbox, signed with its key (backend.json). */
    private static void leaveVoicemail(String mailbox, String callerId, String name, int seconds) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL("http://" + FuzeScopeDev.HOST + ":" + FuzeScopeDev.port
                + "/citadel/mailboxes/" + mailbox + "/voicemails").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", "Bearer dev-phone-system-key");
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(("{\"callerId\":\"" + callerId + "\",\"name\":\"" + name + "\",\"duration\":" + seconds + "}")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
