/*
 * Wraps the room picker screen layout: an empty-state text, a list, a search field, a select
 * button, a nested back-toolbar binding and a top frame, all under a RelativeLayout root. The
 * inflate overloads create the view tree and pass its root to bind, and bind can also be called
 * directly on an existing view. Each required child is resolved in a fixed order, and the first
 * one missing stops construction with an exception that names its resource ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

//==========================================================================
// Databinding wrapper class for R.layout.room_picker_frag
//==========================================================================
public final class RoomPickerFragBinding {
    private final RelativeLayout rootView;

    public final FuzeTextView roomEmpty;

    public final RecyclerView roomRecyclerview;

    public final FuzeEditText searchEditText;

    public final FuzeButton selectButton;

    /**
     * Binding for the included toolbar, built from the child found under the toolbar ID, so its
     * views are reached through this object rather than directly.
     */
    public final FuzeToolbarBackBinding toolbar;

    public final FrameLayout topContainer;

    private RoomPickerFragBinding(
        RelativeLayout rootView,
        FuzeTextView roomEmpty,
        RecyclerView roomRecyclerview,
        FuzeEditText searchEditText,
        FuzeButton selectButton,
        FuzeToolbarBackBinding toolbar,
        FrameLayout topContainer
    ) {
        this.rootView = rootView;
        this.roomEmpty = roomEmpty;
        this.roomRecyclerview = roomRecyclerview;
        this.searchEditText = searchEditText;
        this.selectButton = selectButton;
        this.toolbar = toolbar;
        this.topContainer = topContainer;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RoomPickerFragBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    public static RoomPickerFragBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // adding the view; addView below then attaches it only when asked.
        View root = inflater.inflate(R.layout.room_picker_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomPickerFragBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the error path with id set to
        // the lookup that failed.
        missingId: {
            id = R.id.room_empty;
            FuzeTextView roomEmpty = ViewBindings.findChildViewById(rootView, id);
            if (roomEmpty == null) {
                break missingId;
            }

            id = R.id.room_recyclerview;
            RecyclerView roomRecyclerview =
                ViewBindings.findChildViewById(rootView, id);
            if (roomRecyclerview == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            FuzeEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.select_button;
            FuzeButton selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because only the nested binding needs its typed children;
            // that nested bind runs only after the null check passes.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            FuzeToolbarBackBinding binding_toolbar = FuzeToolbarBackBinding.bind(toolbar);

            id = R.id.top_container;
            FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new RoomPickerFragBinding((RelativeLayout) rootView, roomEmpty, roomRecyclerview,
                    searchEditText, selectButton, binding_toolbar, topContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
