/*
 * Checks that the controls of a joined meeting read well on screen and that their changes reach
 * the back end. Bob joins his personal room and alice joins it as a participant. Each control is
 * then used from alice's screen. Bob's session reads her attendee record to confirm the mute and
 * the flag. Native graphics mode gives the ScreenWords and Views checks rendered drawables, colors
 * and sizes to measure. The steps build on one another: the video toggle, the menu flag and the
 * chain of dialogs each start from where the previous step stopped.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

import host.BackendUser;
import host.ScreenWords;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingControlsTest {

    /**
     * Stops the static dev server after each test so that it does not stay running.
     */
    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void micVideoFlagAndMenuActOnTheMeeting() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        // Bob joins first, so alice enters his room as a participant and not its host; the later
        // checks that the invite and admin rows stay hidden rely on this.
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        MeetingsActivity meeting = MeetingSteps.aliceJoins(room);
        String instance = MeetingSteps.activeMeeting().getMostRecentInstance();

        // Internet audio connected: the mic is open (selected) until alice mutes it, which bob sees.
        View mic = meeting.findViewById(R.id.btn_mic);
        // The wait also requires the mic to be selected (open), so the mute below is only tried
        // once internet audio is up.
        MeetingSteps.until(meeting, t -> mic.isShown() && mic.isSelected());
        // Each of the row's buttons shows its word.
        assertEquals(List.of(), ScreenWords.check(meeting));
        // The title's More takes a finger.
        assertEquals(List.of(), ScreenWords.about(meeting.getWindow().getDecorView(), "active_meeting_meeting_menu_layout", meeting.getString(R.string.lkid_more)));
        assertTrue(Views.takesFinger(meeting.findViewById(R.id.active_meeting_meeting_menu_layout)));
        // Each control's word reads on the row's ground, and each shows a placeholder of its own;
        // in the title, More and Car mode read on the meeting's ground.
        View row = meeting.findViewById(R.id.bottom_floating_button_layout);
        // Each label is searched inside the bottom row only, so the same word elsewhere on screen
        // cannot satisfy it. The label's text doubles as the failure message.
        for (int word : new int[] {R.string.lkid_audio, R.string.lkid_mute, R.string.fuzeloc_settingsavmenu_video, R.string.lkid_exit}) {
            assertTrue(meeting.getString(word), Views.reads(Views.shownText(row, meeting.getString(word))));
        }
        View title = meeting.findViewById(R.id.title_layout);
        for (int word : new int[] {R.string.lkid_more, R.string.lkid_car_mode}) {
            assertTrue(meeting.getString(word), Views.reads(Views.shownText(title, meeting.getString(word))));
        }
        // Drawables built from the same image share one constant state. Four distinct hash codes
        // therefore show that each button has its own placeholder; if two buttons shared one, the
        // set would hold 3 and the assertion would fail.
        Set<Integer> placeholders = new HashSet<>();
        for (int button : new int[] {R.id.btn_audio, R.id.btn_mic, R.id.btn_video, R.id.btn_exit}) {
            placeholders.add(((FloatingActionButton) meeting.findViewById(button)).getDrawable().getConstantState().hashCode());
        }
        assertEquals(4, placeholders.size());
        // No share is running yet, so the stop-sharing button must stay hidden.
        assertFalse(meeting.findViewById(R.id.stop_sharing_btn).isShown());
        Views.tap(mic);
        // The mute counts only once bob's view reports her audio as "Muted". The local selected
        // state is checked after that.
        MeetingSteps.untilBackEnd(meeting, () -> "Muted".equals(MeetingSteps.attendee(bob, instance, "Alice Archer").get("audioState").getAsString()));
        assertFalse(mic.isSelected());

        View video = meeting.findViewById(R.id.btn_video);
        assertFalse(video.isSelected());
        Views.tap(video);
        // The wait needs both selected and enabled, so a button that is selected but still
        // disabled keeps the test waiting.
        MeetingSteps.until(meeting, t -> video.isSelected() && video.isEnabled());
        assertEquals(List.of(), ScreenWords.check(meeting));

        // The menu offers a participant the flag but not the host's rows; raising it shows in the
        // title and reaches bob.
        Views.tap(meeting.findViewById(R.id.active_meeting_meeting_menu_layout));
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.raise_flag) != null && t.findViewById(R.id.raise_flag).isShown());
        assertEquals(meeting.getString(R.string.lkid_raise_my_flag), ((TextView) meeting.findViewById(R.id.text_flag)).getText().toString());
        // A participant's menu must not offer the host's invite and admin rows.
        assertFalse(meeting.findViewById(R.id.invite).isShown());
        assertFalse(meeting.findViewById(R.id.layout_admin).isShown());
        Views.tap(meeting.findViewById(R.id.raise_flag));
        // A width above 0 means the title's flag icon has been laid out, not merely set visible.
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.flag_raised).isShown() && t.findViewById(R.id.flag_raised).getWidth() > 0);
        MeetingSteps.untilBackEnd(meeting, () -> MeetingSteps.attendee(bob, instance, "Alice Archer").get("flagRaised").getAsBoolean());
        Views.tap(meeting.findViewById(R.id.active_meeting_meeting_menu_layout));
        // When the menu is reopened with the flag up, the same row must carry the lower-flag
        // label.
        MeetingSteps.until(meeting, t -> t.findViewById(R.id.text_flag) != null
                && meeting.getString(R.string.lkid_lower_my_flag).contentEquals(((TextView) t.findViewById(R.id.text_flag)).getText()));
        // Tapping the same raise_flag row again lowers the flag.
        Views.tap(meeting.findViewById(R.id.raise_flag));
        MeetingSteps.until(meeting, t -> !t.findViewById(R.id.flag_raised).isShown());
        MeetingSteps.untilBackEnd(meeting, () -> !MeetingSteps.attendee(bob, instance, "Alice Archer").get("flagRaised").getAsBoolean());

        // Its "Turn off video" turns the meeting's video off (her camera stops and can't start), and
        // the menu then offers "Turn on all videos", which brings the video back.
        for (int word : new int[] {R.string.lkid_disable_video, R.string.lkid_enable_all_videos}) {
            // Both passes use the same row id with different labels. After "disable" the video
            // button must be unselected and disabled. After "enable all" it must be unselected and
            // enabled again.
            MeetingSteps.menuRow(meeting, R.id.disable_video, word);
            MeetingSteps.until(meeting, t -> !video.isSelected() && video.isEnabled() == (word != R.string.lkid_disable_video));
        }

        // Audio's Dial in shows the meeting's dial-in number; its Call me asks for her number, and Call reads.
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog captured just above is the baseline, so nextDialog returns the audio sheet
        // and not an older dialog.
        Views.tap(meeting.findViewById(R.id.btn_audio));
        Dialog sheet = MeetingSteps.nextDialog(meeting, shown);
        Views.tap(sheet.getWindow().getDecorView(), meeting.getString(R.string.lkid_dial_in));
        Dialog dialIn = MeetingSteps.nextDialog(meeting, sheet);
        MeetingSteps.until(meeting, t -> Views.shown(dialIn.getWindow().getDecorView(), R.id.text_toll_number) != null);
        // Back closes the dial-in dialog before the audio sheet is opened again for Call me.
        dialIn.onBackPressed();
        Views.tap(meeting.findViewById(R.id.btn_audio));
        sheet = MeetingSteps.nextDialog(meeting, dialIn);
        Views.tap(sheet.getWindow().getDecorView(), meeting.getString(R.string.lkid_cta_call_me));
        View callMe = MeetingSteps.nextDialog(meeting, sheet).getWindow().getDecorView();
        // The Call me dialog is recognized by its switch-back text, and then its whole window is
        // checked for readability.
        assertTrue(Views.shownText(callMe, meeting.getString(R.string.lkid_switch_back_to_fuze_app)) != null);
        assertEquals(List.of(), ScreenWords.check(callMe));
    }
}
