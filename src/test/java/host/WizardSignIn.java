package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.welcome.WelcomeWizardActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

    /**
     * Runs the main looper with its clock moving on (so delayed work, as a debounced save, runs too)
     * until condition holds, for about ten seconds of the looper's time at most, then asserts it.
     */
    public static void awaitInTime(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("Condition not met in time");
        }
    }

    /**
     * Runs the main looper, starting each activity the app asks for (AppLauncher.run), until done
     * holds for the activity on top; returns that activity.
     */
    public static Activity runUntil(Activity top, Predicate<Activity> done) throws Exception {
        for (int i = 0; i < 100 && !done.test(top); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                top = AppLauncher.launch(next);
            }
        }
        if (!done.test(top)) {
            throw new AssertionError("Not reached; on top: " + top);
        }
        return top;
    }
}
