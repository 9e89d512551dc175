package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.statusreporting.DexDualModeNotification;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import host.BackendUser;
import host.DesktopModeService;
import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A phone driving a desk monitor in dual mode, the meeting on the monitor: the "Dual mode"
 * notification opens the control panel on the phone once the user allows the app to draw over
 * others; it names the meeting, its Video turns the video on (from the camera picked, where the
 * phone has more than one), its mic mutes alice and its exit leaves the meeting and the panel. In a
 * call, the panel names the caller over its controls, each apart with its word: mute and hold reach the
 * phone system, the dialpad's digits go out as tones, and hang-up ends the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DualModePanelTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void panelNamesTheMeetingAndItsButtonsAct() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        MeetingSteps.prepareDevice();
        Application app = RuntimeEnvironment.getApplication();
        // The phone's settings screen where the user allows an app to draw over others.
        ComponentName overlays = new ComponentName("com.android.settings", "com.android.settings.OverlaySettings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(overlays);
        IntentFilter manage = new IntentFilter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        manage.addCategory("android.intent.category.DEFAULT");
        manage.addDataScheme("package");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(overlays, manage);
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");

        // Docked: desktop mode on two displays, the meeting shown on the desk monitor.
        DesktopModeService desk = new DesktopModeService();
        desk.setState(DesktopModeService.State.ENABLED, DesktopModeService.State.DISPLAY_TYPE_DUAL);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("desktopmode", desk);
        RuntimeEnvironment.setQualifiers("+desk");
        Dialog join = MeetingSteps.openJoinDialog(main);
        MeetingSteps.type(join.findViewById(R.id.meeting_id), room);
        MeetingsActivity meeting = MeetingSteps.joinWithInternetAudio(join, main);
        String instance = MeetingSteps.activeMeeting().getMostRecentInstance();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        await(() -> shadowOf(notifications).getNotification(DexDualModeNotification.NOTIFICATION_ID) != null);
        Notification dual = shadowOf(notifications).getNotification(DexDualModeNotification.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.notif_dual_mode_controller), dual.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        dual.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(panel());

        // Asked to draw over other apps, the user allows it and comes back.
        ShadowActivity.IntentForResult ask = shadowOf(meeting).getNextStartedActivityForResult();
        assertEquals(overlays.getClassName(), app.getPackageManager().resolveActivity(ask.intent, 0).activityInfo.name);
        assertEquals(ask.intent, shadowOf(meeting).getNextStartedActivity());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(meeting).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        MeetingSteps.until(meeting, t -> panel() != null && panel().findViewById(R.id.btn_exit).getWidth() > 0);
        View panel = panel();
        assertEquals(bob.send("GET", "meetings/v1/meetings/" + room + "/info", null).getAsJsonObject().get("subject").getAsString(),
                ((TextView) panel.findViewById(R.id.remote_control_name)).getText().toString());
        // Its audio and exit buttons say what they are; its close button shows its word, lettered to read, at a finger's size.
        assertTrue(Views.shownText(panel, "Audio") != null && Views.shownText(panel, "Leave") != null);
        ImageButton close = panel.findViewById(R.id.close);
        assertTrue(close.isShown() && Views.takesFinger(close) && ScreenWords.lettered(close));
        assertEquals(app.getString(R.string.lkid_close), close.getContentDescription().toString());
        // The panel draws its own light ground, on which its words read (about 4.5:1 or more).
        for (int word : new int[]{R.id.remote_control_name, R.id.text_audio, R.id.text_exit}) {
            assertTrue(Views.reads(panel.findViewById(word)));
        }
        // Audio and Leave, side by side, show placeholders that differ.
        assertNotEquals(((FloatingActionButton) panel.findViewById(R.id.btn_audio)).getDrawable().getConstantState(),
                ((FloatingActionButton) panel.findViewById(R.id.btn_exit)).getDrawable().getConstantState());
        // Audio offers its choices, where "Turn off audio" reads on its row, over the panel dimmed as Android dims a screen under a sheet.
        int undimmed = Frames.draw(panel).getPixel(1, 1);
        Views.tap(panel.findViewById(R.id.btn_audio));
        TextView turnOff = Views.shownText(panel, app.getString(R.string.lkid_turn_off_audio));
        assertTrue(turnOff != null && Views.reads(turnOff));
        assertTrue(ColorUtils.calculateLuminance(Frames.draw(panel).getPixel(1, 1)) < ColorUtils.calculateLuminance(undimmed));
        // A touch off the choices closes them.
        Views.tap(panel.findViewById(R.id.popup_container));
        MeetingSteps.until(meeting, t -> !panel.findViewById(R.id.popup_container).isShown());

        // With no camera of the phone's own, Video turns the video on and off.
        View video = panel.findViewById(R.id.btn_video);
        Views.tap(video);
        MeetingSteps.until(meeting, t -> streaming());
        Views.tap(video);
        MeetingSteps.until(meeting, t -> !streaming());
        // With a back and a front camera, Video offers them; the front camera picked turns the video on.
        for (int facing = Camera.CameraInfo.CAMERA_FACING_BACK; facing <= Camera.CameraInfo.CAMERA_FACING_FRONT; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        Views.tap(video);
        String front = app.getString(R.string.lkid_front_camera);
        MeetingSteps.until(meeting, t -> Views.shownText(panel, front) != null);
        Views.tap(Views.shownText(panel, front));
        MeetingSteps.until(meeting, t -> streaming());
        assertEquals("1", new com.valrivio.fuzemeeting.applayer.model.Application().getPreferences_().getVideoDevice().getGuid());

        Views.tap(panel.findViewById(R.id.btn_mic));
        MeetingSteps.untilBackEnd(meeting, () -> "Muted".equals(MeetingSteps.attendee(bob, instance, "Alice Archer").get("audioState").getAsString()));
        // Muted, with the video on, each of its buttons still shows its word.
        assertEquals(List.of(), ScreenWords.check(panel));
        Views.tap(panel.findViewById(R.id.btn_exit));
        MeetingSteps.until(meeting, t -> panel() == null && meeting.isFinishing());
        MeetingSteps.untilBackEnd(meeting, () -> MeetingSteps.attendee(bob, instance, "Alice Archer") == null
                || !"Attending".equals(MeetingSteps.attendee(bob, instance, "Alice Archer").get("state").getAsString()));
        inACallThePanelPlacesItsControlsAndTheyAct(app, main);
    }

    /**
     * Still in dual mode (the app runs once a test class), Alice calls Bob's extension from the dialpad
     * and he answers.
     */
    private static void inACallThePanelPlacesItsControlsAndTheyAct(Application app, MainActivity main) throws Exception {
        Views.tap(main.findViewById(R.id.navigation_dialer));
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        View keys = boards.getFragmentAt(boards.getCurrentItem()).getView();
        for (int key : new int[] {R.id.two, R.id.zero, R.id.zero, R.id.two}) {
            Views.tap(keys.findViewById(R.id.dialpad_table).findViewById(key));
        }
        Views.tap(keys.findViewById(R.id.btn_call));
        Activity screen = WizardSignIn.runUntil(main, top -> top instanceof CallActivity);
        DeskPhone bob = DeskPhone.of("bob", "bob-secret");
        DeskPhone alice = DeskPhone.of("alice", "alice-secret");
        await(() -> bob.calls().size() == 1);
        bob.act(bob.calls().get(0).get("id").getAsString(), "answer");
        await(() -> !SipFacade.getListOfActiveCallData().isEmpty() && SipFacade.getListOfActiveCallData().get(0).isConnected());
        CallData call = SipFacade.getListOfActiveCallData().get(0);

        // The "Dual mode" notification lays the call's panel over the phone's display.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        await(() -> shadowOf(notifications).getNotification(DexDualModeNotification.NOTIFICATION_ID) != null);
        shadowOf(notifications).getNotification(DexDualModeNotification.NOTIFICATION_ID).contentIntent.send();
        await(() -> panel() != null && panel().findViewById(R.id.btn_exit).getWidth() > 0);
        View panel = panel();
        assertEquals(List.of(), ScreenWords.check(panel));
        for (int id : new int[] {R.id.btn_mic, R.id.btn_hold, R.id.btn_video, R.id.btn_audio, R.id.btn_dialpad, R.id.btn_exit}) {
            assertTrue(Views.takesFinger(panel.findViewById(id)));
        }
        // Mute and hold reach the phone system; hold again resumes the call.
        Views.tap(panel.findViewById(R.id.btn_mic));
        await(call::isMuted);
        Views.tap(panel.findViewById(R.id.btn_hold));
        await(() -> alice.calls().get(0).get("onHold").getAsBoolean());
        Views.tap(panel.findViewById(R.id.btn_hold));
        await(() -> !alice.calls().get(0).get("onHold").getAsBoolean());

        // With a headset connected, Audio offers its choices over the panel dimmed; a touch off them closes them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)));
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        int undimmed = Frames.draw(panel).getPixel(1, 1);
        Views.tap(panel.findViewById(R.id.btn_audio));
        assertTrue(panel.findViewById(R.id.popup_container).isShown());
        assertTrue(ColorUtils.calculateLuminance(Frames.draw(panel).getPixel(1, 1)) < ColorUtils.calculateLuminance(undimmed));
        Views.tap(panel.findViewById(R.id.popup_container));
        assertFalse(panel.findViewById(R.id.popup_container).isShown());

        // The dialpad slides in; its digits go out on the call as tones, and a touch beside it closes it.
        Views.tap(panel.findViewById(R.id.btn_dialpad));
        DrawerLayout drawer = panel.findViewById(R.id.drawer_layout);
        Frames.run(panel, 500);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        for (int key : new int[] {R.id.one, R.id.pound}) {
            Views.tap(panel.findViewById(R.id.dialpad).findViewById(key));
        }
        await(() -> "1#".equals(alice.calls().get(0).get("dtmf").getAsString()));
        Views.tap(panel.findViewById(R.id.avatar));
        Frames.run(panel, 500);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        // Hang-up ends the call, and its screen goes with the panel.
        Views.tap(panel.findViewById(R.id.btn_exit));
        WizardSignIn.runUntil(screen, top -> panel() == null && screen.isDestroyed());
        await(() -> SipFacade.getListOfActiveCallData().isEmpty() && bob.calls().isEmpty());
    }

    private static boolean streaming() {
        return MeetingSteps.activeMeeting().getVideoModality().getIsStreaming();
    }

    /** The window drawn over other apps on the phone's screen (the dual-mode panel), or null. */
    private static View panel() {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return window;
            }
        }
        return null;
    }
}
