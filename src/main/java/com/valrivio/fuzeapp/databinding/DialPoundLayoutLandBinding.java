/*
 * Wraps the dial_pound_layout_land root as a LinearLayout and exposes no child views. inflate
 * creates the root and optionally adds it to parent, then bind checks the root for null and casts
 * it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

public final class DialPoundLayoutLandBinding {
    private final LinearLayout rootView;

    private DialPoundLayoutLandBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialPoundLayoutLandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialPoundLayoutLandBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout root; a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.dial_pound_layout_land, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialPoundLayoutLandBinding bind(View rootView) {
        // There are no child ids to look up, so this null check is the only validation besides the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialPoundLayoutLandBinding((LinearLayout) rootView);
    }
}
