package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/** Finding what a user sees on screen: the shown text views under a view, the views of a type, a list's rows. */
public final class Views {

    private Views() {
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static TextView shownText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the control showing word under root as a finger would: a touch at the shown text's centre. */
    public static void tap(View root, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = shownText(root, word);
        if (view == null) {
            throw new AssertionError("no shown " + word);
        }
        tap(view);
    }

    /**
     * Taps view as a finger would: a down and an up at its centre, through its window. Fails when the
     * view isn't shown, has no size or lies off its window, or when another view takes the touch
     * (the view itself, or the view around it that takes touches where it takes none, must take it), or when the
     * screen it lies on, met for the first time, shows faults that ScreenWords finds.
     */
    public static void tap(View view) {
        String name = view.toString();
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " is not shown with a size");
        }
        View window = view.getRootView();
        ScreenWords.meet(window);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError(name + " lies off screen at " + x + "," + y);
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = window.dispatchTouchEvent(down);
        View taker = taken ? touchTarget(window) : null;
        View on = view;
        while (on != null && on != taker && !on.isClickable()) {
            on = on.getParent() instanceof View ? (View) on.getParent() : null;
        }
        if (taker == null || on != taker) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
            throw new AssertionError("a touch on " + name + " reaches " + taker);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that took the last down under group: the end of the ViewGroups' chain of touch targets. */
    private static View touchTarget(View view) {
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (view instanceof ViewGroup && first.get(view) != null) {
                Object target = first.get(view);
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                view = (View) child.get(target);
            }
            return view;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The y of view's top in its window, as a user sees it placed. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The contrast of a button's words with the ground its tint draws under them (about 4.5 or more reads). */
    public static double tintContrast(Button button) {
        return ColorUtils.calculateContrast(button.getCurrentTextColor(),
                button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0));
    }

    /** The x of view's left in its window, as a user sees it placed. */
    public static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /** Whether view lies whole across its window's width. */
    public static boolean onScreen(View view) {
        return left(view) >= 0 && left(view) + view.getWidth() <= view.getRootView().getWidth();
    }

    /** The nearest ancestor of view (or view itself) that is a direct child of parent, or null. */
    public static View childOf(ViewGroup parent, View view) {
        while (view != null && view.getParent() != parent) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The texts of the shown TextViews under view, one a line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The first view of the type under view (or view itself), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /** The first view of the type under view (or view itself) whose text is text (any, if null), or null. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The position of the list's row that holds a TextView reading text; fails when none does. */
    public static int indexOfText(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), TextView.class, text) != null) {
                return i;
            }
        }
        throw new AssertionError("no option " + text);
    }

    /** The shown list under view whose adapter is of the type, or null. */
    public static RecyclerView list(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter()) && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view with the given id that is on screen under root, or null (several screens or rows may hold one). */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a finger takes the control: 48dp or more each way. */
    public static boolean takesFinger(View control) {
        float finger = 48 * control.getResources().getDisplayMetrics().density;
        return control.getWidth() >= finger && control.getHeight() >= finger;
    }

    /** Measures and lays out the list on a phone-wide screen, as a frame would, so its rows are bound. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Whether text reads on the ground drawn under it (the first plain colour behind it, up to its window's): 4.5:1 or more. */
    public static boolean reads(TextView text) {
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), ground(text)) >= 4.5;
    }

    /** Whether each coloured part of text (its ForegroundColorSpans) reads on the ground drawn under it: 4.5:1 or more. */
    public static boolean spansRead(TextView text) {
        CharSequence words = text.getText();
        for (ForegroundColorSpan span : words instanceof Spanned ? ((Spanned) words).getSpans(0, words.length(), ForegroundColorSpan.class) : new ForegroundColorSpan[0]) {
            if (ColorUtils.calculateContrast(span.getForegroundColor() | 0xFF000000, ground(text)) < 4.5) {
                return false;
            }
        }
        return true;
    }

    /** The first plain colour drawn behind view: its own background's or its nearest parent's, up to its window's. */
    public static int ground(View view) {
        View on = view;
        while (!(on.getBackground() instanceof ColorDrawable)) {
            on = (View) on.getParent();
        }
        return ((ColorDrawable) on.getBackground()).getColor();
    }

    /**
     * The contrast of text's colour with its own background drawn at its size (needs @GraphicsMode(NATIVE)),
     * which must be one plain colour: 1 when lettering, a second colour or a clear part lies under the words.
     */
    public static double groundContrast(TextView text) {
        Bitmap ground = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.getBackground().setBounds(0, 0, text.getWidth(), text.getHeight());
        text.getBackground().draw(new Canvas(ground));
        int colour = ground.getPixel(0, 0);
        for (int x = 0; x < ground.getWidth(); x++) {
            for (int y = 0; y < ground.getHeight(); y++) {
                if (ground.getPixel(x, y) != colour || Color.alpha(colour) != 255) {
                    return 1;
                }
            }
        }
        return ColorUtils.calculateContrast(text.getCurrentTextColor() | 0xFF000000, colour);
    }

    /** The contrast (1 to 21) of text's colour with what its window draws under the text's top-left corner. */
    public static double contrast(TextView text) {
        return contrast(text, left(text), top(text));
    }

    /** The contrast (1 to 21) of text's colour with what its window draws at x, y of the window. */
    public static double contrast(TextView text, int x, int y) {
        View window = text.getRootView();
        Bitmap shot = Frames.draw(window);
        return ColorUtils.calculateContrast(text.getCurrentTextColor() | 0xFF000000, shot.getPixel(x, y) | 0xFF000000);
    }
}
