/*
 * Wraps the recyclerview_fragment layout, whose root LinearLayout is the only view it exposes.
 * bind performs no child lookups: it only rejects a null view and casts it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

import java.util.Objects;

public final class RecyclerviewFragmentBinding {
    private final LinearLayout rootView;

    private RecyclerviewFragmentBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RecyclerviewFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only lends layout params during inflation, and the view is added to it only when
     * z is true.
     */
    public static RecyclerviewFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recyclerview_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view throws NullPointerException with message rootView, and a root that is not a
     * LinearLayout throws ClassCastException.
     */
    public static RecyclerviewFragmentBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new RecyclerviewFragmentBinding((LinearLayout) view);
    }
}
