package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.welcome.WelcomeWizardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command signed in: `mvn -B -Pstart test -Dstart.launcher=host.SignedInAppLauncher`.
 * The app runs on the DEV environment against the back-end stand-in; the launcher types a configured
 * user (-Dstart.user, -Dstart.password; alice by default) into the welcome wizard as a user would,
 * passes the first-run steps the user meets, waits for the main screen, then prints and screenshots the activity on top as AppLauncher does.
 * Tests that start from a signed-in user go through {@link #signIn} the same way.
 */
@Config(application = DevEnvironmentApplication.class)
public class SignedInAppLauncher extends AppLauncher {

    @Test
    @Override
    public void start() throws Exception {
        show(signIn(System.getProperty("start.user", "alice"), System.getProperty("start.password", "alice-secret")));
        DevEnvironmentApplication.server.stop();
    }

    /**
     * Starts the app from its launcher, types the user and password into the welcome wizard as a user
     * would, passes the first-run steps, and returns the activity on top once the main screen shows
     * (the wizard if it does not).
     */
    public static Activity signIn(String user, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity wizard = run(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), 100,
                top -> top instanceof WelcomeWizardActivity);
        TextView forgot = wizard.findViewById(R.id.forgotusername);

        ((TextView) wizard.findViewById(R.id.welcome_wizard_username_email)).setText(user);
        Views.tap(wizard.findViewById(R.id.wizard_button_next));
        run(wizard, 100, top -> forgot.getText().toString().equals(top.getString(R.string.lkid_forgot_password)));

        ((TextView) wizard.findViewById(R.id.welcome_wizard_password)).setText(password);
        Views.tap(wizard.findViewById(R.id.wizard_button_next));
        Activity top = run(wizard, 300, shown -> shown instanceof MainActivity || emergencyStep(shown) != null);
        // A user with emergency dialing (erin) meets the first-run emergency step: they acknowledge it.
        if (emergencyStep(top) != null) {
            // The wizard's pager slides to the step as its window draws.
            View allow = emergencyStep(top);
            Frames.awaitDrawn(top, () -> allow.getGlobalVisibleRect(new Rect()));
            Views.tap(allow);
            top = run(top, 300, shown -> shown instanceof MainActivity);
        }
        return top;
    }

    private static View emergencyStep(Activity top) {
        View allow = top.findViewById(R.id.allow_button);
        return allow != null && allow.isShown() ? allow : null;
    }
}
