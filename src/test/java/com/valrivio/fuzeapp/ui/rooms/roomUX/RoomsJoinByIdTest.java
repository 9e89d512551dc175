/*
 * Signs a rooms account into the app under a landscape tablet configuration, after a `bob`
 * back-end session creates two meetings that invite the room. The test first checks the app bar,
 * the meeting list and the Call label, then joins by id twice. An unknown id must bring up the
 * app's failure dialog. The real meeting id leads through the audio-mode screen into the meetings
 * screen. Back-end polling confirms the room joins as an attendee and, after the exit control is
 * tapped, that it leaves again.
 */
package com.valrivio.fuzeapp.ui.rooms.roomUX;

import static host.AppLauncher.run;
import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingAudioModeActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.adapters.RoomsMeetingListAdapter;

import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A rooms account runs on a tablet (the app refuses it on a phone). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw800dp-w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsJoinByIdTest {

    /**
     * JUnit runs this after the test whether it passes or fails, so the test application's server
     * is stopped either way.
     */
    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theRoomJoinsAMeetingByItsTypedId() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        // The JSON response's `id` is kept because it is typed into the room's id field later; in
        // the form body `+` encodes a space and `%40` encodes the at sign.
        String bobsMeeting = bob
                .sendForm("POST", "meetings/v1/meetings", "subject=Board+review&emails=room%40valrivio.test").getAsJsonObject().get("id").getAsString();
        // This meeting's id is not kept; it only has to appear in the room's list beside the first
        // one.
        bob.sendForm("POST", "meetings/v1/meetings", "subject=Design+sync&emails=room%40valrivio.test");
        MainActivity room = (MainActivity) SignedInAppLauncher.signIn("room", "room-secret");
        // Robolectric's application shadow reports these two permissions as granted to any later
        // permission check.
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACTIVITY_RECOGNITION);
        // The connectivity shadow gets a connected Wi-Fi network info, so code that reads the
        // active network sees a connection.
        shadowOf(room.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        EditText id = room.findViewById(R.id.rooms_meeting_id);
        View toolbar = room.findViewById(R.id.main_toolbar);

        // The app bar: the presence (the drawer's button), the room's name, its line and compose side
        // by side, each readable and taking its own touch, with no search field over them.
        View presence = room.findViewById(R.id.toolbar_board_drawer_button);
        TextView title = room.findViewById(R.id.toolbar_board_title);
        View[] bar = {presence, title, room.findViewById(R.id.room_did), room.findViewById(R.id.toolbar_board_compose_message)};
        // The loop starts at 1 because each control is compared with the one before it. The right
        // edge of the previous control (its left plus its width) must not pass the left of the
        // next. With four entries this checks presence→title→line→compose left to right, without
        // overlap. Only entries 1 to 3 are checked for being shown.
        for (int i = 1; i < bar.length; i++) {
            assertTrue(bar[i].isShown() && Views.left(bar[i - 1]) + bar[i - 1].getWidth() <= Views.left(bar[i]));
        }
        assertEquals("Board Room", title.getText().toString());
        assertTrue(Views.reads(title) && Views.reads((TextView) bar[2]));
        assertFalse(room.findViewById(R.id.toolbar_search_expanded).isShown());
        Views.tap(presence);
        DrawerLayout drawer = room.findViewById(R.id.main_drawer_layout);
        Frames.awaitDrawn(room, () -> drawer.isDrawerOpen(GravityCompat.START));
        room.onBackPressed();
        int[] frames = {0};
        // Because `&&` short-circuits, the counter only advances on frames where the drawer is
        // hidden. The first such frame sees 0 and returns false, and the second sees 1 and returns
        // true, so the wait covers at least two hidden frames.
        Frames.awaitDrawn(room, () -> !drawer.isDrawerVisible(GravityCompat.START) && frames[0]++ > 0);

        // Bob's meetings, to which the room is invited, head the room's list, where each JOIN reads (the first on its button).
        MeetingSteps.until(room, t -> Views.list(t.getWindow().getDecorView(), RoomsMeetingListAdapter.class) != null
                && Views.shownText(Views.list(t.getWindow().getDecorView(), RoomsMeetingListAdapter.class), "Board review") != null
                && Views.shownText(Views.list(t.getWindow().getDecorView(), RoomsMeetingListAdapter.class), "Design sync") != null);
        RecyclerView meetingsToday = Views.list(room.getWindow().getDecorView(), RoomsMeetingListAdapter.class);
        // The JOIN button of the "Board review" row is found by going from the matched text to its
        // row, and its contrast ratio must be at least 4.5.
        assertTrue(Views.contrast(Views.childOf(meetingsToday, Views.shownText(meetingsToday, "Board review")).findViewById(R.id.join_btn)) >= 4.5);
        // The phone line's Call reads on its button too.
        assertTrue(room.findViewById(R.id.btn_rooms_call_label).isShown());
        // An empty list from `ScreenWords.about` for the Join and Call words is the pass
        // condition.
        assertEquals(List.of(), ScreenWords.about(room.getWindow().getDecorView(), room.getString(R.string.lkid_join), room.getString(R.string.lkid_call)));

        // The board starts below the app bar: its label shows whole, and the id field takes the room's touch.
        assertTrue(Views.top(toolbar) + toolbar.getHeight() <= Views.top(room.findViewById(R.id.room_meet)));
        // The tap must move focus into the id field before anything is typed there.
        Views.tap(id);
        assertTrue(id.hasFocus());

        // An id no meeting has: the back end says so, the room shows the app's message and can try again.
        MeetingSteps.type(id, "987654321");
        // This id matches no meeting, so the tap must produce a `MaterialDialog` whose content is
        // the app's join-failure text. Its positive button dismisses it, and the join button must
        // then be enabled for another try.
        Views.tap(room.findViewById(R.id.btn_rooms_join_meeting));
        await(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog invalid = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(room.getString(R.string.join_meeting_fail_text), invalid.getContentView().getText().toString());
        Views.tap(invalid.getActionButton(DialogAction.POSITIVE));
        assertTrue(room.findViewById(R.id.btn_rooms_join_meeting).isEnabled());

        // Bob's meeting: the audio choice, then the meeting screen, where the meeting connects.
        id.getText().clear();
        // The field was cleared just above, so only the real meeting id is in it when Join is
        // tapped.
        MeetingSteps.type(id, bobsMeeting);
        Views.tap(room.findViewById(R.id.btn_rooms_join_meeting));
        // The activity that `run` returns is cast only after the `instanceof` assertion. Its
        // string form is the failure message, so a wrong screen names itself.
        Activity audio = run(room, 100, top -> top instanceof MeetingAudioModeActivity);
        assertTrue(String.valueOf(audio), audio instanceof MeetingAudioModeActivity);
        // A successful join leaves the id field empty.
        assertEquals("", id.getText().toString());
        Views.tap(audio.findViewById(R.id.joinMeetingButton));
        Activity meetings = run(audio, 100, top -> top instanceof MeetingsActivity);
        assertTrue(String.valueOf(meetings), meetings instanceof MeetingsActivity);
        // The active meeting fragment is found by tag, and the wait ends when its
        // `loading_fragment` child is gone.
        Fragment active = ((MeetingsActivity) meetings).getSupportFragmentManager().findFragmentByTag("activeMeetingFrag");
        run(meetings, 100, top -> active.getChildFragmentManager().findFragmentByTag("loading_fragment") == null);
        assertEquals(null, active.getChildFragmentManager().findFragmentByTag("loading_fragment"));

        // The room leaves from its own control, in the column of its landscape screen, where each
        // control reads its word under a placeholder of its own.
        String instance = MeetingSteps.activeMeeting().getMostRecentInstance();
        // The instance id comes from the app's active meeting, and the `bob` session polls the
        // back end until "Board Room" is listed as an attendee of that instance.
        MeetingSteps.untilBackEnd(meetings, () -> MeetingSteps.attendee(bob, instance, "Board Room") != null);
        ViewGroup column = meetings.findViewById(R.id.right_floating_button_layout);
        Set<Object> placeholders = new HashSet<>();
        // Each shown floating button's drawable contributes its constant state to the set.
        // Drawables loaded from one resource share that state, so the set counts distinct images.
        // The child right after each button is taken as its label and must be readable.
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i) instanceof FloatingActionButton && column.getChildAt(i).isShown()) {
                placeholders.add(((FloatingActionButton) column.getChildAt(i)).getDrawable().getConstantState());
                assertTrue(Views.reads((TextView) column.getChildAt(i + 1)));
            }
        }
        // Four distinct images among the shown buttons mean none of them reuses another's
        // placeholder.
        assertEquals(4, placeholders.size());
        View exit = meetings.findViewById(R.id.btn_exit2);
        // The exit button's label is its next sibling in the column, and it must read the app's
        // exit word.
        assertEquals(meetings.getString(R.string.lkid_exit), ((TextView) column.getChildAt(column.indexOfChild(exit) + 1)).getText().toString());
        Views.tap(exit);
        // The exit counts as complete when the app has no active meeting and the meetings activity
        // is destroyed. The back end must then drop the room from the instance's attendees.
        MeetingSteps.until(meetings, t -> MeetingSteps.activeMeeting() == null && meetings.isDestroyed());
        MeetingSteps.untilBackEnd(meetings, () -> MeetingSteps.attendee(bob, instance, "Board Room") == null);
    }
}
