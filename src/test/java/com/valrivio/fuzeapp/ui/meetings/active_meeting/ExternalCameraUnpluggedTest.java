/*
 * Checks that the active meeting's camera manager takes up a USB camera only once permission is
 * granted, and drops it only when that same device is detached. Alice signs in with camera
 * permission and a connected Wi-Fi network, then starts an instant meeting from the meetings board
 * and joins it. The test waits until the meetings manager reports the meeting connected before
 * reading the fragment's camera manager by reflection. The USB steps run in order: attach, grant,
 * an unrelated detach, then the camera's own detach. Each is followed by idling the main looper so
 * the broadcast receivers have run before the assertion.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static host.MainLooper.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.ui.meetings.MeetingAudioModeActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.instant_meeting.InstantMeetingActivity;
import com.valrivio.fuzejni.ShadowMeetingsManager;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

import host.AppLauncher;
import host.SignedInAppLauncher;
import host.Views;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * A USB camera plugged in during a meeting is taken up once the user allows it; unplugged, the
 * meeting's camera manager marks it gone. Android's part (the device list, the attach, permission
 * and detach broadcasts) is played by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ExternalCameraUnpluggedTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void unpluggedCameraIsMarkedGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACTIVITY_RECOGNITION);
        // Makes a connected Wi-Fi network the active one, as the app sees it through
        // ConnectivityManager.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity main = SignedInAppLauncher.signIn("alice", "alice-secret");

        // Meet now from the meetings board, joined as it is.
        Views.tap(main.findViewById(R.id.bottomnav).findViewById(R.id.navigation_meetings));
        shadowOf(Looper.getMainLooper()).idle();
        Views.tap(main.findViewById(R.id.create_instant_meeting));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The list of meeting kinds gets rows only once it is measured and laid out, here at 1080
        // pixels wide and at most 1920 tall, so its first row exists to tap.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        kinds.layout(0, 0, 1080, kinds.getMeasuredHeight());
        // Picks the first kind offered, the meeting joined as it is.
        Views.tap(kinds.getChildAt(0));
        Activity instant = AppLauncher.run(main, 100, top -> top instanceof InstantMeetingActivity);
        TextView id = instant.findViewById(R.id.meeting_id);
        await(() -> id.getText().length() > 0);
        Views.tap(instant.findViewById(R.id.join));
        Activity audio = AppLauncher.run(instant, 100, top -> top instanceof MeetingAudioModeActivity);
        Views.tap(audio.findViewById(R.id.joinMeetingButton));
        MeetingsActivity meeting = (MeetingsActivity) AppLauncher.run(audio, 100, top -> top instanceof MeetingsActivity);
        // Advances the main looper's clock by the shadow meetings manager's join time, so the
        // simulated join can finish before the meeting state is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShadowMeetingsManager.JOIN_MILLIS));
        await(() -> FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting() != null
                && FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting().getState()
                        == IMeeting.MeetingStates.MeetingStateConnected);
        // The fragment tag and the field name must match the app's; a wrong field name makes
        // getField throw.
        Fragment active = ((FragmentActivity) meeting).getSupportFragmentManager().findFragmentByTag("activeMeetingFrag");
        ExternalCameraManager cameras = ReflectionHelpers.getField(active, "externalCameraManager");

        // A webcam (video class) is plugged in; the user allows the app to use it.
        UsbManager usb = app.getSystemService(UsbManager.class);
        UsbDevice webcam = device("/dev/bus/usb/001/004", 239, 2, "Desk Cam");
        shadowOf(usb).addOrUpdateUsbDevice(webcam, false);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, webcam));
        shadowOf(Looper.getMainLooper()).idle();
        // Listed and attached but without permission, the camera is not yet taken up.
        assertFalse(cameras.isAttached());
        shadowOf(usb).addOrUpdateUsbDevice(webcam, true);
        app.sendBroadcast(new Intent("com.valrivio.fuzeapp.USB_PERMISSION").setPackage(app.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, webcam).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the granted permission broadcast does the manager report the camera attached.
        assertTrue(cameras.isAttached());

        // Another USB device unplugged leaves the camera; the camera unplugged is gone.
        UsbDevice keyboard = device("/dev/bus/usb/001/005", 3, 1, "Keyboard");
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, keyboard));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cameras.isAttached());
        // The webcam leaves the device list before its detach broadcast, so the list and the
        // broadcast agree when the receiver runs.
        shadowOf(usb).removeUsbDevice(webcam);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, webcam));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cameras.isAttached());
    }

    /** A USB device as the platform describes one that is plugged in. */
    private static UsbDevice device(String name, int deviceClass, int subclass, String product) {
        // Both devices share vendor and product ids and differ in path, class, subclass and
        // product name. The last builder flag is true only for class 239, so the webcam gets it
        // and the keyboard (class 3) does not. The product name also serves as the serial number
        // and as the serial reader's answer.
        return new UsbDevice.Builder(name, 0x046d, 0x0825, deviceClass, subclass, 1, "Acme", product, "1.0",
                new UsbConfiguration[0], product, false, false, false, false, deviceClass == 239).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return product;
                    }
                });
    }
}
