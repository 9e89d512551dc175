package com.valrivio.fuzeapp.ui.fuzecc;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.statusreporting.PickupGroupRingingNotification;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.calls.views.supervisor.SupervisorActiveCallFragment;
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCTransferQueueCallFragment;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.main.calling.CallsBoardLiveTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

/** A supervisor, on the contact-centre board of a tablet, listens to an agent's queue call and handles the queue's waiting calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw800dp-w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QueueCallsSupervisionTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void supervisorListensToAQueueCallAndTakesAWaitingOne() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        await(SipFacade::isSipAccountRegistered);

        // Erin calls the sales line; its agent Bob answers.
        DeskPhone erin = DeskPhone.of("erin", "erin-secret");
        DeskPhone bob = DeskPhone.of("bob", "bob-secret");
        JsonObject sales = erin.dial("sales");
        assertEquals("RINGING", sales.get("state").getAsString());
        bob.act(sales.get("id").getAsString(), "answer");

        // On the contact-centre board Alice opens the sales queue: Bob is on a call she can monitor.
        Views.tap(main.findViewById(R.id.navigation_cc));
        // On the tablet too every tab shows its word.
        CallsBoardLiveTest.tabsShowTheirWords(main);
        Views.tap(row(main, R.id.queue_name, "Sales line").findViewById(R.id.queue_name));
        // Her finger waits for his row to show him on a call, with its monitor button.
        View agent = onCall(main, "Bob Baker", true);
        // His row's recording state reads on its green.
        assertTrue(Views.contrast(agent.findViewById(R.id.recording_status_text)) >= 4.5);
        Views.tap(agent.findViewById(R.id.icon_monitor));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals("Listen", ((TextView) modes.getChildAt(0).findViewById(R.id.bottomSheetIconName)).getText().toString());
        Views.tap(modes.getChildAt(0));

        // The phone system rings her line with the listening leg; the call screen takes it as the
        // supervisor's screen, and she taps Whisper, then Join, on its monitor banner.
        String monitored = sales.get("id").getAsString();
        DeskPhone alice = DeskPhone.of("alice", "alice-secret");
        CallActivity screen = (CallActivity) WizardSignIn.runUntil(main, top -> top instanceof CallActivity);
        await(() -> "LISTENING".equals(monitorStatus(alice, monitored)));
        Fragment supervising = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(supervising), supervising instanceof SupervisorActiveCallFragment);
        // Her main screen's banner counts the leg's time from when it connected.
        Chronometer time = main.findViewById(R.id.noticeBannerTime);
        assertTrue(time.getText().toString(), time.isShown() && SystemClock.elapsedRealtime() - time.getBase() < Duration.ofMinutes(10).toMillis());
        // The modes' titles and subtitles read on the call's ground.
        for (int id : new int[] {R.id.join_title, R.id.join_subtitle, R.id.listen_title, R.id.listen_subtitle,
                R.id.whisper_title, R.id.whisper_subtitle}) {
            assertTrue(Views.contrast(supervising.getView().findViewById(id)) >= 4.5);
        }
        // Join, Listen and Whisper, and the call's controls, take a finger and show their words.
        assertEquals(List.of(), ScreenWords.about(screen.getWindow().getDecorView(), "button_join", "button_listen", "button_whisper", "active_call_"));
        Views.tap(supervising.getView(), "Whisper");
        await(() -> "WHISPERING".equals(monitorStatus(alice, monitored)));
        Views.tap(supervising.getView(), "Join");
        await(() -> "JOINED".equals(monitorStatus(alice, monitored)));
        // Hanging up ends her part only: Bob and Erin talk on, no longer monitored.
        Views.tap(supervising.getView().findViewById(R.id.btn_call));
        await(() -> monitorStatus(alice, monitored) == null);
        assertEquals("CONNECT", bob.calls().get(0).get("callState").getAsString());
        // Her call screen closes, and the banner with it.
        WizardSignIn.runUntil(screen, top -> screen.isDestroyed());
        assertFalse(time.isShown());

        // Frank and Dave call the support line, whose agents are signed out: both calls wait.
        DeskPhone frank = DeskPhone.of("frank", "frank-secret");
        DeskPhone dave = DeskPhone.of("dave", "dave-secret");
        assertEquals("WAITING", frank.dial("support").get("state").getAsString());
        assertEquals("WAITING", dave.dial("support").get("state").getAsString());
        Views.tap(main.findViewById(R.id.queue_details_back_button), "Back");
        Views.tap(row(main, R.id.queue_name, "Support line").findViewById(R.id.queue_name));
        row(main, R.id.caller_number, "+1 555-010-2006");
        View davesCall = row(main, R.id.caller_number, "+1 555-010-2003");
        // Her finger scrolls the waiting calls until Dave's shows whole.
        RecyclerView waiting = (RecyclerView) davesCall.getParent();
        waiting.scrollBy(0, davesCall.getBottom() - waiting.getHeight());
        davesCall = row(main, R.id.caller_number, "+1 555-010-2003");
        // His wait time reads on its own dark ground; Answer and Transfer each take a finger.
        assertEquals(List.of(), ScreenWords.about(main.getWindow().getDecorView(),
                ((TextView) davesCall.findViewById(R.id.caller_waittime)).getText().toString()));
        float dp = main.getResources().getDisplayMetrics().density;
        assertTrue(davesCall.findViewById(R.id.caller_answer).getHeight() >= 48 * dp
                && davesCall.findViewById(R.id.caller_transfer).getHeight() >= 48 * dp);

        // She transfers Dave's call to the sales line, where it waits for Bob.
        Views.tap(davesCall, "Transfer");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment transfer = (DialogFragment) fragment(main.getSupportFragmentManager(), CCTransferQueueCallFragment.class);
        Views.tap(row(transfer.getDialog().getWindow().getDecorView(), R.id.title_textview, "Sales line"));
        await(() -> queueCalls(alice, "sales").contains("+15550102003 WAITING"));
        assertEquals(List.of("+15550102006 WAITING"), queueCalls(alice, "support"));

        // She takes Frank's call herself: her line rings, she answers on the call screen, and the
        // call leaves the queue for her. The list has changed since, so her row is found again.
        Views.tap(row(main, R.id.caller_number, "+1 555-010-2006"), "Answer");
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        await(() -> shadowOf(notifications).getNotification(PickupGroupRingingNotification.PICKUP_GROUP_RINGING_NOTIFICATION) != null);
        CallActivity taking = Robolectric.buildActivity(CallActivity.class, shadowOf(shadowOf(notifications)
                .getNotification(PickupGroupRingingNotification.PICKUP_GROUP_RINGING_NOTIFICATION).fullScreenIntent).getSavedIntent())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Views.tap(taking.findViewById(R.id.btn_answer));
        await(() -> alice.calls().stream().anyMatch(c -> "+15550102006".equals(c.get("callerIdNumber").getAsString())
                && "CONNECT".equals(c.get("callState").getAsString())));
        assertEquals(List.of("+15550102006 CONNECTED"), queueCalls(alice, "support"));

        // Back on the sales line, Bob still talks to Erin; once Erin hangs up, his row drops the call.
        Views.tap(main.findViewById(R.id.queue_details_back_button), "Back");
        Views.tap(row(main, R.id.queue_name, "Sales line").findViewById(R.id.queue_name));
        onCall(main, "Bob Baker", true);
        erin.act(monitored, "end");
        assertFalse(queueCalls(alice, "sales").stream().anyMatch(c -> c.endsWith("CONNECTED")));
        View free = onCall(main, "Bob Baker", false);
        assertEquals("", ((TextView) free.findViewById(R.id.caller_name)).getText().toString());
        // Twelve seconds on, his row still shows no call: the ended call does not come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("", ((TextView) onCall(main, "Bob Baker", false).findViewById(R.id.caller_name)).getText().toString());

        // Her monitoring over, she can monitor Bob's next call: his monitor button shows the modes again.
        bob.act(erin.dial("sales").get("id").getAsString(), "answer");
        Views.tap(onCall(main, "Bob Baker", true).findViewById(R.id.icon_monitor));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Runs the main looper on its clock until the agent's row shows him on a call (with its monitor button laid out),
     * or not; returns the row.
     */
    private static View onCall(Activity activity, String agent, boolean onCall) throws InterruptedException {
        String shows = activity.getString(R.string.fuzeloc_queues_oncall);
        View found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            View row = row(activity.getWindow().getDecorView(), R.id.agent_name, agent);
            View monitor = row == null ? null : row.findViewById(R.id.icon_monitor);
            if (row != null && shows.equals(((TextView) row.findViewById(R.id.agent_status)).getText().toString()) == onCall
                    && (!onCall || monitor.isShown() && monitor.getWidth() > 0)) {
                found = row;
            }
        }
        if (found == null) {
            throw new AssertionError(agent + (onCall ? " shows no call" : " still shows a call"));
        }
        return found;
    }

    /** The calls of a queue at the phone system: "callerIdNum currentState" each. */
    private static List<String> queueCalls(DeskPhone supervisor, String queue) {
        try {
            List<String> out = new ArrayList<>();
            for (JsonElement c : supervisor.get("synapse/queues/" + queue + "/calls").getAsJsonArray()) {
                JsonObject a = c.getAsJsonObject().getAsJsonObject("attributes");
                out.add(a.get("callerIdNum").getAsString() + " " + a.get("currentState").getAsString());
            }
            return out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown fragment of the given type, among the activity's fragments and theirs. */
    private static Fragment fragment(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return f;
            }
            Fragment inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** How the call is monitored at the phone system, as its queue's supervisor sees it. */
    private static String monitorStatus(DeskPhone supervisor, String callId) {
        try {
            JsonElement status = supervisor.get("synapse/queues/sales/calls/" + callId).getAsJsonObject()
                    .getAsJsonObject("attributes").get("monitorStatus");
            return status == null || status.isJsonNull() ? null : status.getAsString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper on its clock until a list row holding the given text under id shows; returns the row. */
    private static View row(Activity activity, int id, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            found = row(activity.getWindow().getDecorView(), id, text);
        }
        if (found == null) {
            throw new AssertionError("No row " + text);
        }
        return found;
    }

    /** The row (a direct child of a list) holding a view of the given id with the given text. */
    private static View row(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            View row = root;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
