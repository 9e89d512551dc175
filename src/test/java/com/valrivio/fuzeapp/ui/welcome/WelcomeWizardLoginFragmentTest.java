package com.valrivio.fuzeapp.ui.welcome;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.R;

import host.AppLauncher;
import host.ScreenWords;
import host.Views;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeWizardLoginFragmentTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void emptyUserNameIsRejectedAndATypedOneGetsItsSignInOptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity wizard = AppLauncher.run(AppLauncher.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), 100,
                top -> top instanceof WelcomeWizardActivity);
        TextView user = wizard.findViewById(R.id.welcome_wizard_username_email);
        TextView forgot = wizard.findViewById(R.id.forgotusername);
        View next = wizard.findViewById(R.id.wizard_button_next);
        String forgotPassword = wizard.getString(R.string.lkid_forgot_password);
        // The wizard reads from its title down: the title, the field, Next, then the links.
        View[] order = {wizard.findViewById(R.id.sign_in_title), user, next, forgot, wizard.findViewById(R.id.join_meeting)};
        for (int i = 1; i < order.length; i++) {
            assertTrue(order[i].getTop() >= order[i - 1].getBottom());
        }
        // Forgot username and Join a meeting each take a finger, and their words read.
        assertTrue(Views.takesFinger(forgot) && Views.takesFinger(order[4]));
        assertEquals(List.of(), ScreenWords.about(wizard.getWindow().getDecorView(), forgot.getText().toString(), wizard.getString(R.string.lkid_join_a_meeting)));

        user.setText("");
        assertFalse(next.isEnabled());

        user.setText("bob");
        assertTrue(next.isEnabled());
        // The field and Next take a finger, and every word reads.
        assertEquals(List.of(), ScreenWords.check(wizard));
        Views.tap(next);
        await(() -> forgot.getText().toString().equals(forgotPassword));
        // A password of spaces alone leaves Sign in off.
        TextView password = wizard.findViewById(R.id.welcome_wizard_password);
        password.setText("   ");
        assertFalse(next.isEnabled());
        // So do both fields and Sign in on the password step.
        password.setText("secret");
        assertEquals(List.of(), ScreenWords.check(wizard));
    }
}
