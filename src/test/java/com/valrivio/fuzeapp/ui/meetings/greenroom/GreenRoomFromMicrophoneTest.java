package com.valrivio.fuzeapp.ui.meetings.greenroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingAudioModeActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

import host.BackendUser;
import host.SignedInAppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class GreenRoomFromMicrophoneTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theMicrophoneOfAMeetingJoinedWithoutAudioOpensTheGreenRoom() throws Exception {
        String bobsMeeting = MeetingSteps.joinPersonalRoom(BackendUser.signIn("bob", "bob-secret"), "bob");
        MeetingSteps.prepareDevice();
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");

        // Bob's meeting id, joined without audio: the meeting screen opens and connects.
        Dialog join = MeetingSteps.openJoinDialog(main);
        MeetingSteps.type((EditText) join.findViewById(R.id.meeting_id), bobsMeeting);
        join.findViewById(R.id.btn_go_to_meeting).performClick();
        Activity audio = MeetingSteps.until(main, top -> top instanceof MeetingAudioModeActivity);
        audio.findViewById(R.id.no_voice_option).performClick();
        audio.findViewById(R.id.joinMeetingButton).performClick();
        MeetingsActivity meetings = (MeetingsActivity) MeetingSteps.until(audio, top -> top instanceof MeetingsActivity
                && MeetingSteps.fragment((MeetingsActivity) top).getChildFragmentManager().findFragmentByTag("loading_fragment") == null);

        // No audio joined, so the microphone opens the green room with its three ways to join audio.
        MeetingSteps.fragment(meetings).requireView().findViewById(R.id.btn_mic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GreenRoomFragment greenRoom = null;
        for (Fragment f : meetings.getSupportFragmentManager().getFragments()) {
            greenRoom = f instanceof GreenRoomFragment ? (GreenRoomFragment) f : greenRoom;
        }
        assertTrue(greenRoom != null && greenRoom.requireView().isShown());
        TabHost tabs = greenRoom.requireView().findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
    }
}
