package com.valrivio.fuzeapp.ui.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.active_meeting.ActiveMeetingFragment;
import com.valrivio.fuzeapp.ui.rooms.RoomSearchActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.AppLauncher;
import host.BackendUser;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * What a signed-in user does on the way into a meeting and in it, and what another user's device
 * (host.BackendUser) asks the back end about it, for the meetings tests.
 */
public final class MeetingSteps {

    private MeetingSteps() {
    }

    /**
     * The phone as a user's is: on Wi-Fi, with camera, microphone and activity recognition allowed;
     * an intent no activity takes is refused (ActivityNotFoundException), as Android refuses it.
     */
    public static void prepareDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** On the main screen, opens the meetings board and its join dialog. */
    public static Dialog openJoinDialog(MainActivity main) {
        Views.tap(((BottomNavigationView) main.findViewById(R.id.bottomnav)).findViewById(R.id.navigation_meetings));
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        Fragment board = boards.getFragmentAt(boards.getCurrentItem());
        Views.tap(board.getView().findViewById(R.id.join_meeting));
        return ShadowDialog.getLatestDialog();
    }

    /** Types text into the field key by key, as a keyboard does. */
    public static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Runs the app until the dialog on top is another than shown; returns it. */
    public static Dialog nextDialog(Activity top, Dialog shown) throws Exception {
        AppLauncher.run(top, 300, t -> ShadowDialog.getLatestDialog() != shown);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the join dialog's button, picks internet audio on the audio screen that follows and runs
     * the app until the meeting screen shows the connected meeting; returns that screen.
     */
    public static MeetingsActivity joinWithInternetAudio(Dialog join, Activity top) throws Exception {
        Views.tap(join.findViewById(R.id.btn_go_to_meeting));
        Activity picker = AppLauncher.run(top, 300, t -> t instanceof MeetingAudioModeActivity);
        Views.tap(picker.findViewById(R.id.voip_option));
        Views.tap(picker.findViewById(R.id.joinMeetingButton));
        return (MeetingsActivity) AppLauncher.run(picker, 300, t -> t instanceof MeetingsActivity
                && activeMeeting() != null && activeMeeting().getState() == IMeeting.MeetingStates.MeetingStateConnected
                && fragment((MeetingsActivity) t).getChildFragmentManager().findFragmentByTag("loading_fragment") == null);
    }

    /** Alice signs in on a prepared device and joins the meeting by its id with internet audio. */
    public static MeetingsActivity aliceJoins(String meetingId) throws Exception {
        prepareDevice();
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Dialog join = openJoinDialog(main);
        type(join.findViewById(R.id.meeting_id), meetingId);
        return joinWithInternetAudio(join, main);
    }

    /** The app layer's active meeting, or null. */
    public static Meeting activeMeeting() {
        return FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting();
    }

    public static ActiveMeetingFragment fragment(MeetingsActivity meetings) {
        return (ActiveMeetingFragment) meetings.getSupportFragmentManager().findFragmentByTag("activeMeetingFrag");
    }
    /** From the launch-in-a-room dialog, picks the room in the room search and selects it; returns the search screen. */
    public static RoomSearchActivity pickRoom(Activity top, Dialog launcher, String room) throws Exception {
        Views.tap(launcher.findViewById(R.id.room_select));
        RoomSearchActivity search = (RoomSearchActivity) until(top, t -> t instanceof RoomSearchActivity
                && Views.shownText(t.findViewById(R.id.room_recyclerview), room) != null);
        RecyclerView rooms = search.findViewById(R.id.room_recyclerview);
        Views.tap(Views.childOf(rooms, Views.shownText(rooms, room)));
        Views.tap(search.findViewById(R.id.select_button));
        return search;
    }


    /** Runs the app until condition holds for the screen on top (half a minute at most, else it fails); returns that screen. */
    public static Activity until(Activity top, Predicate<Activity> condition) throws Exception {
        Activity shown = AppLauncher.run(top, 300, condition);
        assertTrue(condition.test(shown));
        return shown;
    }

    /** Opens the meeting menu, a moment after the last tap, and taps the row once it shows the label (a recording's adds its time). */
    public static void menuRow(Activity meeting, int row, int label) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Views.tap(meeting.findViewById(R.id.active_meeting_meeting_menu_layout));
        until(meeting, t -> t.findViewById(row) != null && t.findViewById(row).isShown() && t.findViewById(row).getHeight() > 0
                && Views.texts(t.findViewById(row)).startsWith(meeting.getString(label)));
        Views.tap(meeting.findViewById(row));
    }

