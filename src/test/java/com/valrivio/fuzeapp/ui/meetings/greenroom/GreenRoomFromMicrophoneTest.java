package com.valrivio.fuzeapp.ui.meetings.greenroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingAudioModeActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;

import host.BackendUser;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        Views.tap(join.findViewById(R.id.btn_go_to_meeting));
        Activity audio = MeetingSteps.until(main, top -> top instanceof MeetingAudioModeActivity);
        // No audio's title opens its sheet, on a ground of its own; its close takes it away.
        Views.tap(audio.findViewById(R.id.no_voice_title));
        FragmentManager fragments = ((AppCompatActivity) audio).getSupportFragmentManager();
        MeetingSteps.until(audio, t -> fragments.findFragmentByTag("CommonFullBottomSheetDialogFragment") instanceof DialogFragment
                && ((DialogFragment) fragments.findFragmentByTag("CommonFullBottomSheetDialogFragment")).getDialog() != null);
        Dialog info = ((DialogFragment) fragments.findFragmentByTag("CommonFullBottomSheetDialogFragment")).requireDialog();
        assertEquals(List.of(), ScreenWords.check(info.getWindow().getDecorView()));
        // Its close shows its word, which reads, at a finger's size.
        View close = info.findViewById(R.id.close);
        String closeWord = audio.getString(R.string.lkid_close);
        assertTrue(Views.shownText(info.getWindow().getDecorView(), closeWord) != null);
        assertEquals(List.of(), ScreenWords.about(info.getWindow().getDecorView(), closeWord));
        assertTrue(Views.takesFinger(close));
        Views.tap(close);
        MeetingSteps.until(audio, t -> !info.isShowing());
        Views.tap(audio.findViewById(R.id.no_voice_option));
        Views.tap(audio.findViewById(R.id.joinMeetingButton));
        MeetingsActivity meetings = (MeetingsActivity) MeetingSteps.until(audio, top -> top instanceof MeetingsActivity
                && MeetingSteps.fragment((MeetingsActivity) top).getChildFragmentManager().findFragmentByTag("loading_fragment") == null);

        // Without audio its microphone shows its lettering (MIC), which reads, at a finger's size.
        View mic = MeetingSteps.fragment(meetings).requireView().findViewById(R.id.btn_mic);
        assertTrue(mic.isShown() && Views.takesFinger(mic) && ScreenWords.lettered(mic));
        // No audio joined, so the microphone opens the green room with its three ways to join audio,
        // for the meeting already joined (Done, not Join); Cancel closes it, and so does Back. Its
        // words read on its own ground, which covers the meeting, and the other ways' tabs are plain
        // grounds under their words.
        GreenRoomFragment greenRoom = openGreenRoom(meetings);
        TabHost tabs = greenRoom.requireView().findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        // Its switches take a finger and their words read.
        assertEquals(List.of(), ScreenWords.about(meetings.getWindow().getDecorView(), "green_room_", meetings.getString(R.string.green_room_use_audio)));
        assertTrue(Views.takesFinger(greenRoom.requireView().findViewById(R.id.green_room_use_audio)));
        assertEquals(meetings.getString(R.string.lkid_done),
                Views.texts(greenRoom.requireView().findViewById(R.id.green_room_join_meeting_button)).trim());
        assertEquals(meetings.getString(R.string.green_room_use_audio),
                Views.texts(greenRoom.requireView().findViewById(R.id.green_room_use_audio)).trim());
        for (int word : new int[] {R.id.cancel, R.id.green_room_join_meeting_text, R.id.green_room_mute_mic, R.id.green_room_use_audio}) {
            assertTrue(Views.reads(greenRoom.requireView().findViewById(word)));
        }
        for (int tab : new int[] {GreenRoomFragment.DIAL_IN, GreenRoomFragment.CALL_ME}) {
            View tabView = tabs.getTabWidget().getChildTabViewAt(tab);
            TextView title = tabView.findViewById(android.R.id.title);
            Drawable ground = tabView.getBackground().getCurrent();
            assertTrue(ground instanceof ColorDrawable
                    && ColorUtils.calculateContrast(title.getCurrentTextColor(), ((ColorDrawable) ground).getColor()) >= 4.5);
        }
        Views.tap(greenRoom.requireView().findViewById(R.id.cancel));
        MeetingSteps.until(meetings, top -> shownGreenRoom(meetings) == null);
        openGreenRoom(meetings);
        meetings.onBackPressed();
        MeetingSteps.until(meetings, top -> shownGreenRoom(meetings) == null && top == meetings);

        // "Call me" at dave's desk number: the button closes the green room, the meeting rings his phone,
        // and once he answers the meeting's audio is connected over the phone.
        greenRoom = openGreenRoom(meetings);
        tabs = greenRoom.requireView().findViewById(android.R.id.tabhost);
        Views.tap(tabs.getTabWidget().getChildTabViewAt(GreenRoomFragment.CALL_ME));
        // A moment after the finger lifts, the tab no longer shows pressed; its number field takes a finger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        EditText number = greenRoom.requireView().findViewById(R.id.call_me_phone_number);
        number.setText("");
        MeetingSteps.type(number, "+15550102003");
        assertTrue(Views.reads(number));
        View joinButton = greenRoom.requireView().findViewById(R.id.green_room_join_meeting_button);
        assertEquals(meetings.getString(R.string.lkid_call_me), Views.texts(joinButton).trim());
        Views.tap(joinButton);
        MeetingSteps.until(meetings, top -> shownGreenRoom(meetings) == null);
        DeskPhone dave = DeskPhone.of("dave", "dave-secret");
        MeetingSteps.untilBackEnd(meetings, () -> !dave.calls().isEmpty());
        dave.act(dave.calls().get(0).get("id").getAsString(), "answer");
        MeetingSteps.until(meetings, top -> MeetingSteps.activeMeeting().getAudioModality().getState() == IAudioModality.AudioStates.AudioStateConnected);
        assertFalse(MeetingSteps.activeMeeting().getAudioModality().getIsVoipCall());
    }

    /** Taps the microphone, half a second after the last tap (the app drops quicker ones), and returns the green room it opens. */
    private static GreenRoomFragment openGreenRoom(MeetingsActivity meetings) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Views.tap(MeetingSteps.fragment(meetings).requireView().findViewById(R.id.btn_mic));
        GreenRoomFragment greenRoom = shownGreenRoom(meetings);
        assertTrue(greenRoom != null);
        return greenRoom;
    }

    private static GreenRoomFragment shownGreenRoom(MeetingsActivity meetings) {
        GreenRoomFragment greenRoom = null;
        for (Fragment pager : meetings.getSupportFragmentManager().getFragments()) {
            for (Fragment f : pager instanceof GreenRoomPagerFragment ? pager.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                greenRoom = f instanceof GreenRoomFragment && f.getView() != null && f.getView().isShown() ? (GreenRoomFragment) f : greenRoom;
            }
        }
        return greenRoom;
    }
}
