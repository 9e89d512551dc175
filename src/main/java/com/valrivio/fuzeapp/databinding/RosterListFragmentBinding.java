/*
 * Wraps the roster list layout, a ConstraintLayout root with an avatar image, a drag indicator
 * image, a plain divider view, a name text view and a list. Bind looks up each child beneath the
 * root and either returns a fully populated instance or throws an exception naming the first ID it
 * could not find. The inflate overloads are shortcuts that create the tree and then call bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

//==========================================================================
// Databinding wrapper class for R.layout.roster_list_fragment
//==========================================================================
public final class RosterListFragmentBinding {
    private final ConstraintLayout rootView;

    public final ImageView avatar;

    public final ImageView dragIndicator;

    /**
     * Typed only as View, so callers get no subclass-specific API for it.
     */
    public final View horizontalLine;

    public final FuzeTextView name;

    public final RecyclerView recyclerView;

    private RosterListFragmentBinding(
        ConstraintLayout rootView,
        ImageView avatar,
        ImageView dragIndicator,
        View horizontalLine,
        FuzeTextView name,
        RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.dragIndicator = dragIndicator;
        this.horizontalLine = horizontalLine;
        this.name = name;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RosterListFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    public static RosterListFragmentBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Attachment is kept separate from inflation: the parent, when given, only shapes the
        // layout params, and addView attaches the returned root afterwards. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.roster_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RosterListFragmentBinding bind(View rootView) {
        int id;
        // Five lookups run in the order avatar, drag_indicator, horizontal_line, name,
        // recycler_view; the labeled break jumps to the error path holding whichever id was
        // checked last.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.drag_indicator;
            ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dragIndicator == null) {
                break missingId;
            }

            id = R.id.horizontal_line;
            View horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            id = R.id.name;
            FuzeTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView =
                ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout.
            return new RosterListFragmentBinding((ConstraintLayout) rootView, avatar, dragIndicator,
                    horizontalLine, name, recyclerView);
        }
        // Converts the numeric ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