    /** Opens the participants from the meeting menu; runs the app until the roster covers the meeting's controls. */
    public static void openParticipants(Activity meeting) throws Exception {
        menuRow(meeting, R.id.meeting_participants, R.string.lkid_participants);
        until(meeting, t -> !t.findViewById(R.id.bottom_floating_button_layout).isShown());
    }

    /** Closes the participants by a tap on the roster's header; runs the app until the meeting's controls are back. */
    public static void closeParticipants(Activity meeting) throws Exception {
        Views.tap(meeting.findViewById(R.id.meeting_roster_wrapper_bottomsheet).findViewById(R.id.participants_header));
        until(meeting, t -> t.findViewById(R.id.btn_exit).isShown() && t.findViewById(R.id.btn_exit).getTranslationY() == 0
                && t.findViewById(R.id.bottom_floating_button_layout).getTranslationY() == 0);
    }

    /**
     * The layout shown in frame over the meeting (its menu, its chat) covers the whole meeting screen
     * on an opaque ground of its own, and its words read, none lying on another (drawn words need
     * @GraphicsMode(NATIVE)).
     */
    public static void standsOverMeeting(Activity meeting, int frame) {
        ViewGroup over = meeting.findViewById(frame);
        assertEquals(List.of(), ScreenWords.check(over));
        Rect covered = new Rect();
        Rect screen = new Rect();
        over.getChildAt(0).getGlobalVisibleRect(covered);
        meeting.findViewById(android.R.id.content).getGlobalVisibleRect(screen);
        assertEquals(screen, covered);
        assertEquals(255, Color.alpha(((ColorDrawable) over.getChildAt(0).getBackground()).getColor()));
    }

    /** Runs the app until the back end agrees (half a minute at most, else it fails). */
    public static void untilBackEnd(Activity top, Check check) throws Exception {
        boolean holds = check.holds();
        for (int i = 0; i < 300 && !holds; i++) {
            AppLauncher.run(top, 1, t -> false);
            holds = check.holds();
        }
        assertTrue(holds);
    }

    /** A question to the back end. */
    public interface Check {
        boolean holds() throws Exception;
    }

    /** The meeting of a user's personal room, as their meeting link names it; colleague joins it from their device. */
    public static String joinPersonalRoom(BackendUser colleague, String room) throws Exception {
        String meeting = colleague.send("GET", "meetings/v1/vanities/" + room, null).getAsJsonObject().get("meeting_id").getAsString();
        colleague.send("POST", "meetings/v1/meetings/" + meeting + "/join", null);
        return meeting;
    }

    /** The attendee of that name in the meeting instance's roster at the back end, as another user asks it; null when absent. */
    public static JsonObject attendee(BackendUser asking, String instance, String name) throws Exception {
        JsonObject roster = asking.send("GET", "floppy/storages/shared_objects/collections/meeting_instances/documents/tenants/mine/"
                + instance + "/Attendees/", null).getAsJsonObject().getAsJsonObject("value");
        for (Map.Entry<String, JsonElement> attendee : roster.entrySet()) {
            if (name.equals(attendee.getValue().getAsJsonObject().get("name").getAsString())) {
                return attendee.getValue().getAsJsonObject();
            }
        }
        return null;
    }
}
