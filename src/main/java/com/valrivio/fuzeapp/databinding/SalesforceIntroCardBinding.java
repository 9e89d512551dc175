/*
 * Wraps the intro card layout, holding a card view with a title text and a swipe text under a
 * RelativeLayout root. Callers inflate it or hand an inflated view to bind, which resolves the
 * card and then the two text views in order, throwing an exception that names the first one
 * missing.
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
// Databinding wrapper class for R.layout.salesforce_intro_card
//==========================================================================
public final class SalesforceIntroCardBinding {
    private final RelativeLayout rootView;

    public final CardView cardview;

    public final FuzeTextView salesforceSwipeText;

    public final FuzeTextView salesforceTitleText;

    private SalesforceIntroCardBinding(
        RelativeLayout rootView,
        CardView cardview,
        FuzeTextView salesforceSwipeText,
        FuzeTextView salesforceTitleText
    ) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.salesforceSwipeText = salesforceSwipeText;
        this.salesforceTitleText = salesforceTitleText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SalesforceIntroCardBinding inflate(LayoutInflater inflater) {
        // Uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    public static SalesforceIntroCardBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToParent false returns the card root itself, and attaching via
        // addView afterwards keeps that view for bind; a null parent with attachToParent true
        // fails there.
        View root = inflater.inflate(R.layout.salesforce_intro_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SalesforceIntroCardBinding bind(View rootView) {
        int id;
        // On a null lookup, break skips the constructor call; id still holds the failed lookup, so
        // the thrown message names exactly that view.
        missingId: {
            id = R.id.cardview;
            CardView cardview = ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }

            id = R.id.salesforce_swipe_text;
            FuzeTextView salesforceSwipeText = ViewBindings.findChildViewById(rootView, id);
            if (salesforceSwipeText == null) {
                break missingId;
            }

            id = R.id.salesforce_title_text;
            FuzeTextView salesforceTitleText = ViewBindings.findChildViewById(rootView, id);
            if (salesforceTitleText == null) {
                break missingId;
            }

            // All three children were found, so the binding holds no null views; a root that is
            // not a RelativeLayout fails the cast instead.
            return new SalesforceIntroCardBinding((RelativeLayout) rootView, cardview,
                    salesforceSwipeText, salesforceTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
