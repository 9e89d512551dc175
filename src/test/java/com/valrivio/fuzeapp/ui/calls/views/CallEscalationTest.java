package com.valrivio.fuzeapp.ui.calls.views;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.valrivio.fuzeapp.util.PresenceUtil;

import host.BackendUser;
import host.Frames;
import host.Views;
import host.WizardSignIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A call between two users of the app goes to video: their devices trade capabilities over the back end, so
 * Alice's camera button escalates the call, and her video screen opens once Bob's device accepts; a video call
 * that Bob's device offers opens it on hers too. Bob's device is played over HTTP: its realtime channel hears
 * Alice's device, and it posts its own signals to the notification service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallEscalationTest {

    private static final String ALICE = "user_1001@fuzeapp-unified-clients";
    private static final String BOB = "user_1002@fuzeapp-unified-clients";

    private BackendUser bob;
    private String channel;
    private CallActivity screen;
    private String sipId;
    private long after;
    private final List<JsonObject> heard = new ArrayList<>();

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aCallGoesToVideoFromEitherSide() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        bob = BackendUser.signIn("bob", "bob-secret");
        channel = bob.send("POST", "medusa/channels", "{}").getAsJsonObject().get("channelId").getAsString();
        bob.send("POST", "medusa/channels/" + channel + "/subscriptions",
                "{\"sender\": \"" + ALICE + "\", \"path\": \"/users/me/calls/*\"}");
        // Alice turns do-not-disturb on from the drawer.
        Views.tap(main.findViewById(R.id.toolbar_board_drawer_button));
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        Views.tap(main.findViewById(R.id.dnd_switch));
        assertTrue(PresenceUtil.isDoNotDisturbModeActive());
        drawer.closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Bob's device offers video: the call message opens Alice's video screen, and her device accepts.
        View call = callBob(main);
        // The call's name, number and time read on the call screen's gradient.
        assertRead(call, R.id.call_user_title, R.id.call_subtitle1, R.id.call_duration);
        signal("smedia", message("CALL"));
        await(() -> call.findViewById(R.id.escalation_fragment_layout).isShown() && heard("smedia", "ACCEPT_CALL") != null);
        // Her video and audio buttons say what they are.
        assertNotNull(Views.shownText(call.findViewById(R.id.escalation_fragment_layout), "Video"));
        assertNotNull(Views.shownText(call.findViewById(R.id.escalation_fragment_layout), "Audio"));
        assertNotNull(Views.shownText(call.findViewById(R.id.escalation_fragment_layout), "Chat"));
        // The whole video screen, its control row's buttons, resume, hide-my-video, the menu and the title, takes a finger
        // and shows its words.
        assertEquals(List.of(), host.ScreenWords.check(screen.getWindow().getDecorView()));
        // Their labels, and his name and number under them, read on the video screen's ground.
        assertRead(call.findViewById(R.id.escalation_fragment_layout), R.id.text_audio, R.id.text_mic, R.id.text_video,
                R.id.text_ssfc, R.id.text_exit, R.id.call_user_title, R.id.call_subtitle1);
        Views.tap(call.findViewById(R.id.escalation_fragment_layout).findViewById(R.id.btn_exit));
        await(() -> SipFacade.getListOfActiveCallData().isEmpty());
        WizardSignIn.runUntil(screen, top -> screen.isDestroyed());
        // The video screen shared no screen, so her do-not-disturb stays on.
        assertTrue(PresenceUtil.isDoNotDisturbModeActive());

        // On a phone set to Turkish her device's signals keep their names: a call to Bob still trades capabilities.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            callBob(main);
        } finally {
            Locale.setDefault(before);
        }
        DeskPhone.of("bob", "bob-secret").act(sipId, "end");
        await(() -> SipFacade.getListOfActiveCallData().isEmpty());
        WizardSignIn.runUntil(screen, top -> screen.isDestroyed());

        // Alice's camera button offers video; once Bob's device accepts, hers (the active peer of the two, by
        // the hashes of call id and user ids) offers and his answers with his camera: her screen waits for it.
        View again = callBob(main);
        Views.tap(again.findViewById(R.id.active_call_video));
        await(() -> again.findViewById(R.id.escalation_fragment_layout).isShown() && heard("smedia", "CALL") != null);
        signal("smedia", message("ACCEPT_CALL"));
        await(() -> heard("smedia", "OFFER") != null);
        JsonObject answer = message("ANSWER");
        answer.addProperty("cameraStreamId", "bob-camera");
        answer.add("sessionDescription", JsonParser.parseString("{\"type\": \"answer\", \"sdp\": \"v=0\"}"));
        signal("smedia", answer);
        await(() -> again.findViewById(R.id.waiting_view).isShown());
        // His awaited video covers his profile, so his name shows once, in the video screen's title.
        View waiting = again.findViewById(R.id.waiting_view);
        ViewGroup layers = (ViewGroup) waiting.getParent();
        assertTrue(layers.indexOfChild(again.findViewById(R.id.profile_container)) < layers.indexOfChild(waiting));
        // From the video screen's More she shares her screen: the stop bar shows, and the buttons with their labels
        // stay clear of the awaited video's picture and words.
        View video = again.findViewById(R.id.escalation_fragment_layout);
        // The video screen's More (its switcher shows MORE) and back take a finger and show their words; opened, the menu's
        // keypad, more, hold and add do too (the tap on More checks that screen).
        assertEquals(List.of(), host.ScreenWords.check(screen.getWindow().getDecorView()));
        Views.tap(video.findViewById(R.id.active_meeting_menu_button));
        Views.tap(video.findViewById(R.id.more_action));
        MaterialDialog more = (MaterialDialog) ShadowDialog.getLatestDialog();
        int share = Views.indexOfText(more.getListView(), "Share screen");
        more.getListView().performItemClick(more.getListView().getChildAt(share), share, share);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.findViewById(R.id.stop_sharing_btn).isShown());
        assertEquals(List.of(), host.ScreenWords.check(screen.getWindow().getDecorView()));
        View buttons = video.findViewById(R.id.bottom_floating_button_layout);
        assertTrue(Views.top(buttons) + buttons.getHeight() <= Views.top(video.findViewById(R.id.waiting_avatar)));
        assertTrue(Views.top(buttons) + buttons.getHeight() <= Views.top(video.findViewById(R.id.profile_container)));
        // Over the video screen, she hangs up from its buttons.
        Views.tap(again.findViewById(R.id.escalation_fragment_layout).findViewById(R.id.btn_exit));
        await(() -> SipFacade.getListOfActiveCallData().isEmpty());
    }

    /**
     * Alice calls Bob's extension from the dialpad and his phone answers; once connected, her device announces
     * what it can do to his, and his answers: her camera button is on. Returns her call screen.
     */
    private View callBob(MainActivity main) throws Exception {
        Views.tap(main.findViewById(R.id.navigation_dialer));
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        View dialpad = boards.getFragmentAt(boards.getCurrentItem()).getView();
        for (int key : new int[] {R.id.two, R.id.zero, R.id.zero, R.id.two}) {
            Views.tap(dialpad.findViewById(R.id.dialpad_table).findViewById(key));
        }
        Views.tap(dialpad.findViewById(R.id.btn_call));
        screen = (CallActivity) WizardSignIn.runUntil(main, top -> top instanceof CallActivity && !top.isFinishing());
        DeskPhone phone = DeskPhone.of("bob", "bob-secret");
        await(() -> phone.calls().size() == 1);
        sipId = phone.calls().get(0).get("id").getAsString();
        heard.clear();
        phone.act(sipId, "answer");
        await(() -> !SipFacade.getListOfActiveCallData().isEmpty() && SipFacade.getListOfActiveCallData().get(0).isConnected());
        View call = screen.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(SipFacade.getListOfActiveCallData().get(0).getId())).getView();
        await(() -> heard("capabilities", null) != null);
        signal("capabilities", JsonParser.parseString(
                "{\"audio\": true, \"video\": true, \"ss\": true, \"sdpUnifiedPlan\": true, \"sdpPlanB\": true}"));
        await(() -> heard("capabilities_ack", null) != null && call.findViewById(R.id.active_call_video).isActivated());
        return call;
    }

    /** Each of the shown words of these ids under root reads on what the window draws under it. */
    private static void assertRead(View root, int... ids) {
        for (int id : ids) {
            TextView words = root.findViewById(id);
            assertTrue(words.getText() + " reads", words.isShown() && Views.contrast(words) >= 4.5);
        }
    }

    /** Bob's device sends Alice's device a signal on this call, as the app posts one. */
    private void signal(String event, JsonElement data) throws Exception {
        JsonObject content = new JsonObject();
        content.addProperty("event", event);
        content.add("data", data);
        JsonObject notification = new JsonObject();
        notification.addProperty("path", "/users/1001/calls/" + sipId);
        notification.addProperty("sender", BOB);
        notification.add("content", content);
        bob.send("POST", "api/v1/notifications", notification.toString());
    }

    private JsonObject message(String type) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("callId", sipId);
        m.addProperty("from", "1002");
        m.addProperty("to", "1001");
        m.add("participants", JsonParser.parseString("[[\"1002\", \"CALLING\"], [\"1001\", \"ACTIVE\"]]"));
        return m;
    }

    /** The first signal with event (and, if given, type) that Bob's device has heard from Alice's on this call. */
    private JsonObject heard(String event, String type) {
        try {
            for (JsonElement e : bob.send("GET", "medusa/channels/" + channel + "/events?after=" + after, null).getAsJsonArray()) {
                after = Math.max(after, e.getAsJsonObject().get("id").getAsLong());
                JsonObject got = e.getAsJsonObject().getAsJsonObject("event");
                if (got.get("path").getAsString().equals("/users/me/calls/" + sipId)) {
                    heard.add(got.getAsJsonObject("content"));
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (JsonObject c : heard) {
            if (event.equals(c.get("event").getAsString())
                    && (type == null || type.equals(c.getAsJsonObject("data").get("type").getAsString()))) {
                return c;
            }
        }
        return null;
    }
}
