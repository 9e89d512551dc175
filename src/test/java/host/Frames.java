package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

/**
 * The display's frames. Android draws a window on the frame after it is invalidated; Robolectric
 * lays views out but never draws them, so what moves from draw (a DrawerLayout sliding its drawer
 * open through computeScroll) stays still. This runs the main looper a frame at a time and draws
 * the activity's window on each frame, as the display would, until the condition holds (about ten
 * seconds of the looper's clock at most), then asserts it.
 */
public final class Frames {

    private Frames() {
    }

    public static void awaitDrawn(Activity activity, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            frame(activity.getWindow().getDecorView(), i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("Condition not met in time");
        }
    }

    /** Runs the main looper and draws the activity's window a frame at a time for millis of the looper's clock. */
    public static void run(Activity activity, long millis) throws InterruptedException {
        run(activity.getWindow().getDecorView(), millis);
    }

    /** The same for a window of its own (one laid over other apps). */
    public static void run(View window, long millis) throws InterruptedException {
        for (int i = 0; i < millis / 16; i++) {
            frame(window, i);
        }
    }

    /**
     * Draws a window as the display shows it. Android lays out a window that asked for it before it draws
     * a frame; where the looper has not reached that frame yet, the pass runs here first.
     */
    public static Bitmap draw(View window) {
        if (window.isLayoutRequested()) {
            window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
            window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
        }
        frameTime(window);
        // Each frame lets the window's root scroll first (a DrawerLayout at the root slides its drawer so).
        window.computeScroll();
        Bitmap drawn = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        return drawn;
    }

    /**
     * Sets the window's drawing time to the looper's clock, as Android does before each frame: a view's
     * Animation (a slide-in) reads it, and at 0 it stays at its start for good.
     */
    private static void frameTime(View window) {
        Object attached = ReflectionHelpers.getField(window, "mAttachInfo");
        if (attached != null) {
            ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
        }
    }

    private static void frame(View window, int i) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        if (window.getWidth() > 0 && window.getHeight() > 0) {
            draw(window);
        }
        if (i % 10 == 0) {
            Thread.sleep(5);
        }
    }
}
