package com.valrivio.fuzeapp.ui.welcome;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.R;

import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class WelcomeWizardLoginFragmentTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void emptyUserNameIsRejectedAndATypedOneGetsItsSignInOptions() throws Exception {
        WelcomeWizardActivity wizard = Robolectric.buildActivity(WelcomeWizardActivity.class).setup().get();
        TextView user = wizard.findViewById(R.id.welcome_wizard_username_email);
        TextView forgot = wizard.findViewById(R.id.forgotusername);
        View next = wizard.findViewById(R.id.wizard_button_next);
        String forgotPassword = wizard.getString(R.string.lkid_forgot_password);
        // The wizard reads from its title down: the title, the field, Next, then the links.
        View[] order = {wizard.findViewById(R.id.sign_in_title), user, next, forgot, wizard.findViewById(R.id.join_meeting)};
        for (int i = 1; i < order.length; i++) {
            assertTrue(order[i].getTop() >= order[i - 1].getBottom());
        }

        user.setText("");
        assertFalse(next.isEnabled());

        user.setText("bob");
        assertTrue(next.isEnabled());
        Views.tap(next);
        await(() -> forgot.getText().toString().equals(forgotPassword));
    }
}
