package com.valrivio.fuzeapp.fcm;

import static host.AppLauncher.nextStarted;
import static host.MainLooper.await;
import static host.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.statusreporting.PickupGroupRingingNotification;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.calls.views.IncomingCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.ratings.CallRatingDialogActivity;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import host.SignedInAppLauncher;
import host.Views;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A call to the user's line arrives as a push: the app registers its SIP line, rings with the caller and answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IncomingCallPushTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void pushRegistersTheLineRingsWithTheCallerAndTheCallIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SignedInAppLauncher.signIn("alice", "alice-secret") instanceof MainActivity);

        // The phone lies locked when the call comes in.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // The push service hands the device its token, and the app subscribes to the pushes of her
        // line's calls.
        FuzeFcmListenerService fcm = Robolectric.buildService(FuzeFcmListenerService.class).create().get();
        fcm.onNewToken("fcm-alice-phone");
        await(() -> DevEnvironmentApplication.server.subscribed("alice", "/users/me/peers/2001/invite", null));
        // Bob's desk phone dials Alice's extension; the phone system rings her line.
        DeskPhone bob = DeskPhone.of("bob", "bob-secret");
        JsonObject call = bob.dial("2001");
        assertEquals("RINGING", call.get("state").getAsString());
        // The push service hands the phone system's push to her device.
        List<Map<String, String>> pushes = DevEnvironmentApplication.server.takePushes("alice");
        assertFalse(pushes.isEmpty());
        for (Map<String, String> push : pushes) {
            assertEquals("/users/me/peers/2001/invite", push.get("path"));
            fcm.onMessageReceived(new RemoteMessage.Builder("push@fcm").setData(push).build());
        }

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        await(() -> shadowOf(notifications).getNotification(PickupGroupRingingNotification.PICKUP_GROUP_RINGING_NOTIFICATION) != null);
        Notification ringing = shadowOf(notifications).getNotification(PickupGroupRingingNotification.PICKUP_GROUP_RINGING_NOTIFICATION);
        Intent intent = shadowOf(ringing.fullScreenIntent).getSavedIntent();
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof IncomingCallFragment);
        assertTrue(texts(shown.getView()).contains("Bob Baker"));
        assertTrue(texts(shown.getView()).contains("+1 555-010-2002"));
        // The caller's name and number and the Ignore, Decline and Answer labels read on the call screen's ground.
        for (TextView word : new TextView[] {Views.shownText(shown.getView(), "Bob Baker"),
                shown.getView().findViewById(R.id.call_subtitle1), shown.getView().findViewById(R.id.ignore_text),
                Views.shownText(shown.getView(), app.getString(R.string.kdecline)), shown.getView().findViewById(R.id.answer_text)}) {
            assertTrue(word.getText().toString(), Views.contrast(word) >= 4.5);
        }

        // Ignore, Decline and Answer take a finger and show their words.
        assertEquals(List.of(), host.ScreenWords.check(screen));
        // Alice is in a pickup group, so her call screen answers with a button: the call connects
        // here and at the phone system.
        Views.tap(shown.getView().findViewById(R.id.btn_answer));
        shadowOf(Looper.getMainLooper()).idle();
        CallData answered = SipFacade.getListOfActiveCallData().get(0);
        Fragment active = screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(answered.getId()));
        assertTrue(String.valueOf(active), active instanceof ActiveCallFragment && active.isAdded());
        assertTrue(answered.isConnected());
        await(() -> state(bob, call) .equals("CONNECT"));

        // The call's controls take a finger and show their words.
        assertEquals(List.of(), host.ScreenWords.check(screen));
        // Hold and mute from the call screen, then back.
        View hold = active.getView().findViewById(R.id.active_call_hold_btn);
        View mute = active.getView().findViewById(R.id.active_call_mute_btn);
        Views.tap(hold);
        await(answered::isOnHold);
        Views.tap(mute);
        await(answered::isMuted);
        Views.tap(hold);
        await(() -> !answered.isOnHold());
        Views.tap(mute);
        await(() -> !answered.isMuted());

        // After talking longer than the tenant's shortest rated call (2 s) she hangs up: the call
        // ends at the phone system and the app asks how it went.
        Thread.sleep(2500);
        Views.tap(active.getView().findViewById(R.id.btn_call));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SipFacade.getListOfActiveCallData().isEmpty());
        await(() -> state(bob, call).isEmpty());
        Intent rating = nextStarted(CallRatingDialogActivity.class);
        assertEquals("+1 555-010-2002", rating.getStringExtra("call.number"));

        // The dialog finds the call in her history (brought by the realtime channel) and shows its
        // stars; a star sends the rating and thanks her.
        await(() -> answeredCalls() == 1);
        CallRatingDialogActivity dialog = Robolectric.buildActivity(CallRatingDialogActivity.class, rating).setup().get();
        await(() -> dialog.findViewById(R.id.rating_dialog_root).isShown());
        RecyclerView stars = dialog.findViewById(R.id.unselected_star_rating);
        assertEquals(5, stars.getAdapter().getItemCount());
        Views.tap(stars.getChildAt(stars.getChildCount() - 1).findViewById(R.id.star_rating));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.lkid_send_feedback_thank_you), ShadowToast.getTextOfLatestToast());

        // Asked again, she closes the dialog with a touch on the word of its close, which shows its placeholder too.
        CallRatingDialogActivity asked = Robolectric.buildActivity(CallRatingDialogActivity.class, rating).setup().get();
        await(() -> asked.findViewById(R.id.rating_dialog_root).isShown());
        assertNotNull(Views.find(asked.findViewById(R.id.cross), ImageView.class).getDrawable());
        assertTrue(Views.reads(Views.shownText(asked.getWindow().getDecorView(), app.getString(R.string.lkid_close))));
        Views.tap(asked.getWindow().getDecorView(), app.getString(R.string.lkid_close));
        assertTrue(asked.isFinishing());

        callEndsWhenTheNetworkGoes(app, fcm, bob);
    }

    /** Bob calls again and she answers; when her phone loses its network the app tells her the call ended for it. */
    private static void callEndsWhenTheNetworkGoes(Application app, FuzeFcmListenerService fcm, DeskPhone bob) throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification before = shadowOf(notifications).getNotification(PickupGroupRingingNotification.PICKUP_GROUP_RINGING_NOTIFICATION);
        JsonObject call = bob.dial("2001");
        for (Map<String, String> push : DevEnvironmentApplication.server.takePushes("alice")) {
            fcm.onMessageReceived(new RemoteMessage.Builder("push@fcm").setData(push).build());
        }
        await(() -> {
            Notification n = shadowOf(notifications).getNotification(PickupGroupRingingNotification.PICKUP_GROUP_RINGING_NOTIFICATION);
            return n != null && n != before;
        });
        Intent intent = shadowOf(shadowOf(notifications).getNotification(PickupGroupRingingNotification.PICKUP_GROUP_RINGING_NOTIFICATION)
                .fullScreenIntent).getSavedIntent();
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Views.tap(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.btn_answer));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> state(bob, call).equals("CONNECT"));

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.call_ended_because_interruption), ShadowToast.getTextOfLatestToast());
    }

    /** The answered calls of the app's call history. */
    private static int answeredCalls() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FuzeContract.History.CONTENT_URI,
                null, "history_mime = ? AND history_info5 = ?", new String[] {"call", "completed"}, null)) {
            return c.getCount();
        }
    }

    /** The call's state at the phone system as Bob sees his calls; "" once it is over. */
    private static String state(DeskPhone phone, JsonObject call) {
        for (JsonObject c : phone.calls()) {
            if (c.get("id").equals(call.get("id"))) {
                return c.get("callState").getAsString();
            }
        }
        return "";
    }
}
