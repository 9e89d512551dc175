package com.valrivio.fuzeapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;

import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * erin (emergency dialling) on a phone skips the phone step and the emergency step without allowing
 * location: the main screen shows the red location banner, as tall as its words, whose words read;
 * the Recents board's tabs start below it, and no word lies on another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmergencyLocationBannerTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theLocationBannerLeavesTheBoardInSight() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        Activity wizard = SignedInAppLauncher.signIn("erin", "erin-secret");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View title = wizard.findViewById(R.id.phone_title);
        Frames.awaitDrawn(wizard, () -> title.getGlobalVisibleRect(new Rect()));
        // Skip on the phone step, confirmed; then Skip on the emergency step.
        Views.tap(((View) wizard.findViewById(R.id.next_button).getParent()).findViewById(R.id.skip_button));
        shadowOf(Looper.getMainLooper()).idle();
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wizard.getString(R.string.lkid_proceed));
        WizardSignIn.awaitInTime(() -> wizard.findViewById(R.id.allow_button) != null && wizard.findViewById(R.id.allow_button).isShown());
        View step = (View) wizard.findViewById(R.id.allow_button).getParent();
        Frames.awaitDrawn(wizard, () -> step.getGlobalVisibleRect(new Rect()));
        // Its know-more link takes a finger.
        assertTrue(Views.takesFinger(step.findViewById(R.id.know_more)));
        Views.tap(step.findViewById(R.id.skip_button));

        Activity main = WizardSignIn.runUntil(wizard, top -> top instanceof MainActivity);
        WizardSignIn.awaitInTime(() -> main.findViewById(R.id.banner_action_btn_secondary) != null
                && main.findViewById(R.id.banner_action_btn_secondary).isShown());
        TextView allow = main.findViewById(R.id.banner_action_btn_secondary);
        View banner = (View) allow.getParent();
        // The banner ends with its last row, Allow, and Allow reads on its plain ground.
        assertTrue(Views.top(banner) + banner.getHeight() <= Views.top(allow) + allow.getHeight());
        assertTrue(Views.groundContrast(allow) >= 4.5);
        // Its message and Dismiss read on the banner's red; Dismiss takes a finger.
        assertTrue(Views.reads(banner.findViewById(R.id.banner_textview)) && Views.reads(banner.findViewById(R.id.banner_action_btn)));
        assertTrue(Views.takesFinger(banner.findViewById(R.id.banner_action_btn)));
        assertTrue(Views.top(main.findViewById(R.id.tabs_content)) >= Views.top(banner) + banner.getHeight());
        // Allow takes a finger, and nothing on the screen stands under one or reads faintly.
        assertTrue(Views.takesFinger(allow));
        assertEquals(List.of(), ScreenWords.check(main));
    }
}
