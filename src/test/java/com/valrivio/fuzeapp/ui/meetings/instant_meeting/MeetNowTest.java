/*
 * Runs meet-now from the meetings tab through to a connected meeting against the dev back end.
 * Camera permission and a connected wifi network are set up first. Then the test checks, in turn,
 * the sheet, the layout order of the instant page, the invite page and the page after it is
 * recreated, before it joins. A second session for the same user reads the subject that the back
 * end stores. The final join is confirmed through the app's meetings manager rather than the
 * screen. Waits go through await and AppLauncher.run, so each step starts from the screen the
 * previous one produced.
 */
package com.valrivio.fuzeapp.ui.meetings.instant_meeting;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import host.BackendUser;
import host.SignedInAppLauncher;
import host.Views;

import java.io.IOException;
import java.io.UncheckedIOException;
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
        // With these granted up front, the shadow application answers these permission checks as
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACTIVITY_RECOGNITION);
        // The connectivity shadow reports an active wifi network that is connected and available,
        // with subtype 0.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity main = SignedInAppLauncher.signIn("alice", "alice-secret");
        assertTrue(main instanceof MainActivity);

        Views.tap(main.findViewById(R.id.bottomnav).findViewById(R.id.navigation_meetings));
        Views.tap(main.findViewById(R.id.create_instant_meeting));
        // The sheet fits the phone's screen.
        assertEquals(main.getWindow().getDecorView().getWidth(), ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth());
        // Its rows, "Start now" and "Schedule for later", each take a finger (48dp or more).
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Heights are in pixels, so the bound is 48dp times density: at density 2.0 each of the
        // two rows needs at least 96px.
        for (int row = 0; row < 2; row++) {
            assertTrue(kinds.getChildAt(row).getHeight() >= 48 * main.getResources().getDisplayMetrics().density);
        }
        // Row 0 is the "Start now" row.
        clickRow(kinds, 0);
        // Waits, with 100 passed as AppLauncher.run's numeric argument, until the instant meeting
        // activity is on top.
        Activity instant = AppLauncher.run(main, 100, top -> top instanceof InstantMeetingActivity);
        TextView id = instant.findViewById(R.id.meeting_id);
        // The id is only filled in once the meeting exists, so the test waits for non-empty text.
        await(() -> id.getText().length() > 0);
        TextView name = instant.findViewById(R.id.meeting_name);
        // The page reads from its toolbar down: its title, name, id, link, invitees, then Invite participants and Join.
        View page = instant.findViewById(R.id.root_instant_meeting_fragment);
        int[] down = {R.id.meeting_toolbar, R.id.meeting_is_ready, R.id.meeting_name, R.id.meeting_id, R.id.meeting_invite_link,
                R.id.attendees, R.id.send_invites, R.id.join};
        // The first view must sit at the page's top, and each later view must start strictly lower
        // than the one before it.
        assertEquals(Views.top(page), Views.top(page.findViewById(down[0])));
        for (int i = 1; i < down.length; i++) {
            assertTrue(Views.top(page.findViewById(down[i - 1])) < Views.top(page.findViewById(down[i])));
        }
        assertEquals(instant.getString(R.string.meeting_is_ready), ((TextView) instant.findViewById(R.id.meeting_is_ready)).getText().toString());

        // Invite page: the typed address has no contact, so its own row is offered and picked.
        Views.tap(instant.findViewById(R.id.send_invites));
        // Tapping Invite participants must move the pager to the invite page.
        assertEquals(InstantMeetingPresenter.MEETING_INVITE, ((ViewPager) instant.findViewById(R.id.meeting_viewpager)).getCurrentItem());
        // The invite page is found as the first fragment whose view holds a tag view.
        View invite = ((InstantMeetingActivity) instant).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.tag_view) != null).findFirst().get().getView();
        ((MultiTagView) invite.findViewById(R.id.tag_view)).getEditText().setText("dana@example.org");
        RecyclerView rows = invite.findViewById(R.id.recyclerview);
        // A single row is expected: the typed address offered as its own entry.
        await(() -> rows.isShown() && rows.getChildCount() == 1);
        clickRow(rows, 0);
        Views.tap(invite.findViewById(R.id.meeting_toolbar).findViewById(R.id.action_end));
        // The toolbar's end action must bring the pager back to the scheduled page, whose attendee
        // text now includes the picked address.
        assertEquals(InstantMeetingPresenter.INSTANT_MEETING_SCHEDULED, ((ViewPager) instant.findViewById(R.id.meeting_viewpager)).getCurrentItem());
        assertTrue(((TextView) instant.findViewById(R.id.attendees)).getText().toString().contains("dana@example.org"));
        // The invitations go out under the name the page now shows: the back end holds it as the subject.
        BackendUser alice = BackendUser.signIn("alice", "alice-secret");
        // Waits until the name on the page equals the subject the back end holds for this id.
        await(() -> name.getText().toString().equals(subject(alice, id.getText().toString())));

        // Turned, the page keeps that meeting, the one dana is invited to.
        String invited = id.getText().toString();
        // Recreating the activity stands in for turning the phone. The loading dialog shown
        // afterward must close before the fields are read again.
        instant = AppLauncher.recreate(instant);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals(invited, ((TextView) instant.findViewById(R.id.meeting_id)).getText().toString());
        assertTrue(((TextView) instant.findViewById(R.id.attendees)).getText().toString().contains("dana@example.org"));
        TextView turnedName = instant.findViewById(R.id.meeting_name);

        // A meeting needs a name to start.
        turnedName.setText("");
        // With an empty name, Join must start no activity, which the shadow application shows by
        // having no next started activity.
        Views.tap(instant.findViewById(R.id.join));
        assertNull(shadowOf(app).peekNextStartedActivity());

        turnedName.setText("Design review");
        Views.tap(instant.findViewById(R.id.join));
        // The user keeps the audio the join screen offers.
        Activity audio = AppLauncher.run(instant, 100, top -> top instanceof MeetingAudioModeActivity);
        Views.tap(audio.findViewById(R.id.joinMeetingButton));
        Activity meeting = AppLauncher.run(audio, 100, top -> top instanceof MeetingsActivity);
        // Advances the main looper by the shadow meetings manager's join time so that the join can
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShadowMeetingsManager.JOIN_MILLIS));
        assertTrue(String.valueOf(meeting), meeting instanceof MeetingsActivity);
        // The active meeting must exist and be connected before its id is compared.
        await(() -> FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting() != null
                && FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting().getState()
                        == IMeeting.MeetingStates.MeetingStateConnected);
        // The connected meeting's id must match the id on the page before recreation, so the page
        // after recreation joined the invited meeting.
        assertEquals(invited, String.valueOf(FuzeManager.getInstance().getFuzeMeetingsManager()
                .getMeetingsManager().getActiveMeeting().getId()));
    }

    /**
     * Reads a meeting's subject from its info resource. An IOException is rethrown as
     * UncheckedIOException, which lets the await lambda above call this method.
     */
    private static String subject(BackendUser user, String meetingId) {
        try {
            return user.send("GET", "meetings/v1/meetings/" + meetingId + "/info", null).getAsJsonObject().get("subject").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * getChildAt counts the list's laid-out child views, not adapter positions, so the position
     * must be of a row currently on screen.
     */
    private static void clickRow(RecyclerView list, int position) {
        Views.tap(list.getChildAt(position));
    }
}
