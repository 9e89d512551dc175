package com.valrivio.fuzeapp.ui.meetings.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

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

/** Drawn as a device draws its window (native graphics), so the recording's indicator flips as it does there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostControlsTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theHostActsOnAnAttendeeAndOnTheMeeting() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        MeetingSteps.prepareDevice();
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Dialog join = MeetingSteps.openJoinDialog(main);
        MeetingSteps.type(join.findViewById(R.id.meeting_id), "alice");
        MeetingsActivity meeting = MeetingSteps.joinWithInternetAudio(join, main);
        BackendUser alice = BackendUser.signIn("alice", "alice-secret");
        String instance = MeetingSteps.activeMeeting().getMostRecentInstance();
        String room = MeetingSteps.activeMeeting().getId();
        View roster = meeting.findViewById(R.id.meeting_roster_wrapper_bottomsheet);
        MeetingSteps.joinPersonalRoom(bob, "alice");
        MeetingSteps.until(meeting, t -> Views.shownText(roster, "Bob Baker") != null);

        // In the participants, opened from her menu, bob's row opens his sheet: the host makes him
        // presenter, mutes him and removes him.
        MeetingSteps.openParticipants(meeting);
        View row = Views.shownText(roster, "Bob Baker");
        while (row.getId() != R.id.wrapper) {
            row = (View) row.getParent();
        }
        Views.tap(row);
        View sheet = MeetingSteps.nextDialog(meeting, join).getWindow().getDecorView();
        MeetingSteps.until(meeting, t -> Views.shownText(sheet, meeting.getString(R.string.lkid_promote)) != null);
        // Each row's icon view spans the row under its label, which takes the same touch and shows the row's word.
        assertEquals(List.of(), ScreenWords.check(sheet));
        tap(meeting, sheet, R.string.lkid_promote);
        MeetingSteps.untilBackEnd(meeting, () -> "Presenter".equals(bobIn(bob, instance).get("role").getAsString()));
        // His row says Presenter, hers Host, each on the roster's ground of its own, so both read on a speaker's row too.
        String presenter = meeting.getString(R.string.lkid_presenter);
        MeetingSteps.until(meeting, t -> Views.shownText(roster, presenter) != null);
        assertTrue(Views.groundContrast(Views.shownText(roster, presenter)) >= 4.5);
        assertTrue(Views.groundContrast(Views.shownText(roster, meeting.getString(R.string.lkid_host))) >= 4.5);
        tap(meeting, sheet, R.string.lkid_mute);
        MeetingSteps.untilBackEnd(meeting, () -> "Muted".equals(bobIn(bob, instance).get("audioState").getAsString()));
        tap(meeting, sheet, R.string.lkid_remove);
        MeetingSteps.untilBackEnd(meeting, () -> bobIn(bob, instance) == null);
        // The sheet may be on its way out after the removal; if it stays, the host closes it.
        String close = meeting.getString(R.string.lkid_close);
        MeetingSteps.until(meeting, t -> !sheet.isShown() || Views.shownText(sheet, close) != null);
        if (sheet.isShown()) {
            Views.tap(Views.shownText(sheet, close));
            MeetingSteps.until(meeting, t -> !sheet.isShown());
        }

        MeetingSteps.closeParticipants(meeting);

        // Nothing records yet: the meeting's clock stands below the back square, clear of it.
        View clock = meeting.findViewById(R.id.ssfc_time);
        View back = meeting.findViewById(R.id.backButton);
        assertTrue(clock.isShown() && Views.top(clock) >= Views.top(back) + back.getHeight());

        // The host's menu, her rows with it, covers the meeting on a ground of its own where each row reads.
        // It records the meeting: in the title the word, readable and clear of the clock, takes turns
        // with its mark; then the menu lets guests in without asking, and locks the meeting again.
        Views.tap(meeting.findViewById(R.id.active_meeting_meeting_menu_layout));
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.layout_record) != null && t.findViewById(R.id.layout_record).getHeight() > 0);
        MeetingSteps.standsOverMeeting(meeting, R.id.full_screen_framelayout);
        Views.tap(meeting.findViewById(R.id.layout_record));
        MeetingSteps.untilBackEnd(meeting, () -> state(alice).get("recordingSince").getAsLong() > 0);
        ViewFlipper flipper = meeting.findViewById(R.id.recording_flipper);
        MeetingSteps.until(meeting, t -> flipper.isShown() && flipper.getDisplayedChild() == 1);
        assertEquals(List.of(), ScreenWords.check(meeting));
        MeetingSteps.until(meeting, t -> flipper.getDisplayedChild() == 0);
        TextView recording = Views.shownText(flipper, meeting.getString(R.string.lkid_recording));
        assertTrue(Views.reads(recording));
        assertTrue(Views.left(clock) > Views.left(recording) + recording.getWidth());
        MeetingSteps.menuRow(meeting, R.id.auto_accept_guest, R.string.lkid_turn_on_auto_accept_guests);
        MeetingSteps.untilBackEnd(meeting, () -> state(alice).get("autoAccept").getAsBoolean());
        MeetingSteps.menuRow(meeting, R.id.auto_accept_guest, R.string.lkid_turn_off_auto_accept_guests);
        // She sees the change before her next step: the menu, opened again, offers to turn it on; there she stops recording.
        Views.tap(meeting.findViewById(R.id.active_meeting_meeting_menu_layout));
        MeetingSteps.until(meeting, t -> reads(t, R.id.auto_accept_guest, R.string.lkid_turn_on_auto_accept_guests)
                && reads(t, R.id.layout_record, R.string.lkid_stop_recording));
        Views.tap(meeting.findViewById(R.id.layout_record));
        MeetingSteps.untilBackEnd(meeting, () -> state(alice).get("recordingSince").getAsLong() == 0);
        MeetingSteps.until(meeting, t -> !flipper.isShown());

        // Recording again, the host stops it from the title's mark (STOP REC, in turns with the word, at a finger's size),
        // then leaves and ends the meeting for everyone.
        MeetingSteps.menuRow(meeting, R.id.layout_record, R.string.lkid_record_meeting);
        MeetingSteps.until(meeting, t -> flipper.isShown() && flipper.getDisplayedChild() == 1);
        Dialog shown = ShadowDialog.getLatestDialog();
        Views.tap(meeting.findViewById(R.id.flipper_layout));
        View stopSheet = MeetingSteps.nextDialog(meeting, shown).getWindow().getDecorView();
        tap(meeting, stopSheet, R.string.lkid_stop_recording);
        MeetingSteps.untilBackEnd(meeting, () -> state(alice).get("recordingSince").getAsLong() == 0);
        MeetingSteps.until(meeting, t -> !flipper.isShown());
        shown = ShadowDialog.getLatestDialog();
        Views.tap(meeting.findViewById(R.id.btn_exit));
        View sheetEnd = MeetingSteps.nextDialog(meeting, shown).getWindow().getDecorView();
        Views.tap((View) Views.shownText(sheetEnd, meeting.getString(R.string.lkid_end_meeting_for_all)).getParent());
        MeetingSteps.until(meeting, t -> MeetingSteps.activeMeeting() == null && meeting.isDestroyed());
        assertEquals(0, bob.send("GET", "meetings/v1/meetings/" + room + "/info", null).getAsJsonObject().get("active_instance_id").getAsLong());
    }

    private static JsonObject bobIn(BackendUser asking, String instance) throws Exception {
        return MeetingSteps.attendee(asking, instance, "Bob Baker");
    }

    /** The meeting's state at the back end, as another device of the host reads it. */
    private static JsonObject state(BackendUser host) throws Exception {
        return host.send("GET", "meetings-uc/services/meeting/state", null).getAsJsonObject();
    }

    /** Whether the menu's row is shown and its words start with the label. */
    private static boolean reads(Activity menu, int row, int label) {
        View shown = menu.findViewById(row);
        return shown != null && shown.isShown() && shown.getHeight() > 0 && Views.texts(shown).startsWith(menu.getString(label));
    }

    private static void tap(MeetingsActivity meeting, View sheet, int label) throws Exception {
        MeetingSteps.until(meeting, t -> Views.shownText(sheet, meeting.getString(label)) != null);
        Views.tap(Views.shownText(sheet, meeting.getString(label)));
    }
}
