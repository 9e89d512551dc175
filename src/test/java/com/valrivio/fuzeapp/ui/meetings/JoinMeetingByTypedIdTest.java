package com.valrivio.fuzeapp.ui.meetings;

import static host.AppLauncher.run;
import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.greenroom.GreenRoomFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.BackendUser;
import host.SignedInAppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class JoinMeetingByTypedIdTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aTypedIdIsCheckedThenJoinedAndTheGreenRoomOpensFromTheMicrophone() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        // Alice is on wifi and has let the app use the camera; Bob has a meeting and tells her its id.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String bobsMeeting = BackendUser.signIn("bob", "bob-secret")
                .sendForm("POST", "meetings/v1/meetings", "subject=Design+review").getAsJsonObject().get("id").getAsString();

        ((BottomNavigationView) main.findViewById(R.id.bottomnav)).findViewById(R.id.navigation_meetings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        boards.getFragmentAt(boards.getCurrentItem()).requireView().findViewById(R.id.join_meeting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog join = ShadowDialog.getLatestDialog();
        TextView id = join.findViewById(R.id.meeting_id);

        // An id no meeting has: the back end says so and the app tells the user.
        id.setText("987654321");
        join.findViewById(R.id.btn_go_to_meeting).performClick();
        await(() -> ShadowDialog.getLatestDialog() != join);
        MaterialDialog invalid = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.join_meeting_fail_text), invalid.getContentView().getText().toString());
        invalid.getActionButton(DialogAction.POSITIVE).performClick();

        // Bob's meeting id: the audio choice comes first; without audio the meeting screen opens and connects.
        id.setText(bobsMeeting);
        join.findViewById(R.id.btn_go_to_meeting).performClick();
        Activity audio = run(main, 100, top -> top instanceof MeetingAudioModeActivity);
        assertTrue(String.valueOf(audio), audio instanceof MeetingAudioModeActivity);
        audio.findViewById(R.id.no_voice_option).performClick();
        audio.findViewById(R.id.joinMeetingButton).performClick();
        Activity meetings = run(audio, 100, top -> top instanceof MeetingsActivity);
        Fragment active = ((MeetingsActivity) meetings).getSupportFragmentManager().findFragmentByTag("activeMeetingFrag");
        run(meetings, 100, top -> active.getChildFragmentManager().findFragmentByTag("loading_fragment") == null);
        assertEquals(null, active.getChildFragmentManager().findFragmentByTag("loading_fragment"));

        // No audio joined, so the microphone opens the green room with its three ways to join audio.
        active.requireView().findViewById(R.id.btn_mic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GreenRoomFragment greenRoom = null;
        for (Fragment f : ((MeetingsActivity) meetings).getSupportFragmentManager().getFragments()) {
            greenRoom = f instanceof GreenRoomFragment ? (GreenRoomFragment) f : greenRoom;
        }
        assertTrue(greenRoom != null && greenRoom.requireView().isShown());
        TabHost tabs = greenRoom.requireView().findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
    }
}
