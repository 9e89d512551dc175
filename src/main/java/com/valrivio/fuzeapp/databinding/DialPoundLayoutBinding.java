/*
 * Wraps the dial_pound_layout root, a LinearLayout with no child views exposed, so binding stores
 * only that root. Both inflate methods route through bind, which refuses null and casts.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

public final class DialPoundLayoutBinding {
    private final LinearLayout rootView;

    private DialPoundLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialPoundLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialPoundLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root; attaching, if
        // requested, happens by hand next and needs a non-null parent.
        View root = inflater.inflate(R.layout.dial_pound_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialPoundLayoutBinding bind(View rootView) {
        // The null check runs before the cast, so a null view throws NullPointerException with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout throws ClassCastException here.
        return new DialPoundLayoutBinding((LinearLayout) rootView);
    }
}
