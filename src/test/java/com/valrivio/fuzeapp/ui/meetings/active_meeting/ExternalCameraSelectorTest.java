/*
 * Checks that a USB camera plugged in during a meeting can be picked from the video button's
 * camera list once it is allowed. Picked, it becomes both the meeting's stored video device and
 * the connected camera of the meeting fragment's camera manager. The test plays the platform's
 * side itself. It registers two phone cameras and lists the webcam without permission, then
 * broadcasts its attach. It then grants permission and broadcasts the app's own permission action,
 * idling the main looper after each broadcast so the receivers have run before the next step.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzemeeting.media.VideoCaptureManager;

import host.BackendUser;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A USB camera plugged into a phone with a back and a front camera during a meeting: once allowed,
 * the camera button offers it beside the phone's own, and picked, the meeting's video comes from it
 * (the app layer's device at the external index) and its camera manager connects it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ExternalCameraSelectorTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void pluggedCameraIsPickedAndConnected() throws Exception {
        // Registers camera ids 0 (back) and 1 (front), so the phone has two cameras of its own and
        // the external camera's index falls after them, as the last assertion checks.
        for (int facing = Camera.CameraInfo.CAMERA_FACING_BACK; facing <= Camera.CameraInfo.CAMERA_FACING_FRONT; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        MeetingsActivity meeting = MeetingSteps.aliceJoins(room);
        // Reads the fragment's private field by name; if the field is renamed, this throws instead
        // of returning null.
        ExternalCameraManager cameras = ReflectionHelpers.getField(MeetingSteps.fragment(meeting), "externalCameraManager");

        // A webcam is plugged in; the user allows the app to use it.
        Application app = RuntimeEnvironment.getApplication();
        UsbManager usb = app.getSystemService(UsbManager.class);
        UsbDevice webcam = new UsbDevice.Builder("/dev/bus/usb/001/004", 0x046d, 0x0825, 239, 2, 1, "Acme", "Desk Cam", "1.0",
                new UsbConfiguration[0], "Desk Cam", false, false, false, false, true).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "Desk Cam";
                    }
                });
        // The webcam is listed with permission withheld at first; the second listing below grants
        // it.
        shadowOf(usb).addOrUpdateUsbDevice(webcam, false);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, webcam));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(usb).addOrUpdateUsbDevice(webcam, true);
        // The grant arrives as the app's own permission action, addressed to its package and
        // carrying the device and a granted flag.
        app.sendBroadcast(new Intent("com.valrivio.fuzeapp.USB_PERMISSION").setPackage(app.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, webcam).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();

        // The camera button opens the selector: the phone's cameras and the webcam by its name.
        View video = meeting.findViewById(R.id.btn_video);
        MeetingSteps.until(meeting, t -> video.isShown());
        Views.tap(video);
        shadowOf(Looper.getMainLooper()).idle();
        // The selector is the latest dialog; its RecyclerView has no rows to read or tap until it
        // is laid out, hence the layout call next.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        Views.layout(options);
        assertTrue(Views.texts(options).contains(meeting.getString(R.string.lkid_front_camera)));
        // Nothing is connected before a camera is picked, so the connection checked below comes
        // from the pick and not from the plug-in.
        assertFalse(cameras.isConnected());
        // Taps the row that holds the webcam's product name rather than the text view alone.
        Views.tap(Views.childOf(options, Views.shownText(options, "Desk Cam")));
        MeetingSteps.until(meeting, t -> video.isSelected());

        assertTrue(cameras.isConnected());
        // Picking the webcam stores the external index, as text, as the video device's id: with
        // index 2 the id is "2".
        assertEquals(String.valueOf(VideoCaptureManager.EXTERNAL_CAMERA_INDEX),
                new com.valrivio.fuzemeeting.applayer.model.Application().getPreferences_().getVideoDevice().getGuid());
        // Pins the index to 2, right after the back (0) and front (1) cameras added at the start.
        assertEquals(2, VideoCaptureManager.EXTERNAL_CAMERA_INDEX);
    }
}
