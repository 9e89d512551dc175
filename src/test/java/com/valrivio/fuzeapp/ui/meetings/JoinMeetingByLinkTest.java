/*
 * Drives the app on Robolectric against the development server that DevEnvironmentApplication
 * holds: the device is prepared, alice signs in, a browsable link intent is launched, internet
 * audio is picked on the audio screen, and the error dialog's two messages and its OK button are
 * checked.
 */
package com.valrivio.fuzeapp.ui.meetings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.meetings.active_meeting.JoinMeetingErrorDialogActivity;

import host.AppLauncher;
import host.SignedInAppLauncher;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in user opens a link to a meeting the meetings service does not know: the join fails,
 * and the dialog says so in words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class JoinMeetingByLinkTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aLinkToAnUnknownMeetingIsAnsweredInWords() throws Exception {
        MeetingSteps.prepareDevice();
        Activity main = SignedInAppLauncher.signIn("alice", "alice-secret");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://meetings.example/web/9999999"));
        // With checkActivities turned on by prepareDevice, the launch fails unless some activity
        // accepts a browsable VIEW of this link.
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        Activity picker = MeetingSteps.until(AppLauncher.launch(link), t -> t instanceof MeetingAudioModeActivity);
        Views.tap(picker.findViewById(R.id.voip_option));
        Views.tap(picker.findViewById(R.id.joinMeetingButton));

        // Waited for from the picker, the screen on top after Join is tapped; until fails the test
        // if this screen never shows.
        Activity error = MeetingSteps.until(picker, t -> t instanceof JoinMeetingErrorDialogActivity);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Views.shownText(dialog, main.getString(R.string.join_meeting_error)));
        assertNotNull(Views.shownText(dialog, main.getString(R.string.lkid_e_failed)));
        Views.tap(dialog, "OK");
        // Tapping OK must close the error screen.
        assertTrue(error.isFinishing());
    }
}
