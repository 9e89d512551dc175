/*
 * Follows a screen share in both directions between two attendees of bob's personal room. Alice
 * starts a share from the menu. The system capture permission is played through Robolectric by
 * registering the capture screen and answering its request. Bob's session polls the meeting state
 * until she is the sharer, and her stop button must clear that. Finally bob starts a share through
 * the back end, and alice's title must say he is presenting.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.view.View;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

import host.BackendUser;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ScreenShareTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void anAttendeeSharesHerScreenAndStops() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        MeetingsActivity meeting = MeetingSteps.aliceJoins(room);
        // The phone's system UI holds Android's screen-capture permission screen.
        Intent systemAsks = meeting.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
        // Registers the system capture screen's component with the shadow package manager so that
        // the app's request to open it can resolve.
        shadowOf(meeting.getPackageManager()).addActivityIfNotPresent(systemAsks.getComponent());
        View stop = meeting.findViewById(R.id.stop_sharing_btn);
        assertFalse(stop.isShown());

        // The menu offers her the share; Android asks her to allow the capture and she allows it.
        MeetingSteps.menuRow(meeting, R.id.layout_screenshare, R.string.lkid_performance_screen_share);
        // The next started activity must be that capture screen. Its request is then answered with
        // RESULT_OK, which stands for the user allowing the capture.
        Intent asked = shadowOf(meeting.getApplication()).getNextStartedActivity();
        assertEquals(systemAsks.getComponent(), asked.getComponent());
        shadowOf(meeting).receiveResult(asked, Activity.RESULT_OK, new Intent());

        // Bob's meeting learns that she shares; her "Stop screen share" button ends it for him too.
        MeetingSteps.untilBackEnd(meeting, () -> "Alice Archer".equals(sharer(bob)));
        // A height above 0 means the stop button is laid out as well as shown.
        MeetingSteps.until(meeting, t -> stop.isShown() && stop.getHeight() > 0);
        assertEquals(meeting.getString(R.string.fuzeloc_stop_screen_share), ((TextView) stop).getText().toString());
        Views.tap(stop);
        // The tests treat an empty sharer as nobody sharing.
        MeetingSteps.untilBackEnd(meeting, () -> sharer(bob).isEmpty());
        MeetingSteps.until(meeting, t -> !stop.isShown());

        // When Bob shares, her meeting's title tells that he is presenting.
        bob.sendForm("POST", "meetings-uc/services/meeting/share", "on=true");
        TextView title = meeting.findViewById(R.id.meeting_title);
        // The localized template carries a {0} slot, which is filled with bob's display name.
        String presenting = meeting.getString(R.string.lkid_x_is_presenting).replace("{0}", "Bob Baker");
        MeetingSteps.until(meeting, t -> presenting.equals(title.getText().toString()));
    }

    /**
     * Reads the "sharer" string from the meeting state as seen by the given attendee's session.
     */
    private static String sharer(BackendUser attendee) throws Exception {
        return attendee.send("GET", "meetings-uc/services/meeting/state", null).getAsJsonObject().get("sharer").getAsString();
    }
}
