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
