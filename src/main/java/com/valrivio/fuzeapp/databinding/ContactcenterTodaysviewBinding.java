/*
 * Binds a summary layout whose LinearLayout root holds three CardView children and six included
 * sub-layouts. Each sub-layout is found as a plain View and then bound with
 * ContactcenterTodaysviewItemBinding.bind, so callers reach its title and value through a nested
 * binding instead of raw views. Lookups run in a fixed order, and a failure in either an outer
 * lookup or a nested bind stops the whole binding with a NullPointerException. No instance exists
 * until every view and every nested binding has been found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

/**
 * Immutable holder built only by bind; it keeps references to the views and nested bindings but no
 * other state.
 */
public final class ContactcenterTodaysviewBinding {
    private final LinearLayout rootView;

    /**
     * The six item fields are bindings, not views; the view for each comes from its own getRoot,
     * and each one exposes title and value text views.
     */
    public final ContactcenterTodaysviewItemBinding abandoned;

    public final ContactcenterTodaysviewItemBinding active;

    /**
     * The three CardView fields are plain views bound directly, with no nested binding over their
     * contents.
     */
    public final CardView agents;

    public final CardView calls;

    public final ContactcenterTodaysviewItemBinding completed;

    public final ContactcenterTodaysviewItemBinding oncall;

    public final ContactcenterTodaysviewItemBinding overall;

    public final CardView sla;

    public final ContactcenterTodaysviewItemBinding waiting;

    private ContactcenterTodaysviewBinding(LinearLayout rootView,
            ContactcenterTodaysviewItemBinding abandoned, ContactcenterTodaysviewItemBinding active,
            CardView agents, CardView calls,
            ContactcenterTodaysviewItemBinding completed,
            ContactcenterTodaysviewItemBinding oncall, ContactcenterTodaysviewItemBinding overall,
            CardView sla, ContactcenterTodaysviewItemBinding waiting) {
        this.rootView = rootView;
        this.abandoned = abandoned;
        this.active = active;
        this.agents = agents;
        this.calls = calls;
        this.completed = completed;
        this.oncall = oncall;
        this.overall = overall;
        this.sla = sla;
        this.waiting = waiting;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContactcenterTodaysviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactcenterTodaysviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contactcenter_todaysview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Mixes two kinds of step: direct lookups for the card views and lookup-then-nested-bind for
     * each included item. The root must be a LinearLayout, or the cast on return fails.
     */
    public static ContactcenterTodaysviewBinding bind(View rootView) {
        // Any missing child view breaks out to the error below, with its id in "id".
        int id;
        missingId: {
            id = R.id.abandoned;
            // Found as a plain View because its type is checked by the nested bind, which casts it
            // to LinearLayout.
            View abandoned = ViewBindings.findChildViewById(rootView, id);
            if (abandoned == null) {
                break missingId;
            }
            // The nested bind runs before later outer lookups, so if this item lacks its title the
            // error names title, even when an outer view checked later, such as sla, is also
            // absent. Its exception is not caught here and leaves bind directly.
            ContactcenterTodaysviewItemBinding binding_abandoned = ContactcenterTodaysviewItemBinding.bind(abandoned);

            id = R.id.active;
            View active = ViewBindings.findChildViewById(rootView, id);
            if (active == null) {
                break missingId;
            }
            ContactcenterTodaysviewItemBinding binding_active = ContactcenterTodaysviewItemBinding.bind(active);

            id = R.id.agents;
            CardView agents = ViewBindings.findChildViewById(rootView, id);
            if (agents == null) {
                break missingId;
            }

            id = R.id.calls;
            CardView calls = ViewBindings.findChildViewById(rootView, id);
            if (calls == null) {
                break missingId;
            }

            id = R.id.completed;
            View completed = ViewBindings.findChildViewById(rootView, id);
            if (completed == null) {
                break missingId;
            }
            ContactcenterTodaysviewItemBinding binding_completed = ContactcenterTodaysviewItemBinding.bind(completed);

            id = R.id.oncall;
            View oncall = ViewBindings.findChildViewById(rootView, id);
            if (oncall == null) {
                break missingId;
            }
            ContactcenterTodaysviewItemBinding binding_oncall = ContactcenterTodaysviewItemBinding.bind(oncall);

            id = R.id.overall;
            View overall = ViewBindings.findChildViewById(rootView, id);
            if (overall == null) {
                break missingId;
            }
            ContactcenterTodaysviewItemBinding binding_overall = ContactcenterTodaysviewItemBinding.bind(overall);

            id = R.id.sla;
            CardView sla = ViewBindings.findChildViewById(rootView, id);
            if (sla == null) {
                break missingId;
            }

            id = R.id.waiting;
            View waiting = ViewBindings.findChildViewById(rootView, id);
            if (waiting == null) {
                break missingId;
            }
            ContactcenterTodaysviewItemBinding binding_waiting = ContactcenterTodaysviewItemBinding.bind(waiting);

            // Reached only when all nine outer lookups and all six nested binds succeeded.
            return new ContactcenterTodaysviewBinding((LinearLayout) rootView, binding_abandoned,
                    binding_active, agents, calls, binding_completed, binding_oncall, binding_overall,
                    sla, binding_waiting);
        }
        // Only the outer lookups reach this point; failures inside a nested bind throw from that
        // bind with its own id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
