/*
 * Signs alice in with a wrong password and checks that the invalid-credentials view shows the
 * warden 1003 message. Both fields must keep what was typed at a ground contrast of at least 4.5,
 * before and after they take their error look, and ScreenWords.check must return an empty list.
 */
package com.valrivio.fuzeapp.ui.welcome;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.R;

import host.ScreenWords;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeWizardWrongPasswordTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void wrongPasswordShowsTheWardenError() throws Exception {
        WelcomeWizardActivity wizard = Robolectric.buildActivity(WelcomeWizardActivity.class).setup().get();
        TextView user = wizard.findViewById(R.id.welcome_wizard_username_email);
        TextView password = wizard.findViewById(R.id.welcome_wizard_password);
        TextView forgot = wizard.findViewById(R.id.forgotusername);
        TextView error = wizard.findViewById(R.id.invalid_credentials);

        user.setText("alice");
        // Typed, the name reads on the field's plain ground.
        assertTrue(Views.groundContrast(user) >= 4.5);
        Views.tap(wizard.findViewById(R.id.wizard_button_next));
        // Waiting for the forgot link's password text makes sure the password step is up before
        // its field is filled.
        await(() -> forgot.getText().toString().equals(wizard.getString(R.string.lkid_forgot_password)));

        password.setText("not-her-password");
        Views.tap(wizard.findViewById(R.id.wizard_button_next));
        // The sign-in reply arrives asynchronously, so the test waits on the error view's
        // visibility before reading its text.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(wizard.getString(R.string.lkid_warden_1003), error.getText().toString());
        // Both fields turn red, and what was typed still reads on them.
        assertTrue(Views.groundContrast(user) >= 4.5 && Views.groundContrast(password) >= 4.5);
        assertEquals(List.of(), ScreenWords.check(wizard));
    }

}
