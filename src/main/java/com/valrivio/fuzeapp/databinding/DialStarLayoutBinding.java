/*
 * Binds the dial_star_layout root, a LinearLayout, without exposing any child views. Each inflate
 * path leads to bind, which refuses null and casts the root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

public final class DialStarLayoutBinding {
    private final LinearLayout rootView;

    private DialStarLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialStarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialStarLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root; attaching, when requested,
        // follows by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dial_star_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialStarLayoutBinding bind(View rootView) {
        // A null view is refused with a NullPointerException carrying the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new DialStarLayoutBinding((LinearLayout) rootView);
    }
}
