package com.valrivio.fuzeapp.fcm;

import static host.AppLauncher.nextStarted;
import static host.MainLooper.await;
import static host.Views.shownText;
import static host.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.calls.views.CallGroupIncomingCallFragment;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.settings.dualpane.DualPaneSettingsActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Alice is the delegate of Bob's pickup group: a call to Bob rings her too, and she picks it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickupGroupDelegateTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void delegateIsRungForTheGroupsCallAndPicksItUp() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        FuzeFcmListenerService fcm = Robolectric.buildService(FuzeFcmListenerService.class).create().get();
        fcm.onNewToken("fcm-alice-phone");
        await(SipFacade::isSipAccountRegistered);

        // In the call settings she chooses to receive her groups' calls.
        Views.tap(main.findViewById(R.id.toolbar_board_drawer_button));
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        Views.tap(main.findViewById(R.id.drawer_settings));
        View settings = WizardSignIn.runUntil(main, top -> top instanceof DualPaneSettingsActivity).getWindow().getDecorView();
        await(() -> shownText(settings, "Calls") != null);
        Views.tap(settings, "Calls");
        await(() -> shownText(settings, "Receive calls") != null);
        Views.tap(settings, "Receive calls");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> DevEnvironmentApplication.server.subscribed("alice", "/tenants/mine/pickupGroups/8", "ringStart"));

        // Frank calls Bob; the phone system rings Bob's group's delegate through the push service.
        DeskPhone frank = DeskPhone.of("frank", "frank-secret");
        JsonObject call = frank.dial("2002");
        for (Map<String, String> push : DevEnvironmentApplication.server.takePushes("alice")) {
            fcm.onMessageReceived(new RemoteMessage.Builder("push@fcm").setData(push).build());
        }
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, nextStarted(CallActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment ringing = screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(ringing), ringing instanceof CallGroupIncomingCallFragment);
        // It names the caller as the push does.
        WizardSignIn.awaitInTime(() -> Views.shownText(ringing.getView(), "Frank Fox") != null);
        // The caller's name, Ignore and Answer read on the group call's ground; Ignore and Answer take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(screen.get()));

        // She answers: the call leaves Bob's line for hers, and connects.
        Views.tap(ringing.getView().findViewById(R.id.btn_answer));
        await(() -> !SipFacade.getListOfIncomingCallData().isEmpty());
        screen.newIntent(nextStarted(CallActivity.class));
        await(() -> frank.calls().stream().anyMatch(c -> "CONNECT".equals(c.get("callState").getAsString())
                && "1001".equals(c.get("connectedUserId").getAsString())));
        assertEquals(call.get("id"), frank.calls().get(0).get("id"));
    }
}
