/*
 * Wraps the dial_star_layout_land root as a LinearLayout and exposes no child views. Both inflate
 * variants create the root, attach it only on request, and pass it to bind, which checks for null
 * and casts.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

public final class DialStarLayoutLandBinding {
    private final LinearLayout rootView;

    private DialStarLayoutLandBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialStarLayoutLandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialStarLayoutLandBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes LayoutInflater return the layout root rather than parent.
        View root = inflater.inflate(R.layout.dial_star_layout_land, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps getRoot returning the layout root; parent must then be
            // non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialStarLayoutLandBinding bind(View rootView) {
        // The only checks are this null test and the cast below, since there are no child lookups.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialStarLayoutLandBinding((LinearLayout) rootView);
    }
}
