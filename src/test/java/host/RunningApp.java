package host;

import android.app.Activity;
import android.content.Intent;

import java.util.function.Predicate;

/**
 * For tests in the app's packages: runs the app as the launchers do (AppLauncher.run), starting
 * each activity it asks for, until done holds for the activity on top, and returns that activity.
 */
public final class RunningApp {

    private RunningApp() {
    }

    /** Starts the activity the intent resolves to, as Android would (AppLauncher.launch). */
    public static Activity start(Intent intent) throws Exception {
        return AppLauncher.launch(intent);
    }

    public static Activity until(Activity top, long steps, Predicate<Activity> done) throws Exception {
        return AppLauncher.run(top, steps, done);
    }
}
