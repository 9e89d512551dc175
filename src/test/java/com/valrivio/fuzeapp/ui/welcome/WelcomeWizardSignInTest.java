package com.valrivio.fuzeapp.ui.welcome;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.inbox.InboxFragment;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class WelcomeWizardSignInTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void configuredUserSignsInAndReachesTheMainScreen() throws Exception {
        // The microphone is already allowed, so the first-time screens have no step to show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WelcomeWizardActivity wizard = Robolectric.buildActivity(WelcomeWizardActivity.class).setup().get();
        TextView forgot = wizard.findViewById(R.id.forgotusername);

        ((TextView) wizard.findViewById(R.id.welcome_wizard_username_email)).setText("alice");
        wizard.findViewById(R.id.wizard_button_next).performClick();
        await(() -> forgot.getText().toString().equals(wizard.getString(R.string.lkid_forgot_password)));

        ((TextView) wizard.findViewById(R.id.welcome_wizard_password)).setText("alice-secret");
        wizard.findViewById(R.id.wizard_button_next).performClick();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(wizard).getNextStartedActivity();
        }
        assertNotNull(SettingManager.getInstance().getCitadelAccountConfig().getCitadelDeviceId());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen lays out with its default board, the inbox, on show.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment recent = main.getCoordinatorFragment().getMainBoard().getFragmentAt(0);
        assertTrue(recent instanceof InboxFragment && recent.getView().isShown());
    }
}
