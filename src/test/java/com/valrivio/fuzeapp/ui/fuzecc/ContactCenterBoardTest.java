package com.valrivio.fuzeapp.ui.fuzecc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.SignedInAppLauncher;

/** The contact-centre board of a supervisor, on a tablet (the board is a tablet's). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw800dp-w1280dp-h800dp-land")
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
        int end = 0;
        for (int[] column : columns) {
            TextView title = header.findViewById(column[0]);
            View first = list.getChildAt(0).findViewById(column[1]);
            View last = list.getChildAt(0).findViewById(column[2]);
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
