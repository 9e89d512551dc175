package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valrivio.fuzeapp.ui.main.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The program's start as a user drives it, for tests on the DEV scope with the back-end stand-in
 * (SignedInAppLauncher.signIn: the launcher, the welcome wizard, the first-run steps) asserting the
 * main screen is reached, and waits on the main looper as time passes.
 */
public final class WizardSignIn {

    private WizardSignIn() {
    }

    public static MainActivity signIn(String user, String password) throws Exception {
        Activity top = SignedInAppLauncher.signIn(user, password);
        if (!(top instanceof MainActivity)) {
            throw new AssertionError("The main screen was not reached; on top: " + top);
        }
        return (MainActivity) top;
    }

    /**
     * Runs the main looper with its clock moving on (so delayed work, as a debounced save, runs too)
     * until condition holds, for about thirty seconds of the looper's time at most, then asserts it.
     */
    public static void awaitInTime(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("Condition not met in time");
        }
    }

    /**
     * As awaitInTime, until condition has held on ten looks in a row (a second of the looper's time):
     * for a screen that reloads in steps, whose state between the steps may or may not satisfy it.
     */
    public static void awaitSteadily(BooleanSupplier condition) throws InterruptedException {
        int[] held = {0};
        awaitInTime(() -> (held[0] = condition.getAsBoolean() ? held[0] + 1 : 0) >= 10);
    }

    /**
     * Runs the main looper, starting each activity the app asks for (AppLauncher.run), until done
     * holds for the activity on top; returns that activity.
     */
    public static Activity runUntil(Activity top, Predicate<Activity> done) throws Exception {
        Activity shown = AppLauncher.run(top, 300, done);
        if (!done.test(shown)) {
            throw new AssertionError("Not reached; on top: " + shown);
        }
        return shown;
    }
}
