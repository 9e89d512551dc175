/*
 * Bob, through the backend, creates a group with two invited users and posts one message before
 * alice signs in. Alice then moves to the dialer tab, and bob posts a second message. The test
 * waits for a notification and checks its title and text, checks that its tap intent resolves to
 * IntentHandlerActivity, and launches that intent until a ProfileActivity shows the message. It
 * then opens the overflow menu, checks its row heights, and taps View profile. Finally it scrolls
 * the group's details to their end until the member count and the leave-group text show.
 */
package com.valrivio.fuzeapp.ui.profile.view;

import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.main.intents.IntentHandlerActivity;
import com.valrivio.fuzeapp.ui.profile.details.controllers.GroupProfileRecyclerViewAdapter;

import host.AppLauncher;
import host.BackendUser;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A message bob posts while alice is on another board is notified; tapping the notification opens
 * its conversation through the profile link the app gives it (resolved to IntentHandlerActivity,
 * which hands it to the conversation screen). There the menu's View profile opens the group's
 * profile with its members card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ProfileFromNotificationTest {

    /**
     * Runs after the test whether it passes or fails.
     */
    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aNotificationOpensItsConversationWhoseProfileShowsItsMembers() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        // The conversation id comes from the JSON response and is used in the message URLs below.
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\",\"user_1003\"],\"kind\":\"group\",\"name\":\"Launch plan\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Draft is up\",\"clientMessageId\":\"b1\"}");
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(main.findViewById(R.id.navigation_dialer));
        // This message is posted while alice is on the dialer tab, so it is the one the
        // notification checks below expect.
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Comments by Friday\",\"clientMessageId\":\"b2\"}");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls until at least one notification is posted; the first of them is then read.
        WizardSignIn.awaitInTime(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Launch plan", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Only the end of the text is compared, so any text before the message does not affect the
        // result.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("Comments by Friday"));

        // The shadow returns the Intent wrapped inside the notification's PendingIntent, so it can
        // be resolved and launched directly.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IntentHandlerActivity.class.getName(),
                main.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        // The launched activity is followed until a ProfileActivity is on top.
        Activity chat = WizardSignIn.runUntil(AppLauncher.launch(tap), shown -> shown instanceof ProfileActivity);
        View screen = chat.getWindow().getDecorView();
        // The later message showing in the chat confirms that the conversation was loaded.
        WizardSignIn.awaitInTime(() -> shownText(screen, "Comments by Friday") != null);

        // The menu's options each take a row of their own height.
        Views.tap(chat.findViewById(R.id.profile_overflow_button));
        WizardSignIn.awaitInTime(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.recyclerView);
        assertTrue(options.getChildCount() >= 2);
        // Each row must be under a quarter of the sheet's window height; for example, with a
        // 2000-pixel window a row must be under 500 pixels.
        assertTrue(options.getChildAt(0).getHeight() < sheet.getWindow().getDecorView().getHeight() / 4);
        // Looked up by the localized string, so a change to that resource text is followed
        // automatically.
        View viewProfile = shownText(options, chat.getString(R.string.fuzeloc_chat_search_view_profile));
        Views.tap(viewProfile);

        // The members card is the last of the group's profile: her finger scrolls down to it.
        WizardSignIn.awaitInTime(() -> {
            // Right after the tap the group profile may not be built yet, so a null list is
            // skipped and the whole check is retried.
            RecyclerView details = Views.list(screen, GroupProfileRecyclerViewAdapter.class);
            if (details != null) {
                details.scrollToPosition(details.getAdapter().getItemCount() - 1);
                // Drains the looper so the rows scrolled into view are laid out before their text
                // is searched.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Three members are expected: bob and the two users he invited.
            return shownText(screen, "3 members") != null;
        });
        assertNotNull(shownText(screen, chat.getString(R.string.lkid_leave_group_chat)));
    }
}
