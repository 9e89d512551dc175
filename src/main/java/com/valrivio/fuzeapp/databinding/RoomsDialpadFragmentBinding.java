/*
 * Wraps the rooms dialpad screen layout, holding a floating call button, two lists, a dialpad
 * view, a digits container and a nested binding for the number field, all under a RelativeLayout
 * root. Callers either inflate the layout or pass an inflated view to bind, which fills every
 * field or throws. Lookups follow a fixed order, so when several views are missing, the exception
 * names the earliest one in that order.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeDialpadView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

//==========================================================================
// Databinding wrapper class for R.layout.rooms_dialpad_fragment
//==========================================================================
public final class RoomsDialpadFragmentBinding {
    private final RelativeLayout rootView;

    public final FloatingActionButton btnCall;

    public final RecyclerView callsRecyclerview;

    public final FuzeDialpadView dialpadTable;

    /**
     * This is the ConstraintLayout itself, while digitsContainerView below is a separate child
     * wrapped in its own binding; both IDs must be present.
     */
    public final ConstraintLayout digitsContainer;

    public final DialpadNumbersFieldBinding digitsContainerView;

    public final RecyclerView filteredContactsRecyclerview;

    private RoomsDialpadFragmentBinding(
        RelativeLayout rootView,
        FloatingActionButton btnCall,
        RecyclerView callsRecyclerview,
        FuzeDialpadView dialpadTable,
        ConstraintLayout digitsContainer,
        DialpadNumbersFieldBinding digitsContainerView,
        RecyclerView filteredContactsRecyclerview
    ) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.callsRecyclerview = callsRecyclerview;
        this.dialpadTable = dialpadTable;
        this.digitsContainer = digitsContainer;
        this.digitsContainerView = digitsContainerView;
        this.filteredContactsRecyclerview = filteredContactsRecyclerview;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RoomsDialpadFragmentBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller must add the result to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    public static RoomsDialpadFragmentBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToParent false returns the new root rather than the parent, which
        // is the view bind needs; attaching afterwards keeps that return value.
        View root = inflater.inflate(R.layout.rooms_dialpad_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomsDialpadFragmentBinding bind(View rootView) {
        int id;
        // id tracks the current lookup; on a miss, break leaves this block and the code after it
        // turns id into a resource name for the message.
        missingId: {
            id = R.id.btn_call;
            FloatingActionButton btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.calls_recyclerview;
            RecyclerView callsRecyclerview =
                ViewBindings.findChildViewById(rootView, id);
            if (callsRecyclerview == null) {
                break missingId;
            }

            id = R.id.dialpad_table;
            FuzeDialpadView dialpadTable = ViewBindings.findChildViewById(rootView, id);
            if (dialpadTable == null) {
                break missingId;
            }

            id = R.id.digits_container;
            ConstraintLayout digitsContainer = ViewBindings.findChildViewById(rootView, id);
            if (digitsContainer == null) {
                break missingId;
            }

            id = R.id.digits_container_view;
            // Checked for null before the nested bind, so a missing include is reported under
            // digits_container_view.
            View digitsContainerView = ViewBindings.findChildViewById(rootView, id);
            if (digitsContainerView == null) {
                break missingId;
            }
            DialpadNumbersFieldBinding binding_digitsContainerView =
                DialpadNumbersFieldBinding.bind(digitsContainerView);

            id = R.id.filtered_contacts_recyclerview;
            RecyclerView filteredContactsRecyclerview =
                ViewBindings.findChildViewById(rootView, id);
            if (filteredContactsRecyclerview == null) {
                break missingId;
            }

            // Reached only when all six child lookups succeeded, so no field of the new binding is
            // null.
            return new RoomsDialpadFragmentBinding((RelativeLayout) rootView, btnCall,
                    callsRecyclerview, dialpadTable, digitsContainer, binding_digitsContainerView,
                    filteredContactsRecyclerview);
        }
        // getResourceName gives the package:type/entry form; for example, a missing btn_call
        // yields a message ending in :id/btn_call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
