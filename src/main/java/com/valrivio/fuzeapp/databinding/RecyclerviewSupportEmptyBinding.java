/*
 * Binds the recyclerview_support_empty layout, which is inflated directly into a required parent
 * that then serves as the root. inflate attaches the content and calls bind on the parent. bind
 * resolves the containerRecycler RelativeLayout and the RecyclerView, and throws on the first one
 * absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class RecyclerviewSupportEmptyBinding {
    /**
     * Typed as View because it is the caller's container, not a layout root of known type.
     */
    private final View rootView;

    public final RelativeLayout containerRecycler;

    public final RecyclerView recyclerview;

    private RecyclerviewSupportEmptyBinding(View view, RelativeLayout relativeLayout, RecyclerView recyclerView) {
        this.rootView = view;
        this.containerRecycler = relativeLayout;
        this.recyclerview = recyclerView;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * A null parent throws NullPointerException with message parent. There is no overload without
     * a parent, because the content has no root of its own.
     */
    public static RecyclerviewSupportEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.recyclerview_support_empty, viewGroup);
        return bind(viewGroup);
    }

    /**
     * Both views are looked up inside view. id names containerRecycler or recyclerview, whichever
     * is missing first.
     */
    public static RecyclerviewSupportEmptyBinding bind(View view) {
        int id = R.id.containerRecycler;
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.containerRecycler);
        if (relativeLayout != null) {
            id = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerview);
            if (recyclerView != null) {
                return new RecyclerviewSupportEmptyBinding(view, relativeLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
