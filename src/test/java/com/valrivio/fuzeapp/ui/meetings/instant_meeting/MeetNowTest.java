package com.valrivio.fuzeapp.ui.meetings.instant_meeting;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingAudioModeActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;
import com.valrivio.fuzejni.ShadowMeetingsManager;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import host.AppLauncher;
import host.SignedInAppLauncher;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Meet now from the meetings board: the instant meeting the back end creates is shown, a typed
 * e-mail address is picked on its invite page and invited, and joining (not with an empty name)
 * starts the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class MeetNowTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void meetNowInvitesATypedAddressAndStartsTheMeeting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity main = SignedInAppLauncher.signIn("alice", "alice-secret");
        assertTrue(main instanceof MainActivity);

        main.findViewById(R.id.bottomnav).findViewById(R.id.navigation_meetings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.create_instant_meeting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0);
        Activity instant = AppLauncher.run(main, 100, top -> top instanceof InstantMeetingActivity);
        TextView id = instant.findViewById(R.id.meeting_id);
        await(() -> id.getText().length() > 0);
        TextView name = instant.findViewById(R.id.meeting_name);

        // Invite page: the typed address has no contact, so its own row is offered and picked.
        instant.findViewById(R.id.send_invites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstantMeetingPresenter.MEETING_INVITE, ((ViewPager) instant.findViewById(R.id.meeting_viewpager)).getCurrentItem());
        View invite = ((InstantMeetingActivity) instant).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.tag_view) != null).findFirst().get().getView();
        ((MultiTagView) invite.findViewById(R.id.tag_view)).getEditText().setText("dana@example.org");
        RecyclerView rows = invite.findViewById(R.id.recyclerview);
        await(() -> rows.isShown() && rows.getChildCount() == 1);
        clickRow(rows, 0);
        assertTrue(((Toolbar) invite.findViewById(R.id.meeting_toolbar)).getMenu().performIdentifierAction(R.id.action_end, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstantMeetingPresenter.INSTANT_MEETING_SCHEDULED, ((ViewPager) instant.findViewById(R.id.meeting_viewpager)).getCurrentItem());
        assertTrue(((TextView) instant.findViewById(R.id.attendees)).getText().toString().contains("dana@example.org"));

        // A meeting needs a name to start.
        name.setText("");
        instant.findViewById(R.id.join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).peekNextStartedActivity());

        name.setText("Design review");
        instant.findViewById(R.id.join).performClick();
        // The user keeps the audio the join screen offers.
        Activity audio = AppLauncher.run(instant, 100, top -> top instanceof MeetingAudioModeActivity);
        audio.findViewById(R.id.joinMeetingButton).performClick();
        Activity meeting = AppLauncher.run(audio, 100, top -> top instanceof MeetingsActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShadowMeetingsManager.JOIN_MILLIS));
        assertTrue(String.valueOf(meeting), meeting instanceof MeetingsActivity);
        await(() -> FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting() != null
                && FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting().getState()
                        == IMeeting.MeetingStates.MeetingStateConnected);
        assertEquals(id.getText().toString(), String.valueOf(FuzeManager.getInstance().getFuzeMeetingsManager()
                .getMeetingsManager().getActiveMeeting().getId()));
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
