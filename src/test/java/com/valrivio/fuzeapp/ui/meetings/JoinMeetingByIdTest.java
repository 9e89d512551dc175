/*
 * Starts a meeting by id from the application, where auto-join must open the audio screen in a new
 * task. It also starts one from a plain activity, where the meetings screen must open with a
 * loading fragment inside its active-meeting fragment. The screen is then recreated mid-load to
 * check that exactly one loader returns, with the same id and message. Advancing the main looper
 * by the shadow manager's join time connects the meeting, which must remove the loader and start
 * the call clock. Permissions, a connected network and the bound foreground service are set up
 * before any start.
 */
package com.valrivio.fuzeapp.ui.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.meetings.active_meeting.LoadingMeetingFragment;
import com.valrivio.fuzejni.ShadowMeetingsManager;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JoinMeetingByIdTest {

    @Test
    public void joiningByIdOpensTheMeetingScreenWhileItLoads() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACTIVITY_RECOGNITION);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The meeting's foreground service binds as a local service does on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ActiveMeetingForegroundService.class),
                Robolectric.setupService(ActiveMeetingForegroundService.class).onBind(null));
        // Started from the application rather than a screen, with auto-join on, the join screen
        // opens in a task of its own.
        SettingManager.getInstance().getGlobalSettings().setMeetingAutoJoinEnabled(true);
        MeetingsController.startMeeting(app, "123456789", "notification");
        shadowOf(Looper.getMainLooper()).idle();
        // Started intents are only recorded, so the audio screen's intent is read here rather than
        // launched.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingAudioModeActivity.class.getName(), picker.getComponent().getClassName());
        // The bit is tested with a mask, since other flags may accompany it.
        assertTrue((picker.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A bare FragmentActivity serves as the starting screen, so none of the app's own screens
        // is involved.
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the meeting id is set on the meeting object.
        MeetingObject meeting = new MeetingObject();
        meeting.setMeetingId("123456789");

        MeetingsActivity.startMeeting(caller, meeting);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MeetingsActivity.class.getName(), started.getComponent().getClassName());
        // Keeping the controller, not just the activity, is what allows the recreate call below.
        ActivityController<MeetingsActivity> controller = Robolectric.buildActivity(MeetingsActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment active = controller.get().getSupportFragmentManager().findFragmentByTag("activeMeetingFrag");
        assertNotNull(active);
        Fragment loading = active.getChildFragmentManager().findFragmentByTag("loading_fragment");
        // If the loader is not found, the failure message prints whatever was found, null
        // included.
        assertTrue(String.valueOf(loading), loading instanceof LoadingMeetingFragment);

        // The system recreates the screen while it loads: the loader comes back with the meeting's
        // id and its message, alone.
        String id = texts(loading, R.id.meeting_id);
        // Both texts are read before recreation so they can be compared with the rebuilt loader.
        String message = texts(loading, R.id.setting_up_label);
        // recreate() destroys the activity and builds a new one from its saved state, the way a
        // configuration change does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up again because recreation replaces the instances taken before
        // it.
        active = controller.get().getSupportFragmentManager().findFragmentByTag("activeMeetingFrag");
        // Counting loaders among all child fragments catches a restored loader plus a freshly
        // added one, which a tag lookup alone would miss.
        assertEquals(1, active.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof LoadingMeetingFragment).count());
        loading = active.getChildFragmentManager().findFragmentByTag("loading_fragment");
        assertEquals(id, texts(loading, R.id.meeting_id));
        assertEquals(message, texts(loading, R.id.setting_up_label));

        // Once the meeting connects, the active meeting screen replaces the loader and its clock ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShadowMeetingsManager.JOIN_MILLIS));
        assertEquals(IMeeting.MeetingStates.MeetingStateConnected,
                FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting().getState());
        // The loader's tag no longer resolves once the active meeting screen has taken its place.
        assertNull(active.getChildFragmentManager().findFragmentByTag("loading_fragment"));
        // One second passes both in real time and on the looper clock before the time label is
        // read, so a clock driven by either has moved off "00:00".
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals("00:00", ((TextView) active.requireView().findViewById(R.id.ssfc_time)).getText().toString());
    }

    /**
     * Reads the text of the TextView with that id in the fragment's view; requireView throws if
     * the fragment has no view yet.
     */
    private static String texts(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }
}
