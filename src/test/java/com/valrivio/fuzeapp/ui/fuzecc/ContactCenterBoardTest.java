package com.valrivio.fuzeapp.ui.fuzecc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import host.Frames;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.SignedInAppLauncher;

/** The contact-centre board of a supervisor, on an upright tablet (the board is a tablet's). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw800dp-w800dp-h1280dp-port")
public class ContactCenterBoardTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void supervisorsBoardFillsWithTheQueuesTheySupervise() throws Exception {
        Activity main = SignedInAppLauncher.signIn("alice", "alice-secret");
        assertTrue(String.valueOf(main), main instanceof MainActivity);

        Views.tap(main.findViewById(R.id.navigation_cc));
        // Synapse's replies come in while the board lays out on the main looper's clock.
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < 300 && !names.equals(Set.of("Sales line", "Support line")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            names.clear();
            View list = main.findViewById(R.id.queueListRecyclerView);
            if (list != null && list.isShown()) {
                collectQueueNames(list, names);
            }
        }
        assertEquals(Set.of("Sales line", "Support line"), names);

        // The header names its columns, and each of a row's cells stands apart under its own.
        View header = main.findViewById(R.id.queues_header);
        ViewGroup list = main.findViewById(R.id.queueListRecyclerView);
        WizardSignIn.awaitSteadily(() -> list.getChildAt(0).findViewById(R.id.abandoned).isShown());
        // Each column: its title, and the first and last text of its cell in a row.
        int[][] columns = {{R.id.queues_toggle, R.id.queue_name, R.id.queue_name}, {R.id.sla, R.id.sla, R.id.sla},
                {R.id.waiting_textview, R.id.waiting, R.id.waiting}, {R.id.completed_textview, R.id.completed, R.id.completed_percentage},
                {R.id.abandoned_textview, R.id.abandoned, R.id.abandoned_percentage}};
        assertCellsUnderTitles(header, list.getChildAt(0), columns);
        // Each queue row takes a finger, and the board's words read (the main app bar's buttons are another part's).
        Frames.run(main, 1000);
        assertEquals(List.of(), ScreenWords.check(main));

        // The toolbar's title reads on its purple ground.
        TextView title = main.findViewById(R.id.toolbar_board_title);
        int ground = ((MaterialShapeDrawable) main.findViewById(R.id.main_appbarlayout).getBackground()).getFillColor().getDefaultColor();
        assertTrue(title.getText() + " on " + Integer.toHexString(ground), ColorUtils.calculateContrast(title.getCurrentTextColor(), ground) >= 4.5);

        // Upright, the tabs lie clear of the bottom navigation: a touch on Your agents opens its page,
        // whose four counts stand side by side and whose rows' cells stand under Agent and Status.
        Views.tap(((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view);
        ViewGroup agents = main.findViewById(R.id.agents_recyclerview);
        WizardSignIn.awaitSteadily(() -> agents.isShown() && agents.getChildCount() == 2);
        // The watchlist's add button belongs to the Watchlist tab alone.
        assertEquals(null, Views.shownText((View) agents.getParent(), main.getString(R.string.fuzeloc_watchlist_addtowatchlist)));
        int end = 0;
        for (int id : new int[] {R.id.active, R.id.completed, R.id.oncall, R.id.signedin}) {
            View count = ((View) agents.getParent()).findViewById(R.id.top_section_content).findViewById(id);
            TextView name = count.findViewById(R.id.title);
            TextView value = count.findViewById(R.id.value);
            assertTrue(name.getText() + " at " + Views.left(count), Views.left(count) >= end && name.length() > 0
                    && value.length() > 0 && Views.top(value) >= Views.top(name) + name.getHeight());
            end = Views.left(count) + count.getWidth();
        }
        assertCellsUnderTitles(main.findViewById(R.id.agents_header), agents.getChildAt(0),
                new int[][] {{R.id.agent_toggle, R.id.avatar, R.id.agent_name}, {R.id.status_toggle, R.id.agent_status, R.id.status_time}});
        // Each agent's buttons (queues, chat, sign in) show their words, each at a finger's size.
        Frames.run(main, 1000);
        assertEquals(List.of(), ScreenWords.check(main));
    }

    /**
     * Each column: its title in the header, and the first and last view of its cell in the row; each
     * cell stands apart from the one before it, under its own title.
     */
    static void assertCellsUnderTitles(View header, View row, int[][] columns) {
        int end = 0;
        for (int[] column : columns) {
            TextView title = header.findViewById(column[0]);
            View first = row.findViewById(column[1]);
            View last = row.findViewById(column[2]);
            assertTrue(title.getText().length() > 0 && title.isShown() && first.isShown() && last.isShown());
            int left = Views.left(title);
            int start = Views.left(first);
            assertTrue(title.getText() + " over " + start, start >= left && start >= end
                    && Views.left(last) + last.getWidth() <= left + title.getWidth());
            end = Views.left(last) + last.getWidth();
        }
    }

    private static void collectQueueNames(View view, Set<String> names) {
        if (view.getId() == R.id.queue_name && view instanceof TextView) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectQueueNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
