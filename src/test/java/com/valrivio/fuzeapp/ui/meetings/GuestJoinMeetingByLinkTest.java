/*
 * Drives a signed-out guest from an external meeting link to a connected meeting. Permissions, a
 * connected Wi-Fi network and a bindable foreground service are set up first, and a backend user
 * then joins the room so the roster has someone in it. Each hand-off between screens is read from
 * Robolectric's queue of started intents, and the next activity is built from that intent by hand.
 * So the order handler, guest page, audio choice, meeting screen must hold. Finally the test polls
 * the meetings manager until its active meeting connects, then checks the stored display name and
 * the roster's participant count.
 */
package com.valrivio.fuzeapp.ui.meetings;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.ui.main.intents.IntentHandlerActivity;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.Views;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class GuestJoinMeetingByLinkTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void signedOutGuestOpensAMeetingLinkAndJoinsUnderTheirName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera, microphone and activity-recognition permissions are granted before any
        // screen starts, so the meeting screens find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACTIVITY_RECOGNITION);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Fakes an active Wi-Fi network in the connected state for any code that asks the
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Binding to the foreground service returns the binder of a service Robolectric has
        // created, as a local bind would on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ActiveMeetingForegroundService.class),
                Robolectric.setupService(ActiveMeetingForegroundService.class).onBind(null));
        // The guest path is under test only while no account is signed in.
        assertTrue(AccountHelper.getInstance().isNotLoggedIn());
        // Bob is already in alice's personal room.
        MeetingSteps.joinPersonalRoom(BackendUser.signIn("bob", "bob-secret"), "alice");

        // The link to alice's personal room, as she shares it, opened from another app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://meetings.example/web/alice"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // Checks that the manifest routes a browsable view of this link to IntentHandlerActivity
        // before the handler is built directly.
        assertEquals(IntentHandlerActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(IntentHandlerActivity.class, link).setup();
        // Idling runs the work the handler posted to the main looper, so its start of the guest
        // screen is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent guestScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(GuestMeetingActivity.class.getName(), guestScreen.getComponent().getClassName());
        GuestMeetingActivity guest = Robolectric.buildActivity(GuestMeetingActivity.class, guestScreen).setup().get();
        TextView id = guest.findViewById(R.id.guest_meeting_id_edittext);
        // The room name from the link's path comes prefilled in the id field.
        assertEquals("alice", id.getText().toString());

        // A mistyped room is checked with the meetings service, signed out, and refused.
        id.setText("alicia");
        Views.tap(guest.findViewById(R.id.guest_meeting_next_button));
        // A refused room shows a dialog; dismissing it leaves the guest on the room page for the
        // retry.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        id.setText("alice");
        Views.tap(guest.findViewById(R.id.guest_meeting_next_button));
        // The name page slides in.
        TextView name = guest.findViewById(R.id.guest_meeting_input_name);
        View join = guest.findViewById(R.id.guest_meeting_join_button);
        Frames.awaitDrawn(guest, () -> name.isShown() && Views.onScreen(join));
        // Back and Close show their placeholders apart, at a finger's size, above the page's name field;
        // Back returns to the room page.
        View back = guest.findViewById(R.id.guest_meeting_back_button);
        View close = guest.findViewById(R.id.guest_meeting_close_button);
        assertTrue(Views.takesFinger(back) && Views.takesFinger(close));
        // Back's right edge must not pass Close's left edge, and the name field must start at or
        // below Close's bottom edge.
        assertTrue(Views.left(back) + back.getWidth() <= Views.left(close) && Views.top(name) >= Views.top(close) + close.getHeight());
        Views.tap(back);
        Frames.awaitDrawn(guest, () -> Views.onScreen(id));
        Views.tap(guest.findViewById(R.id.guest_meeting_next_button));
        Frames.awaitDrawn(guest, () -> name.isShown() && Views.onScreen(join));
        name.setText("Gwen Guest");
        assertEquals(List.of(), ScreenWords.check(guest));
        Views.tap(join);

        // The guest keeps the offered audio (internet audio) and joins.
        Intent audioScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingAudioModeActivity.class.getName(), audioScreen.getComponent().getClassName());
        MeetingAudioModeActivity audio = Robolectric.buildActivity(MeetingAudioModeActivity.class, audioScreen).setup().get();
        Views.tap(audio.findViewById(R.id.joinMeetingButton));
        Intent meetingScreen = shadowOf(app).getNextStartedActivity();
        assertNotNull(meetingScreen);
        assertEquals(MeetingsActivity.class.getName(), meetingScreen.getComponent().getClassName());
        MeetingsActivity meeting = Robolectric.buildActivity(MeetingsActivity.class, meetingScreen).setup().get();
        // The app layer joins through the meetings servers, then connects on the main looper.
        for (int i = 0; i < 300 && !connected(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // If the 300 rounds run out before the meeting connects, this assertion is where the test
        // fails.
        assertEquals(IMeeting.MeetingStates.MeetingStateConnected,
                FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting().getState());
        // A fresh app-layer Application model reads back the name typed on the name page.
        assertEquals("Gwen Guest", new com.valrivio.fuzemeeting.applayer.model.Application().getDisplayName());

        // The guest's roster shows who is in the meeting, counted from the start.
        View roster = meeting.findViewById(R.id.meeting_roster_wrapper_bottomsheet);
        MeetingSteps.until(meeting, t -> Views.shownText(roster, "Bob Baker") != null);
        // The count of two covers the guest and the backend user who was already in the room.
        assertNotNull(Views.shownText(roster, meeting.getString(R.string.lkid_participants) + " (2)"));
    }

    private static boolean connected() {
        Meeting active = FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting();
        // A null active meeting counts as not connected, so polling may start before the join has
        // created one.
        return active != null && active.getState() == IMeeting.MeetingStates.MeetingStateConnected;
    }
}
