package com.valrivio.fuzeapp.ui.fuzecc;

import static host.WizardSignIn.awaitInTime;
import static host.WizardSignIn.awaitSteadily;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.fuzecc.adapters.AgentListAdapter;
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCQueueDetailsFragment;
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCWatchListFragment;
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCWatchListPickerFragment;

import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * On a supervisor's board (a tablet's), an agent's answered queue calls count in his row while it is
 * open and an ended one leaves it, a priority set on his static queue's peer shows in his details, one
 * on his dynamic queue is overridden from them (one the phone system refuses is not shown), and the
 * watchlist picker adds him.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw800dp-w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgentCallsPriorityWatchlistTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void answeredCallsAndPriorityShowAndThePickerWatchesBob() throws Exception {
        Activity main = WizardSignIn.signIn("alice", "alice-secret");
        // Erin calls the sales line (static); Bob answers. Alice, from her desk's web client, gives
        // Bob's peer on it priority 5 (the app offers it only on dynamic queues).
        JsonObject sales = DeskPhone.of("erin", "erin-secret").dial("sales");
        DeskPhone bob = DeskPhone.of("bob", "bob-secret");
        bob.act(sales.get("id").getAsString(), "answer");
        BackendUser alice = BackendUser.signIn("alice", "alice-secret");
        String peer = alice.send("GET", "synapse/queues/sales/agents", null).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("attributes").getAsJsonArray("peers").get(0).getAsJsonObject().get("peerName").getAsString();
        alice.send("POST", "synapse/queues/sales/penalty", "{\"peerName\":\"" + peer + "\",\"penalty\":5}");

        // Her board's sales line: Bob's row counts his call; his details show the priority.
        Views.tap(main.findViewById(R.id.navigation_cc));
        View root = main.getWindow().getDecorView();
        RecyclerView queues = main.findViewById(R.id.queueListRecyclerView);
        awaitInTime(() -> Views.shownText(queues, "Sales line") != null);
        Views.tap(queues, "Sales line");
        RecyclerView[] agents = new RecyclerView[1];
        awaitInTime(() -> (agents[0] = Views.list(root, AgentListAdapter.class)) != null
                && ContactCenterAgentsTest.rows(agents[0], R.id.agent_name, R.id.agent_calls).equals(List.of("Bob Baker 1")));
        View details = fragment(((FragmentActivity) main).getSupportFragmentManager(), CCQueueDetailsFragment.class).requireView();
        ContactCenterBoardTest.assertCellsUnderTitles(details.findViewById(R.id.queues_header), agents[0].getChildAt(0), new int[][] {
                {R.id.agent_toggle, R.id.avatar, R.id.agent_name}, {R.id.calls_toggle, R.id.agent_calls, R.id.agent_calls},
                {R.id.status_toggle, R.id.agent_status, R.id.agent_status}});
        // His extension reads on his row's green; each of the calls-today numbers stands under its label.
        assertTrue(Views.reads(agents[0].getChildAt(0).findViewById(R.id.agent_extension)));
        View today = details.findViewById(R.id.calls_today);
        // The details' words read (their stats' dashes too), and Set up alerts, the wait time sort and his row's buttons take a finger.
        Frames.run(main, 1000);
        // The abandoned share's dash takes the colour the code gives it (SITHelpers.handleAlert: the app-wide
        // generic_description_color, thin at this density): its one fault is named.
        ScreenWords.names("'-' reads 4.00:1 on #FFFFFF", "SITHelpers.handleAlert, first-commit code, gives the abandoned share's"
                + " dash generic_description_color, the app-wide colour of descriptions");
        assertEquals(List.of(), ScreenWords.check(main));
        for (int[] pair : new int[][] {{R.id.today_calls_abandoned_title, R.id.today_calls_abandoned},
                {R.id.today_calls_completed_title, R.id.today_calls_completed}, {R.id.today_calls_service_level_title, R.id.today_calls_service_level}}) {
            TextView label = today.findViewById(pair[0]);
            TextView number = today.findViewById(pair[1]);
            assertTrue(label.getText() + " over " + number.getText(), label.isShown() && label.length() > 0 && number.isShown()
                    && Views.top(number) >= Views.top(label) + label.getHeight());
        }
        // While the details are open, Erin's call ends and leaves his row; the call he answers next counts.
        bob.act(sales.get("id").getAsString(), "end");
        awaitInTime(() -> ContactCenterAgentsTest.rows(Views.list(root, AgentListAdapter.class), R.id.agent_name, R.id.caller_number).equals(List.of("Bob Baker")));
        bob.act(DeskPhone.of("frank", "frank-secret").dial("sales").get("id").getAsString(), "answer");
        awaitInTime(() -> ContactCenterAgentsTest.rows(Views.list(root, AgentListAdapter.class), R.id.agent_name, R.id.agent_calls).equals(List.of("Bob Baker 2")));
        Views.tap(Views.childOf(Views.list(root, AgentListAdapter.class), Views.shownText(Views.list(root, AgentListAdapter.class), "Bob Baker")).findViewById(R.id.agent_status));
        awaitInTime(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.agent_priority_level) != null);
        assertEquals("5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.agent_priority_level)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // On the support line (dynamic), once Bob signs in to it, she overrides his priority herself.
        BackendUser.signIn("bob", "bob-secret").send("POST", "synapse/queues/support/login", "{\"peerName\":\"" + peer + "\"}");
        // Back and Override priority take a finger: 48dp each way.
        View back = Views.shownText(main.findViewById(R.id.queue_details_back_button), "Back");
        assertTrue(Views.takesFinger(back));
        Views.tap(back);
        awaitInTime(() -> Views.shownText(main.findViewById(R.id.queueListRecyclerView), "Support line") != null);
        Frames.run(main, 1000);
        assertEquals(List.of(), ScreenWords.check(main));
        Views.tap(main.findViewById(R.id.queueListRecyclerView), "Support line");
        awaitSteadily(() -> Views.shownText(Views.list(root, AgentListAdapter.class), "Bob Baker") != null);
        Views.tap(Views.childOf(Views.list(root, AgentListAdapter.class), Views.shownText(Views.list(root, AgentListAdapter.class), "Bob Baker")).findViewById(R.id.agent_status));
        awaitInTime(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.agent__override_priority) != null);
        View override = ShadowDialog.getLatestDialog().findViewById(R.id.agent__override_priority);
        assertTrue(Views.takesFinger(override));
        Views.tap(override);
        awaitInTime(() -> ShadowDialog.getLatestDialog().findViewById(R.id.applyButton) != null);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.number_picker)).setValue(7);
        assertTrue(Views.takesFinger(ShadowDialog.getLatestDialog().findViewById(R.id.applyButton)));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.applyButton));
        awaitInTime(() -> penalty(alice, "support", peer) == 7);
        // She overrides it again as Bob signs out of the line from his desk: the phone system refuses, and
        // his details keep the 7 it holds and say so. He signs in again.
        TextView level = override.getRootView().findViewById(R.id.agent_priority_level);
        Views.tap(override);
        awaitInTime(() -> ShadowDialog.getLatestDialog().findViewById(R.id.applyButton) != null);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.number_picker)).setValue(9);
        BackendUser desk = BackendUser.signIn("bob", "bob-secret");
        desk.send("POST", "synapse/queues/support/logout", "{\"peerName\":\"" + peer + "\"}");
        awaitInTime(() -> main.getString(R.string.fuzeloc_agent_priority_change_priority).equals(((TextView) override).getText().toString()));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.applyButton));
        awaitInTime(() -> main.getString(R.string.lkid_e_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", level.getText().toString());
        desk.send("POST", "synapse/queues/support/login", "{\"peerName\":\"" + peer + "\"}");
        // A tap on his name, once his row is back after the queues' reload, opens his profile in the
        // details' end drawer.
        awaitSteadily(() -> Views.shownText(Views.list(root, AgentListAdapter.class), "Bob Baker") != null);
        Views.tap(Views.list(root, AgentListAdapter.class), "Bob Baker");
        DrawerLayout drawer = main.findViewById(R.id.end_drawer);
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.END)
                && Views.shownText(main.findViewById(R.id.agent_profile_drawer), "Bob Baker") != null);

        // The watchlist, empty: its picker finds Bob by "bo" and adds him.
        Views.tap(((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).view);
        View watchlist = fragment(((FragmentActivity) main).getSupportFragmentManager(), CCWatchListFragment.class).requireView();
        String add = main.getString(R.string.fuzeloc_watchlist_addtowatchlist);
        awaitInTime(() -> Views.shownText(watchlist, add) != null);
        Views.tap(Views.shownText(watchlist, add));
        Fragment[] sheet = new Fragment[1];
        awaitInTime(() -> (sheet[0] = fragment(((FragmentActivity) main).getSupportFragmentManager(), CCWatchListPickerFragment.class)) != null
                && sheet[0].getView() != null && sheet[0].getView().isShown());
        View picker = sheet[0].requireView();
        ((EditText) picker.findViewById(R.id.watchlist_picker_search)).setText("bo");
        RecyclerView found = picker.findViewById(R.id.agents_list);
        awaitInTime(() -> Views.shownText(found, "Add") != null);
        assertEquals(List.of("Bob Baker"), ContactCenterAgentsTest.rows(found, R.id.agent_name));
        // Add takes a finger: 48dp each way.
        View addBob = Views.shownText(found, "Add");
        assertTrue(Views.takesFinger(addBob));
        Views.tap(Views.shownText(found, "Add"));
        awaitInTime(() -> Views.shownText(found, "Added") != null);
        assertTrue(alice.send("GET", "synapse/users/me/agents/watched", null).toString().contains("Bob Baker"));
    }

    /** The priority (penalty) of the peer on the queue at the phone system. */
    private static int penalty(BackendUser user, String queue, String peer) {
        try {
            for (JsonElement agent : user.send("GET", "synapse/queues/" + queue + "/agents", null).getAsJsonArray()) {
                for (JsonElement p : agent.getAsJsonObject().getAsJsonObject("attributes").getAsJsonArray("peers")) {
                    if (peer.equals(p.getAsJsonObject().get("peerName").getAsString())) {
                        return p.getAsJsonObject().get("penalty").getAsInt();
                    }
                }
            }
            return -1;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The added fragment of the given type, among the manager's fragments and theirs. */
    private static Fragment fragment(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
