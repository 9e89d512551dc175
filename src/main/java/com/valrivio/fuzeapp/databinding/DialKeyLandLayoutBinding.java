/*
 * Wraps the dial_key_land_layout root, a LinearLayout, and exposes no child views, so binding
 * needs only the root view. Both inflate variants end in bind, which refuses null and casts the
 * view to LinearLayout.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

public final class DialKeyLandLayoutBinding {
    private final LinearLayout rootView;

    private DialKeyLandLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialKeyLandLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialKeyLandLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root rather than parent.
        View root = inflater.inflate(R.layout.dial_key_land_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialKeyLandLayoutBinding bind(View rootView) {
        // Null is refused with a NullPointerException whose message is rootView, since there are
        // no child lookups that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a LinearLayout.
        return new DialKeyLandLayoutBinding((LinearLayout) rootView);
    }
}
