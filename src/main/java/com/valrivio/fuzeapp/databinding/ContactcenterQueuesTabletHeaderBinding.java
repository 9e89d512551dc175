/*
 * Binds the queue table's header layout, giving typed access to eight of its children: five
 * FuzeTextViews and three LinearLayouts. inflate creates the layout and delegates to bind. bind
 * finds each child by id in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Immutable after construction; instances come only from bind, called directly or through inflate.
 */
public final class ContactcenterQueuesTabletHeaderBinding {
    private final RelativeLayout rootView;

    public final FuzeTextView abandonedTextview;

    public final LinearLayout agents;

    public final LinearLayout calls;

    public final FuzeTextView completedTextview;

    public final FuzeTextView queuesToggle;

    public final FuzeTextView sla;

    public final FuzeTextView waitingTextview;

    public final LinearLayout waitingtime;

    /**
     * Private so that every instance passes through bind's checks; it only stores the views it
     * receives.
     */
    private ContactcenterQueuesTabletHeaderBinding(RelativeLayout rootView,
            FuzeTextView abandonedTextview, LinearLayout agents, LinearLayout calls,
            FuzeTextView completedTextview, FuzeTextView queuesToggle,
            FuzeTextView sla, FuzeTextView waitingTextview,
            LinearLayout waitingtime) {
        this.rootView = rootView;
        this.abandonedTextview = abandonedTextview;
        this.agents = agents;
        this.calls = calls;
        this.completedTextview = completedTextview;
        this.queuesToggle = queuesToggle;
        this.sla = sla;
        this.waitingTextview = waitingTextview;
        this.waitingtime = waitingtime;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ContactcenterQueuesTabletHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactcenterQueuesTabletHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the header root itself, with layout
        // parameters suited to parent; a true attachToParent with a null parent fails on addView
        // below.
        View root = inflater.inflate(R.layout.contactcenter_queues_tablet_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go in declaration order, so a layout missing both calls and sla reports calls. The
     * root must be a RelativeLayout, or the cast on return fails after all eight lookups succeed.
     */
    public static ContactcenterQueuesTabletHeaderBinding bind(View rootView) {
        // Any missing child view breaks out to the error below, with its id in "id".
        int id;
        missingId: {
            id = R.id.abandoned_textview;
            FuzeTextView abandonedTextview = ViewBindings.findChildViewById(rootView, id);
            if (abandonedTextview == null) {
                break missingId;
            }

            id = R.id.agents;
            LinearLayout agents = ViewBindings.findChildViewById(rootView, id);
            if (agents == null) {
                break missingId;
            }

            id = R.id.calls;
            LinearLayout calls = ViewBindings.findChildViewById(rootView, id);
            if (calls == null) {
                break missingId;
            }

            id = R.id.completed_textview;
            FuzeTextView completedTextview = ViewBindings.findChildViewById(rootView, id);
            if (completedTextview == null) {
                break missingId;
            }

            id = R.id.queues_toggle;
            FuzeTextView queuesToggle = ViewBindings.findChildViewById(rootView, id);
            if (queuesToggle == null) {
                break missingId;
            }

            id = R.id.sla;
            FuzeTextView sla = ViewBindings.findChildViewById(rootView, id);
            if (sla == null) {
                break missingId;
            }

            id = R.id.waiting_textview;
            FuzeTextView waitingTextview = ViewBindings.findChildViewById(rootView, id);
            if (waitingTextview == null) {
                break missingId;
            }

            id = R.id.waitingtime;
            LinearLayout waitingtime = ViewBindings.findChildViewById(rootView, id);
            if (waitingtime == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view, so no field of the result is null.
            return new ContactcenterQueuesTabletHeaderBinding((RelativeLayout) rootView,
                    abandonedTextview, agents, calls, completedTextview, queuesToggle, sla, waitingTextview, 
                    waitingtime);
        }
        // The resource name, in package:type/entry form, makes the missing id readable in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
