/*
 * Drives one host through inviting during a meeting, with Robolectric against the dev back end
 * that DevEnvironmentApplication holds. The host joins her own meeting with internet audio and
 * opens the invite sheet from the title menu. She then picks a contact on the invite page and
 * launches the meeting in a room from the same menu. A second back-end session (bob) reads the
 * attendees of that meeting instance to confirm that the invitee and the picked room were both
 * called in. Each step waits through a MeetingSteps helper, so it starts from the screen the step
 * before it left.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.schedule.MeetingInviteActivity;
import com.valrivio.fuzeapp.ui.rooms.RoomSearchActivity;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;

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
public class InviteDuringMeetingTest {

    /**
     * The server is a static field on the application class, so it is stopped here at the end of
     * each test rather than left running.
     */
    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theHostInvitesAColleagueAndLaunchesTheMeetingInARoom() throws Exception {
        // bob is a separate back-end session that never drives the UI; the test only uses it to
        // read the meeting's attendee list.
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        MeetingSteps.prepareDevice();
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Dialog join = MeetingSteps.openJoinDialog(main);
        MeetingSteps.type(join.findViewById(R.id.meeting_id), "alice");
        // The id typed above is her own login, so she joins her own meeting; the host-only invite
        // and launch-room rows used below depend on that.
        MeetingsActivity meeting = MeetingSteps.joinWithInternetAudio(join, main);
        // Attendee lookups through bob are keyed by this instance id, not by the meeting id read
        // later.
        String instance = MeetingSteps.activeMeeting().getMostRecentInstance();

        // The host's menu offers inviting: a sheet with the meeting's id, then the invite page.
        Views.tap(meeting.findViewById(R.id.active_meeting_meeting_menu_layout));
        // The menu appears asynchronously, so the test waits until the invite row exists and is
        // shown before tapping it.
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.invite) != null && t.findViewById(R.id.invite).isShown());
        Views.tap(meeting.findViewById(R.id.invite));
        // The join dialog is passed as the last one seen, so nextDialog waits for a newer dialog,
        // the sheet.
        Dialog sheet = MeetingSteps.nextDialog(meeting, join);
        String room = MeetingSteps.activeMeeting().getId();
        // The sheet must show the id split after its third character: an id "123456789" is
        // expected as "<label>: 123-456789".
        assertNotNull(Views.shownText(sheet.getWindow().getDecorView(), meeting.getString(R.string.lkid_meeting_id) + ": "
                + room.substring(0, 3) + "-" + room.substring(3)));
        // The tap goes to the parent of the matched text, the view that holds the label.
        Views.tap(((View) Views.shownText(sheet.getWindow().getDecorView(), meeting.getString(R.string.lkid_invite_participants)).getParent()));
        Activity invite = MeetingSteps.until(meeting, t -> t instanceof MeetingInviteActivity);
        ((MultiTagView) invite.findViewById(R.id.tag_view)).getEditText().setText("dave@valrivio.test");
        RecyclerView rows = invite.findViewById(R.id.recyclerview);
        // Exactly one suggestion row must appear for the typed address before it is tapped.
        MeetingSteps.until(invite, t -> rows.isShown() && rows.getChildCount() == 1);
        Views.tap(rows.getChildAt(0));
        // The address is dave's among the synced contacts: his profile loads and he becomes a tag.
        MeetingSteps.until(invite, t -> Views.shownText(invite.findViewById(R.id.tag_view), "Dave Dunn") != null);
        Views.tap(invite.findViewById(R.id.action_end));

        // Back in the meeting, the invite goes out: dave is called into it and joins the roster.
        View roster = meeting.findViewById(R.id.meeting_roster_wrapper_bottomsheet);
        MeetingSteps.until(invite, t -> Views.shownText(roster, "Dave Dunn") != null);
        // Nothing in this test answers the call, so the invitee is expected to still be
        // "Connecting".
        assertEquals("Connecting", MeetingSteps.attendee(bob, instance, "Dave Dunn").get("state").getAsString());

        // Her menu also launches the meeting in a room: the room picked from the room search is called into it.
        MeetingSteps.menuRow(meeting, R.id.launch_room, R.string.fuzeloc_room_join_menu_item);
        // The invite sheet is the baseline here, so the room launcher is the dialog that comes
        // back.
        Dialog launcher = MeetingSteps.nextDialog(meeting, sheet);
        RoomSearchActivity search = MeetingSteps.pickRoom(meeting, launcher, "Board Room");
        // The room is only known to be called in once bob's view lists it as an attendee of the
        // same instance.
        MeetingSteps.untilBackEnd(search, () -> MeetingSteps.attendee(bob, instance, "Board Room") != null);
    }
}
