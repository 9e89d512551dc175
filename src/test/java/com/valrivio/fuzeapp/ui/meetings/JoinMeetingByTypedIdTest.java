package com.valrivio.fuzeapp.ui.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinMeetingByTypedIdTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aWrongIdIsAnsweredThenTheTypedMeetingIsJoined() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        MeetingSteps.prepareDevice();
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");

        // Typed ids show in digit groups; one the meetings service does not know gets the app's answer.
        Dialog join = MeetingSteps.openJoinDialog(main);
        EditText id = join.findViewById(R.id.meeting_id);
        // Before anything is typed: the id field stands above Join, and no spinner or valid mark shows.
        assertTrue(Views.top(id) < Views.top(join.findViewById(R.id.btn_go_to_meeting)));
        assertFalse(join.findViewById(R.id.progress_bar).isShown());
        assertFalse(join.findViewById(R.id.valid_icon).isShown());
        MeetingSteps.type(id, "1234567");
        assertEquals("123-456-7", id.getText().toString());
        Views.tap(join.findViewById(R.id.btn_go_to_meeting));
        Dialog answer = MeetingSteps.nextDialog(main, join);
        assertNotNull(Views.shownText(answer.getWindow().getDecorView(), main.getString(R.string.join_meeting_fail_text)));
        answer.dismiss();

        id.setText("");
        MeetingSteps.type(id, room);
        assertEquals(room.substring(0, 3) + "-" + room.substring(3), id.getText().toString());

        // The join screen shows the meeting's id; its X closes it without joining.
        Views.tap(join.findViewById(R.id.btn_go_to_meeting));
        Activity picker = MeetingSteps.until(main, t -> t instanceof MeetingAudioModeActivity);
        assertNotNull(Views.shownText(picker.getWindow().getDecorView(), "Meeting ID: " + room));
        Views.tap(picker.findViewById(R.id.closeImageView));
        assertTrue(picker.isFinishing());
        MeetingSteps.until(main, t -> t == main);

        // Joined again with internet audio and auto-join ticked: the choice becomes the default.
        join = MeetingSteps.openJoinDialog(main);
        MeetingSteps.type(join.findViewById(R.id.meeting_id), room);
        Views.tap(join.findViewById(R.id.btn_go_to_meeting));
        picker = MeetingSteps.until(main, t -> t instanceof MeetingAudioModeActivity && !t.isFinishing());
        Views.tap(picker.findViewById(R.id.voip_option));
        Views.tap(picker.findViewById(R.id.autoJoinCheckBox));
        // The options' words, white on the chosen one's ground and on the others', and Join meeting read.
        assertEquals(List.of(), ScreenWords.check(picker));
        Views.tap(picker.findViewById(R.id.joinMeetingButton));
        MeetingsActivity meeting = (MeetingsActivity) MeetingSteps.until(picker, t -> t instanceof MeetingsActivity
                && MeetingSteps.activeMeeting() != null && MeetingSteps.activeMeeting().getState() == IMeeting.MeetingStates.MeetingStateConnected);
        assertTrue(SettingManager.getInstance().getGlobalSettings().isMeetingAutoJoinEnabled());
        assertEquals(MeetingAudioMode.VOIP, SettingManager.getInstance().getGlobalSettings().getJoinAudioOption());

        // Bob's room, its roster from the meetings service: bob hosts it, alice is in it.
        assertEquals("Bob Baker's meeting room", ((TextView) meeting.findViewById(R.id.meeting_title)).getText().toString());
        View roster = meeting.findViewById(R.id.meeting_roster_wrapper_bottomsheet);
        MeetingSteps.until(meeting, t -> Views.shownText(roster, "Bob Baker") != null);
        assertNotNull(Views.shownText(roster, "Alice Archer (You)"));
        assertEquals("Attending", MeetingSteps.attendee(bob, MeetingSteps.activeMeeting().getMostRecentInstance(), "Alice Archer")
                .get("state").getAsString());
    }
}
