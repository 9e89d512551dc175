/*
 * Robolectric test in which bob joins his personal room from his own back-end session, and alice
 * joins it on the phone with internet audio, leaves, taps the fifth star to rate the meeting, then
 * joins again. After each step, the back end's roster is read as bob to check who is attending,
 * and the server is stopped after each test.
 */
package com.valrivio.fuzeapp.ui.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.BackendUser;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaveRateRejoinTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aParticipantLeavesRatesTheMeetingAndRejoinsIt() throws Exception {
        // Bob's session talks to the back end directly, as another device would.
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        MeetingSteps.prepareDevice();
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Dialog join = MeetingSteps.openJoinDialog(main);
        MeetingSteps.type(join.findViewById(R.id.meeting_id), room);
        MeetingsActivity meeting = MeetingSteps.joinWithInternetAudio(join, main);
        // The instance id is kept so that the roster checks after leaving and after rejoining look
        // at the same meeting instance.
        String instance = MeetingSteps.activeMeeting().getMostRecentInstance();
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.btn_mic).isSelected());

        // Leaving is the one way out a participant has: no sheet, the meeting ends here at once,
        // bob stays, and the rating of the meeting follows.
        Views.tap(meeting.findViewById(R.id.btn_exit));
        Activity rating = MeetingSteps.until(meeting, t -> t instanceof MeetingRatingDialogActivity);
        assertNull(MeetingSteps.activeMeeting());
        // The back end drops alice from the roster only once her leave reaches it, so the roster
        // is polled while the app runs, up to 300 steps, rather than checked once.
        MeetingSteps.untilBackEnd(rating, () -> MeetingSteps.attendee(bob, instance, "Alice Archer") == null);
        assertEquals("Attending", MeetingSteps.attendee(bob, instance, "Bob Baker").get("state").getAsString());
        assertNotNull(Views.shownText(rating.getWindow().getDecorView(), rating.getString(R.string.rate_your_meeting)));
        assertEquals(List.of(), ScreenWords.check(rating));
        RecyclerView stars = rating.findViewById(R.id.unselected_star_rating);
        // getChildAt(4) is the fifth star shown in the list; the next steps expect the rating
        // screen to finish and a thank-you toast to appear.
        Views.tap(stars.getChildAt(4));
        MeetingSteps.until(rating, t -> rating.isFinishing());
        assertEquals(rating.getString(R.string.lkid_send_feedback_thank_you), ShadowToast.getTextOfLatestToast());

        // She joins again by the same id, into the same running meeting.
        join = MeetingSteps.openJoinDialog(main);
        MeetingSteps.type(join.findViewById(R.id.meeting_id), room);
        MeetingsActivity again = MeetingSteps.joinWithInternetAudio(join, main);
        // The rejoin starts a new meeting screen, while the instance stays the one bob kept
        // running.
        assertNotEquals(meeting, again);
        assertEquals(instance, MeetingSteps.activeMeeting().getMostRecentInstance());
        assertEquals("Attending", MeetingSteps.attendee(bob, instance, "Alice Archer").get("state").getAsString());
    }
}
