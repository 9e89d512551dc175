/*
 * Binds the recent_search_item layout, whose root ConstraintLayout and one FuzeTextView with id
 * text are the only views it references. bind needs just that one child, and without it bind
 * throws naming text.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class RecentSearchItemBinding {
    private final ConstraintLayout rootView;

    /**
     * Points at the same object as rootView, because bind casts the root once and passes it twice.
     */
    public final ConstraintLayout recentSearchRootView;

    public final FuzeTextView text;

    private RecentSearchItemBinding(ConstraintLayout rootView2, ConstraintLayout constraintLayout, FuzeTextView fuzeTextView) {
        this.rootView = rootView2;
        this.recentSearchRootView = constraintLayout;
        this.text = fuzeTextView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecentSearchItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation, and z decides whether the view is
     * then added to it.
     */
    public static RecentSearchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recent_search_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RecentSearchItemBinding bind(View view) {
        // This cast runs before the lookup, so a root of another type fails with
        // ClassCastException even when text exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        FuzeTextView fuzeTextView = ViewBindings.findChildViewById(view, R.id.text);
        if (fuzeTextView != null) {
            return new RecentSearchItemBinding((ConstraintLayout) view, constraintLayout, fuzeTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
    }
}
