/*
 * Walks a directly built WelcomeWizardActivity through the two-step sign-in. A user name and the
 * button come first; once the forgot link turns to its password text, a masked password and the
 * same button follow. The test then polls until the wizard starts MainActivity, checks that a
 * device id was stored, and builds the main screen from that started intent to check its first
 * board. fieldUnder reaches each input through the shown label just before it, so both the field's
 * place under its label and the label's text are checked.
 */
package com.valrivio.fuzeapp.ui.welcome;

import static host.MainLooper.await;
import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.inbox.InboxFragment;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.ScreenWords;
import host.Views;

import java.time.Duration;
import java.util.List;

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
        // The same button is tapped on both steps, first after the name and then after the
        // password.
        View button = wizard.findViewById(R.id.wizard_button_next);

        // The name goes in the field under "Username"; the password field is not shown yet.
        assertFalse(wizard.findViewById(R.id.welcome_wizard_password).isShown());
        fieldUnder(wizard, R.string.username).setText("alice");
        assertTrue(button.isEnabled());
        Views.tap(button);
        // The forgot link switching to the forgot-password string is taken as the sign that the
        // password step is up.
        await(() -> forgot.getText().toString().equals(wizard.getString(R.string.lkid_forgot_password)));

        // The password goes in the masked field under "Password".
        TextView password = fieldUnder(wizard, R.string.password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        password.setText("alice-secret");
        Views.tap(button);
        Intent next = null;
        // Up to 300 rounds of 100 ms of looper time plus a 20 ms real sleep, about 30 s of looper
        // time and 6 s of wall time; the sleep lets work on other threads progress between idles.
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
        assertEquals(List.of(), ScreenWords.check(main));
    }

    /** The shown field laid out right under the shown label. */
    private static TextView fieldUnder(Activity wizard, int label) {
        // Idles first, so a step that the previous tap brought up is laid out before the label is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        View legend = shownText(wizard.getWindow().getDecorView(), wizard.getString(label));
        ViewGroup parent = (ViewGroup) legend.getParent();
        // The field is the label's next sibling in the same parent; the assertion then requires a
        // shown EditText with a height, starting at or below the label's bottom.
        View field = parent.getChildAt(parent.indexOfChild(legend) + 1);
        assertTrue(field instanceof EditText && field.isShown() && field.getHeight() > 0 && field.getTop() >= legend.getBottom());
        return (TextView) field;
    }
}
