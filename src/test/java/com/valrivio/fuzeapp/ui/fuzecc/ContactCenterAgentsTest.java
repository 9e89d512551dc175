package com.valrivio.fuzeapp.ui.fuzecc;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.fuzecc.fragments.AgentSignInDialogFragment;
import com.valrivio.fuzeapp.ui.queues.peers.PeerSelectionDialogFragment;

import host.AppLauncher;
import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.WizardSignIn;

import java.util.ArrayList;
import java.util.List;

import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A supervisor's contact-centre board (a tablet's) lists the queues she supervises and their agents
 * once the realtime channel connects; an agent's queue call shows on his row until it ends; an
 * agent's pause, announced by synapse on that channel, shows on the board with its reason.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw800dp-w1280dp-h800dp-land")
public class ContactCenterAgentsTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theBoardListsSupervisedQueuesAndAgentsAndShowsAPause() throws Exception {
        Activity main = WizardSignIn.signIn("alice", "alice-secret");
        Views.tap(main.findViewById(R.id.navigation_cc));
        RecyclerView queues = main.findViewById(R.id.queueListRecyclerView);
        awaitInTime(() -> rows(queues, R.id.queue_name).equals(List.of("Sales line", "Support line")));

        Views.tap(((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view);
        RecyclerView agents = main.findViewById(R.id.agents_recyclerview);
        awaitInTime(() -> rows(agents, R.id.agent_name, R.id.agent_status).size() == 2);
        // Bob is signed in to sales (a static queue); alice has signed in to none of hers.
        assertEquals(List.of("Bob Baker Available", "Alice Archer Signed out"), rows(agents, R.id.agent_name, R.id.agent_status));
        // No watchlist button stands under Your agents (its own tab keeps it); each row's description reads on its ground.
        assertEquals(null, Views.shownText((View) agents.getParent(), main.getString(R.string.fuzeloc_watchlist_addtowatchlist)));
        assertTrue(descriptionsRead(agents));
        // Bob's cells stand under Agent, Calls and Status: his calls count apart from his idle time.
        ContactCenterBoardTest.assertCellsUnderTitles(main.findViewById(R.id.agents_header), agents.getChildAt(0), new int[][] {
                {R.id.agent_toggle, R.id.avatar, R.id.agent_name}, {R.id.calls_toggle, R.id.agent_calls, R.id.agent_calls},
                {R.id.status_toggle, R.id.agent_status, R.id.status_time}});
        // Each title sorts the agents at a tap: each takes a finger.
        assertTrue(Views.takesFinger(main.findViewById(R.id.agent_toggle)) && Views.takesFinger(main.findViewById(R.id.status_toggle)));
        // Landscape, the toolbar has no ground of its own: the board's title reads on the window's.
        TextView title = main.findViewById(R.id.toolbar_board_title);
        assertTrue(title.isShown() && ColorUtils.calculateContrast(title.getCurrentTextColor(), main.getColor(R.color.app_bg)) >= 4.5);

        // Erin's sales call shows on Bob's row while he takes it and leaves it when it ends: Frank's,
        // which he takes next, is the one shown.
        DeskPhone bob = DeskPhone.of("bob", "bob-secret");
        String first = DeskPhone.of("erin", "erin-secret").dial("sales").get("id").getAsString();
        bob.act(first, "answer");
        awaitInTime(() -> rows(agents, R.id.agent_name, R.id.caller_number).contains("Bob Baker +15550102005"));
        bob.act(first, "end");
        String next = DeskPhone.of("frank", "frank-secret").dial("sales").get("id").getAsString();
        bob.act(next, "answer");
        awaitInTime(() -> rows(agents, R.id.agent_name, R.id.caller_number).contains("Bob Baker +15550102006"));
        bob.act(next, "end");

        BackendUser.signIn("bob", "bob-secret").send("POST", "synapse/queues/sales/pause", "{\"peerName\":\"desk\",\"reason\":\"Lunch\"}");
        awaitInTime(() -> rows(agents, R.id.agent_name, R.id.agent_reason, R.id.agent_status)
                .equals(List.of("Bob Baker Lunch Paused", "Alice Archer Signed out")));
        assertTrue(descriptionsRead(agents));
        // Paused, his time stands clear of his status; the board's words read and its buttons take a finger.
        Frames.run(main, 1000);
        assertEquals(List.of(), ScreenWords.check(main));

        // The header's words sort the list: Agent lists the agents by name from A.
        Views.tap(main.findViewById(R.id.agents_header), main.getString(R.string.agents_header_agent));
        awaitInTime(() -> rows(agents, R.id.agent_name).equals(List.of("Alice Archer", "Bob Baker")));

        // Her own row signs her in: the sheet of her queues comes back when the screen turns, and signs
        // her in to them with a device of hers.
        Views.tap(Views.childOf(agents, Views.shownText(agents, "Alice Archer")).findViewById(R.id.action_sign_in));
        String tag = AgentSignInDialogFragment.class.getName();
        FragmentActivity turned = (FragmentActivity) AppLauncher.recreate(main);
        Fragment[] sheet = new Fragment[1];
        awaitInTime(() -> (sheet[0] = turned.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && sheet[0].getView() != null && Views.shownText(sheet[0].getView(), "Sign in to Alice Archer") != null);
        Views.tap(sheet[0].requireView().findViewById(R.id.select_all_btn));
        Views.tap(sheet[0].requireView().findViewById(R.id.sign_in_btn));
        awaitInTime(() -> (sheet[0] = turned.getSupportFragmentManager().findFragmentByTag(PeerSelectionDialogFragment.class.getName())) != null
                && sheet[0].getView() != null && ((RecyclerView) sheet[0].requireView().findViewById(R.id.recyclerview)).getChildCount() > 0);
        Views.tap(((RecyclerView) sheet[0].requireView().findViewById(R.id.recyclerview)).getChildAt(0));
        RecyclerView list = turned.findViewById(R.id.agents_recyclerview);
        awaitInTime(() -> rows(list, R.id.agent_name, R.id.agent_status).contains("Alice Archer Available"));
    }

    /** Whether each row's shown description reads on the row's ground (one row at least shows one). */
    private static boolean descriptionsRead(RecyclerView agents) {
        int shown = 0;
        for (int i = 0; i < agents.getChildCount(); i++) {
            TextView description = agents.getChildAt(i).findViewById(R.id.agent_description);
            if (description.isShown()) {
                shown++;
                if (!Views.reads(description)) {
                    return false;
                }
            }
        }
        return shown > 0;
    }

    /** The texts shown in each row of a list under the given ids, joined by spaces. */
    static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text != null && text.isShown() && text.getText().length() > 0) {
                    texts.add(text.getText().toString());
                }
            }
            rows.add(String.join(" ", texts));
        }
        return rows;
    }
}
