/*
 * Signs a test user in, finds the dynamic shortcut whose short label is the "place a call" string,
 * and fires its intent from the application context, as a launcher would. It then waits for a
 * second main screen, distinct from the signed-in one, whose coordinator reports the dialer board.
 * Once that screen is up, the test checks that the bottom bar and the dialpad fragment agree with
 * that board.
 */
package com.valrivio.fuzeapp.ui.main.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.main.coordinator.MainCoordinatorWithVoiceFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.AppLauncher;
import host.SignedInAppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home-screen shortcut "Place a call" the app publishes, tapped on the launcher, opens a main
 * screen created for it on the dialer: the bottom bar's dialer and the dialpad page shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class DialerShortcutTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void placeACallShortcutOpensTheDialer() throws Exception {
        Activity main = SignedInAppLauncher.signIn("alice", "alice-secret");
        // This stays null unless a dynamic shortcut's label matches; if several match, the loop
        // keeps the last one.
        ShortcutInfo call = null;
        for (ShortcutInfo shortcut : main.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            // contentEquals compares the string with the label's CharSequence by content, whatever
            // CharSequence type the label is.
            if (main.getString(R.string.placeacall).contentEquals(shortcut.getShortLabel())) {
                call = shortcut;
            }
        }

        // The flags go on a copy, not on the intent object the shortcut returned. A start from the
        // application context, outside any activity, needs FLAG_ACTIVITY_NEW_TASK.
        main.getApplicationContext().startActivity(new Intent(call.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The top != main check skips the screen already shown, so only the MainActivity created
        // for the shortcut satisfies the wait.
        MainActivity dialer = (MainActivity) AppLauncher.run(main, 100, top -> top != main && top instanceof MainActivity
                && ((MainActivity) top).getCoordinatorFragment().getCurrentBoard() == BoardType.DIALER);
        MainCoordinatorWithVoiceFragment coordinator = (MainCoordinatorWithVoiceFragment) dialer.getCoordinatorFragment();
        assertEquals(BoardType.DIALER, coordinator.getCurrentBoard());
        assertEquals(R.id.navigation_dialer, ((BottomNavigationView) dialer.findViewById(R.id.bottomnav)).getSelectedItemId());
        // A resumed dialpad fragment shows that the dialpad page is the one in front, not merely
        // created.
        assertTrue(coordinator.getDialpadFragment().isResumed());
    }
}
