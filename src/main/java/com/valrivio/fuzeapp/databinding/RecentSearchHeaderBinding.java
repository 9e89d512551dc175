/*
 * Holds typed references to the clear button and the title text of a header built from
 * R.layout.recent_search_header. Both inflate overloads lead into bind, which resolves the two
 * views by id and throws if one is missing, so a returned binding always has non-null fields.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class RecentSearchHeaderBinding {
    private final ConstraintLayout rootView;

    public final FuzeButton clear;

    public final FuzeTextView title;

    private RecentSearchHeaderBinding(ConstraintLayout rootView2, FuzeButton fuzeButton, FuzeTextView fuzeTextView) {
        this.rootView = rootView2;
        this.clear = fuzeButton;
        this.title = fuzeTextView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, nothing is attached and the root's layout params are not applied against a
     * container.
     */
    public static RecentSearchHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false at inflation, so the view is added explicitly only when z is true. If
     * z is true and viewGroup is null, addView throws.
     */
    public static RecentSearchHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recent_search_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run clear, then title, and id is set before each one so the message names the first
     * missing view. The root is cast only after both are found.
     */
    public static RecentSearchHeaderBinding bind(View view) {
        int id = R.id.clear;
        FuzeButton fuzeButton = ViewBindings.findChildViewById(view, R.id.clear);
        if (fuzeButton != null) {
            id = R.id.title;
            FuzeTextView fuzeTextView = ViewBindings.findChildViewById(view, R.id.title);
            if (fuzeTextView != null) {
                return new RecentSearchHeaderBinding((ConstraintLayout) view, fuzeButton, fuzeTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
