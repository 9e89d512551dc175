/*
 * Launches the app from its launcher intent and signs alice in through the wizard's name and
 * password steps. It then waits for the microphone step, which comes up because RECORD_AUDIO is
 * not granted here. The test checks that this step's skip button reads on its tint and that
 * tapping it leads to MainActivity, for which ScreenWords.check returns an empty list. Every wait
 * goes through AppLauncher.run with a limit and a condition on the activity it passes in.
 */
package com.valrivio.fuzeapp.ui.welcome.welcomescreens;

import static host.AppLauncher.launch;
import static host.AppLauncher.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.welcome.WelcomeWizardActivity;

import java.util.List;

import host.Frames;
import host.ScreenWords;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With the microphone not yet allowed, the first run asks for it; its Not now reads on its purple and leads on to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class FTUEMicrophoneStepTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theMicrophoneStepIsLeftForLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity wizard = run(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), 100,
                top -> top instanceof WelcomeWizardActivity);
        TextView forgot = wizard.findViewById(R.id.forgotusername);
        ((TextView) wizard.findViewById(R.id.welcome_wizard_username_email)).setText("alice");
        Views.tap(wizard.findViewById(R.id.wizard_button_next));
        // Here run is used only to wait; the condition reads the wizard's own forgot link rather
        // than anything about the top activity.
        run(wizard, 100, top -> forgot.getText().toString().equals(top.getString(R.string.lkid_forgot_password)));
        ((TextView) wizard.findViewById(R.id.welcome_wizard_password)).setText("alice-secret");
        Views.tap(wizard.findViewById(R.id.wizard_button_next));

        // The title is looked up by id on each check, since the step's views appear only after the
        // sign-in goes through.
        run(wizard, 300, top -> top.findViewById(R.id.welcome_microphone_title) != null);
        // Skip is searched for inside the title's parent, so this step's button is found rather
        // than another view with the same id.
        Button notNow = ((View) wizard.findViewById(R.id.welcome_microphone_title).getParent()).findViewById(R.id.skip_button);
        // Contrast is measured only once the button has a visible area on screen.
        Frames.awaitDrawn(wizard, () -> notNow.getGlobalVisibleRect(new Rect()));
        assertTrue(Views.tintContrast(notNow) >= 4.5);
        Views.tap(notNow);
        Activity main = run(wizard, 300, top -> top instanceof MainActivity);
        assertTrue(main instanceof MainActivity);
        assertEquals(List.of(), ScreenWords.check(main));
    }
}
