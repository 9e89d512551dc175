package host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding what a user sees on screen: the shown text views under a view. */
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

    /** The nearest ancestor of view (or view itself) that is a direct child of parent, or null. */
    public static View childOf(ViewGroup parent, View view) {
        while (view != null && view.getParent() != parent) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
