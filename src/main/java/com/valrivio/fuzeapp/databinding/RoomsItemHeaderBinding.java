/*
 * Wraps the rooms item header layout, a LinearLayout root holding one header title text view.
 * Inflating the layout or binding an existing view yields an instance with that title resolved, or
 * throws an exception naming header_title when it is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

//==========================================================================
// Databinding wrapper class for R.layout.rooms_item_header
//==========================================================================
public final class RoomsItemHeaderBinding {
    private final LinearLayout rootView;

    public final FuzeTextView headerTitle;

    private RoomsItemHeaderBinding(
        LinearLayout rootView,
        FuzeTextView headerTitle
    ) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RoomsItemHeaderBinding inflate(LayoutInflater inflater) {
        // No parent is given, so nothing is attached.
        return inflate(inflater, null, false);
    }

    public static RoomsItemHeaderBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated unattached, then added to parent only on request; passing attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.rooms_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomsItemHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header_title;
            FuzeTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; header_title is searched only among
            // its descendants, not on the root itself.
            return new RoomsItemHeaderBinding((LinearLayout) rootView, headerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
