package com.valrivio.fuzeapp.ui.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrivio.fuzeapp.ui.meetings.active_meeting.LoadingMeetingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class JoinMeetingByIdTest {

    @Test
    public void joiningByIdOpensTheMeetingScreenWhileItLoads() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACTIVITY_RECOGNITION);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The meeting's foreground service binds as a local service does on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ActiveMeetingForegroundService.class),
                Robolectric.setupService(ActiveMeetingForegroundService.class).onBind(null));
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeetingObject meeting = new MeetingObject();
        meeting.setMeetingId("123456789");

        MeetingsActivity.startMeeting(caller, meeting);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MeetingsActivity.class.getName(), started.getComponent().getClassName());
        MeetingsActivity meetings = Robolectric.buildActivity(MeetingsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment active = meetings.getSupportFragmentManager().findFragmentByTag("activeMeetingFrag");
        assertNotNull(active);
        Fragment loading = active.getChildFragmentManager().findFragmentByTag("loading_fragment");
        assertTrue(String.valueOf(loading), loading instanceof LoadingMeetingFragment);
    }
}
