package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric is the app's Android host. It builds the Application from
 * the manifest, starts the launcher activity as Android would, runs the main looper and starts each
 * activity the app asks for, then prints the activity on screen with its texts and saves a screenshot.
 * Run by `mvn -B -Pstart test`; the screenshot goes to target/start-screen.png (or -Dstart.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** An activity launch() started and not destroyed yet, with the one that started it for a result. */
    private static final class Started {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;

        Started(ActivityController<? extends Activity> controller, Activity caller, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
        }
    }

    private static final List<Started> STARTED = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = launch(launch);
        long seconds = Long.getLong("start.seconds", 5);
        show(run(top, seconds * 10, shown -> false));
    }

    /**
     * Runs the main looper in steps of 100 ms (at most {@code steps}), starting each activity the app
     * asks for, until {@code done} holds for the activity on top; replies from the back-end come in
     * on other threads meanwhile. As Android does, each started activity that finishes is destroyed,
     * and its result goes back to the activity that started it for one. Returns the activity on top.
     */
    public static Activity run(Activity top, long steps, Predicate<Activity> done) throws Exception {
        for (long i = 0; i < steps && !done.test(top); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            for (Iterator<Started> each = STARTED.iterator(); each.hasNext(); ) {
                Started started = each.next();
                Activity activity = started.controller.get();
                if (activity.isFinishing()) {
                    each.remove();
                    started.controller.pause().stop().destroy();
                    if (started.caller != null && !started.caller.isDestroyed()) {
                        shadowOf(started.caller).receiveResult(started.intent, shadowOf(activity).getResultCode(),
                                shadowOf(activity).getResultIntent());
                    }
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                top = launch(next, forResult != null && forResult.intent == next && forResult.requestCode >= 0 ? top : null);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return top;
    }

    /** Prints the activity on screen with its texts and saves a screenshot of it. */
    protected static void show(Activity top) throws Exception {
        System.out.println("On screen: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        File png = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
        Bitmap bitmap = Frames.draw(root);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** What Android does for an activity intent: resolve the class and take it to the resumed state. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        return launch(intent, null);
    }

    /** The next activity intent the app started (the earlier ones dropped) that resolves to activity; fails when none does. */
    public static Intent nextStarted(Class<?> activity) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (activity.getName().equals(RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(next, 0).activityInfo.name)) {
                return next;
            }
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    /**
     * What Android does when the user leaves the app with Home (away) and opens it again: the app's
     * process drops out of the foreground and the activity on top is paused and stopped, or the
     * process comes back and the activity is restarted and resumed.
     */
    public static void home(Activity top, boolean away) {
        Application app = RuntimeEnvironment.getApplication();
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(),
                new String[]{app.getPackageName()});
        process.importance = away ? RunningAppProcessInfo.IMPORTANCE_CACHED : RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        for (Started started : STARTED) {
            if (started.controller.get() == top) {
                if (away) {
                    started.controller.pause().stop();
                } else {
                    started.controller.restart().resume();
                }
            }
        }
    }

    /** What Android does when it recreates the activity on a change it does not handle; returns the new one. */
    public static Activity recreate(Activity activity) {
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(shown -> shown.getClass() == activity.getClass() && shown != activity).findFirst().get();
    }

    private static Activity launch(Intent intent, Activity caller) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(intent, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(new Started(controller, caller, intent));
        return controller.get();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
