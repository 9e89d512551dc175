package com.valrivio.fuzeapp.ui.guest;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.AppLauncher;
import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import java.net.ServerSocket;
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
 * Hana signed up through an invitation: her drawer offers the guest profile editor, which shows
 * her name and email, and its back button closes it; a save that fails keeps her edits for the next,
 * and a screen turned during a slow save takes its wait with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestProfileEditorTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aGuestEditsHerProfileFromTheDrawer() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("hana", "hana-secret");
        Views.tap(main.findViewById(R.id.toolbar_board_drawer_button));
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        // Her picture, the profile editor's button and the status controls take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(main.findViewById(R.id.main_nav_view)));
        Views.tap(main.findViewById(R.id.edit_guest_profile_button));
        Activity editor = WizardSignIn.runUntil(main, top -> top instanceof GuestProfileEditorActivity);

        assertEquals("Hana", ((TextView) editor.findViewById(R.id.first_name_edittext)).getText().toString());
        assertEquals("Hill", ((TextView) editor.findViewById(R.id.last_name_edittext)).getText().toString());
        assertEquals("hana@guest.test", ((TextView) editor.findViewById(R.id.email_edittext)).getText().toString());
        // The fields she may fill name what they take.
        for (int field : new int[] {R.id.phone_edittext, R.id.company_edittext, R.id.title_edittext, R.id.add_a_picture_text}) {
            TextView view = editor.findViewById(field);
            assertTrue(view.getText().length() > 0 || view.getHint().length() > 0);
        }
        // The toolbar's back, each field and her picture take a finger.
        assertEquals(List.of(), ScreenWords.check(editor));
        Views.tap(editor.findViewById(R.id.backButton));
        assertTrue(editor.isFinishing());

        // Again, she gives her title; with the connection lost her save fails, and the editor keeps it
        // for the save she makes once it is back.
        Views.tap(main.findViewById(R.id.edit_guest_profile_button));
        Activity again = WizardSignIn.runUntil(main, top -> top instanceof GuestProfileEditorActivity && top != editor);
        ((TextView) again.findViewById(R.id.title_edittext)).setText("Designer");
        int port = DevEnvironmentApplication.server.port();
        DevEnvironmentApplication.server.stop();
        Views.tap(again.findViewById(R.id.action_save));
        awaitInTime(() -> again.getString(R.string.lkid_e_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        DevEnvironmentApplication.server.start(port);
        Views.tap(again.findViewById(R.id.action_save));
        awaitInTime(again::isFinishing);
        assertEquals(again.getString(R.string.lkid_saved), ShadowToast.getTextOfLatestToast());

        // Saving once more while the server is slow to answer, she turns the phone: the screen that goes takes its wait with it.
        Views.tap(main.findViewById(R.id.edit_guest_profile_button));
        Activity slow = WizardSignIn.runUntil(main, top -> top instanceof GuestProfileEditorActivity && !top.isFinishing() && top != again);
        DevEnvironmentApplication.server.stop();
        try (ServerSocket silent = new ServerSocket(port)) {
            Views.tap(slow.findViewById(R.id.action_save));
            awaitInTime(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog waiting = ShadowDialog.getLatestDialog();
            AppLauncher.recreate(slow);
            assertFalse(waiting.isShowing());
        }
    }
}
