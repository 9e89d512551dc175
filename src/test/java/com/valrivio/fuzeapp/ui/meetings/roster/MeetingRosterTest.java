package com.valrivio.fuzeapp.ui.meetings.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewParent;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

import host.BackendUser;
import host.SignedInAppLauncher;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class MeetingRosterTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theHostSeesWhoJoinsMutesThemAndEndsTheMeeting() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        MeetingSteps.prepareDevice();
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");

        // Alice opens her personal room by its name: she hosts it.
        Dialog join = MeetingSteps.openJoinDialog(main);
        MeetingSteps.type(join.findViewById(R.id.meeting_id), "alice");
        MeetingsActivity meeting = MeetingSteps.joinWithInternetAudio(join, main);
        View roster = meeting.findViewById(R.id.meeting_roster_wrapper_bottomsheet);
        MeetingSteps.until(meeting, t -> Views.shownText(roster, "Alice Archer (You)") != null);
        String instance = MeetingSteps.activeMeeting().getMostRecentInstance();
        String room = MeetingSteps.activeMeeting().getId();

        // Bob follows her link from his own device and shows up in her roster.
        MeetingSteps.joinPersonalRoom(bob, "alice");
        MeetingSteps.until(meeting, t -> Views.shownText(roster, "Bob Baker") != null);
        assertEquals("Moderator", MeetingSteps.attendee(bob, instance, "Alice Archer").get("role").getAsString());

        // The host opens the participants from her menu and mutes him from his row.
        MeetingSteps.openParticipants(meeting);
        ViewParent row = Views.shownText(roster, "Bob Baker").getParent();
        Views.tap(((View) row).findViewById(R.id.voice));
        MeetingSteps.untilBackEnd(meeting, () -> "Muted".equals(MeetingSteps.attendee(bob, instance, "Bob Baker").get("audioState").getAsString()));

        MeetingSteps.closeParticipants(meeting);

        // Leaving, the host may also end the meeting for everyone: it closes for bob too.
        Views.tap(meeting.findViewById(R.id.btn_exit));
        Dialog sheet = MeetingSteps.nextDialog(meeting, join);
        assertNotNull(Views.shownText(sheet.getWindow().getDecorView(), meeting.getString(R.string.lkid_exit_meeting)));
        Views.tap(((View) Views.shownText(sheet.getWindow().getDecorView(), meeting.getString(R.string.lkid_end_meeting_for_all)).getParent()));
        MeetingSteps.until(meeting, t -> MeetingSteps.activeMeeting() == null && meeting.isDestroyed());
        assertEquals(0, bob.send("GET", "meetings/v1/meetings/" + room + "/info", null).getAsJsonObject().get("active_instance_id").getAsLong());
    }
}
