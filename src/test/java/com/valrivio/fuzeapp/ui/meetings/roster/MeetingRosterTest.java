package com.valrivio.fuzeapp.ui.meetings.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

import host.AppLauncher;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // Collapsed, the participants' header reads above the meeting's controls; the host opens the
        // participants from her menu, where the header covers the title and every word reads, and
        // mutes him from his row.
        View header = roster.findViewById(R.id.participants_header);
        View controls = meeting.findViewById(R.id.bottom_floating_button_layout);
        MeetingSteps.until(meeting, t -> Views.top(header) + header.getHeight() <= Views.top(controls));
        assertTrue(Views.reads(roster.findViewById(R.id.participants_header_title)));
        MeetingSteps.openParticipants(meeting);
        assertEquals(List.of(), ScreenWords.check(roster));
        assertTrue(Views.reads(roster.findViewById(R.id.participants_header_title)));
        for (String word : new String[] {meeting.getString(R.string.lkid_search), meeting.getString(R.string.lkid_mute_all),
                meeting.getString(R.string.fuzeloc_meeting_roster_in_meeting), "Alice Archer (You)", "Bob Baker"}) {
            assertTrue(word, Views.reads(Views.shownText(roster, word)));
        }
        // His mic and camera say in words what they do and show, each a finger's size; Mute turns to Unmute.
        View row = (View) Views.shownText(roster, "Bob Baker").getParent();
        View voice = row.findViewById(R.id.voice);
        assertNotNull(Views.shownText(row, meeting.getString(R.string.lkid_mute)));
        assertNotNull(Views.shownText(row, meeting.getString(R.string.lkid_camera_off)));
        assertTrue(Views.reads(row.findViewById(R.id.voice_label)) && Views.reads(row.findViewById(R.id.camera_label)));
        assertTrue(Views.takesFinger(voice));
        Views.tap(voice);
        MeetingSteps.untilBackEnd(meeting, () -> "Muted".equals(MeetingSteps.attendee(bob, instance, "Bob Baker").get("audioState").getAsString()));
        MeetingSteps.until(meeting, t -> Views.shownText((View) Views.shownText(roster, "Bob Baker").getParent(), meeting.getString(R.string.lkid_unmute)) != null);

        // Dave joins too, and both raise their flags: the host lowers them all from the raised
        // flags' header, then mutes everyone from the header of those in the meeting.
        BackendUser dave = BackendUser.signIn("dave", "dave-secret");
        MeetingSteps.joinPersonalRoom(dave, "alice");
        bob.send("POST", "meetings-uc/services/meeting/raiseFlag", null);
        dave.send("POST", "meetings-uc/services/meeting/raiseFlag", null);
        String dismissAll = meeting.getString(R.string.lkid_notification_action_dismiss_all);
        MeetingSteps.until(meeting, t -> Views.shownText(roster, dismissAll) != null && Views.shownText(roster, "Dave Dunn") != null);
        assertEquals(List.of(), ScreenWords.check(roster));
        Views.tap(Views.shownText(roster, dismissAll));
        MeetingSteps.untilBackEnd(meeting, () -> !MeetingSteps.attendee(bob, instance, "Bob Baker").get("flagRaised").getAsBoolean()
                && !MeetingSteps.attendee(bob, instance, "Dave Dunn").get("flagRaised").getAsBoolean());
        String muteAll = meeting.getString(R.string.lkid_mute_all);
        MeetingSteps.until(meeting, t -> Views.shownText(roster, dismissAll) == null && Views.shownText(roster, muteAll) != null);
        Views.tap(Views.shownText(roster, muteAll));
        MeetingSteps.untilBackEnd(meeting, () -> "Muted".equals(MeetingSteps.attendee(bob, instance, "Dave Dunn").get("audioState").getAsString()));

        MeetingSteps.closeParticipants(meeting);

        // The system recreates the meeting screen (a configuration change it does not handle): once
        // it shows the meeting's title again, its roster shows everyone, and a row still opens the
        // attendee's sheet.
        String title = ((TextView) meeting.findViewById(R.id.meeting_title)).getText().toString();
        MeetingsActivity again = (MeetingsActivity) AppLauncher.recreate(meeting);
        View rosterAgain = again.findViewById(R.id.meeting_roster_wrapper_bottomsheet);
        MeetingSteps.until(again, t -> Views.shownText(again.findViewById(R.id.title_layout), title) != null);
        assertNotNull(Views.shownText(rosterAgain, "Alice Archer (You)"));
        assertNotNull(Views.shownText(rosterAgain, "Dave Dunn"));
        MeetingSteps.openParticipants(again);
        View daveRow = Views.shownText(rosterAgain, "Dave Dunn");
        while (daveRow.getId() != R.id.wrapper) {
            daveRow = (View) daveRow.getParent();
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        Views.tap(daveRow);
        Dialog daveSheet = MeetingSteps.nextDialog(again, shown);
        MeetingSteps.until(again, t -> Views.shownText(daveSheet.getWindow().getDecorView(), "Dave Dunn") != null);

        // Recreated once more with his sheet open, the screen shows his sheet again; the host closes it.
        MeetingsActivity last = (MeetingsActivity) AppLauncher.recreate(again);
        MeetingSteps.until(last, t -> Views.shownText(last.findViewById(R.id.title_layout), title) != null);
        Dialog sheetAgain = ((DialogFragment) MeetingSteps.fragment(last).getChildFragmentManager()
                .findFragmentByTag(MeetingAttendeeDialogFragment.class.getName())).getDialog();
        MeetingSteps.until(last, t -> Views.shownText(sheetAgain.getWindow().getDecorView(), "Dave Dunn") != null);
        Views.tap(Views.shownText(sheetAgain.getWindow().getDecorView(), last.getString(R.string.lkid_close)));
        MeetingSteps.until(last, t -> !sheetAgain.isShowing());

        // Leaving, the host may also end the meeting for everyone: it closes for bob too.
        Views.tap(last.findViewById(R.id.btn_exit));
        Dialog sheet = MeetingSteps.nextDialog(last, sheetAgain);
        assertNotNull(Views.shownText(sheet.getWindow().getDecorView(), last.getString(R.string.lkid_exit_meeting)));
        Views.tap(((View) Views.shownText(sheet.getWindow().getDecorView(), last.getString(R.string.lkid_end_meeting_for_all)).getParent()));
        MeetingSteps.until(last, t -> MeetingSteps.activeMeeting() == null && last.isDestroyed());
        assertEquals(0, bob.send("GET", "meetings/v1/meetings/" + room + "/info", null).getAsJsonObject().get("active_instance_id").getAsLong());
    }
}
