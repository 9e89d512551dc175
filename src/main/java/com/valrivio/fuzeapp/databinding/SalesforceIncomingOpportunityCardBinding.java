/*
 * Wraps an incoming opportunity card layout: a card view and three text views for the
 * opportunity's amount, level and name, under a RelativeLayout root. The inflate methods build the
 * view tree and pass it to bind, and bind can also wrap an existing view. Bind resolves the four
 * children in a fixed order and throws, naming the missing ID, as soon as one is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

//==========================================================================
// Databinding wrapper class for R.layout.salesforce_incoming_opportunity_card
//==========================================================================
public final class SalesforceIncomingOpportunityCardBinding {
    private final RelativeLayout rootView;

    /**
     * The card is a child of the root, not the root itself; getRoot() returns the enclosing
     * RelativeLayout.
     */
    public final CardView cardview;

    public final FuzeTextView opportunityAmount;

    public final FuzeTextView opportunityLevel;

    public final FuzeTextView opportunityName;

    private SalesforceIncomingOpportunityCardBinding(
        RelativeLayout rootView,
        CardView cardview,
        FuzeTextView opportunityAmount,
        FuzeTextView opportunityLevel,
        FuzeTextView opportunityName
    ) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.opportunityAmount = opportunityAmount;
        this.opportunityLevel = opportunityLevel;
        this.opportunityName = opportunityName;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SalesforceIncomingOpportunityCardBinding inflate(LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    public static SalesforceIncomingOpportunityCardBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached so the call returns the card's own root; when attachToParent is true,
        // the root is then added with addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.salesforce_incoming_opportunity_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SalesforceIncomingOpportunityCardBinding bind(View rootView) {
        int id;
        // Order matters only for the error: if both opportunity_level and opportunity_name are
        // missing, the message names opportunity_level because it is checked first.
        missingId: {
            id = R.id.cardview;
            CardView cardview = ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }

            id = R.id.opportunity_amount;
            FuzeTextView opportunityAmount = ViewBindings.findChildViewById(rootView, id);
            if (opportunityAmount == null) {
                break missingId;
            }

            id = R.id.opportunity_level;
            FuzeTextView opportunityLevel = ViewBindings.findChildViewById(rootView, id);
            if (opportunityLevel == null) {
                break missingId;
            }

            id = R.id.opportunity_name;
            FuzeTextView opportunityName = ViewBindings.findChildViewById(rootView, id);
            if (opportunityName == null) {
                break missingId;
            }

            return new SalesforceIncomingOpportunityCardBinding((RelativeLayout) rootView, cardview,
                    opportunityAmount, opportunityLevel, opportunityName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
