package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.welcome.WelcomeWizardActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * The program's start as a user drives it, for tests on the DEV scope with the back-end stand-in:
 * the launcher, then the welcome wizard's user name and password steps, until the main screen is on
 * top (as SignedInAppLauncher does).
 */
public final class WizardSignIn {

    private WizardSignIn() {
    }

    public static MainActivity signIn(String user, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        Activity wizard = AppLauncher.run(AppLauncher.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())),
                100, top -> top instanceof WelcomeWizardActivity);
        TextView forgot = wizard.findViewById(R.id.forgotusername);

        ((TextView) wizard.findViewById(R.id.welcome_wizard_username_email)).setText(user);
        wizard.findViewById(R.id.wizard_button_next).performClick();
        AppLauncher.run(wizard, 100, top -> forgot.getText().toString().equals(top.getString(R.string.lkid_forgot_password)));

        ((TextView) wizard.findViewById(R.id.welcome_wizard_password)).setText(password);
        wizard.findViewById(R.id.wizard_button_next).performClick();
        Activity top = AppLauncher.run(wizard, 300, shown -> shown instanceof MainActivity);
        if (!(top instanceof MainActivity)) {
            throw new AssertionError("The main screen was not reached; on top: " + top);
        }
        return (MainActivity) top;
    }
}
