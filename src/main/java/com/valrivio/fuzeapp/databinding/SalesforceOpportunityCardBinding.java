/*
 * Gives typed access to the four text views of the salesforce_opportunity_card layout, whose top
 * view is a LinearLayout. Both inflate overloads inflate the layout and hand the result to bind,
 * and callers holding an already inflated view can call bind directly. bind looks up each child by
 * id, in a fixed order, and builds the holder only when all four are found, so a returned instance
 * never holds a null view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class SalesforceOpportunityCardBinding {
  /**
   * Top view of the card, returned by getRoot; the four public text views are found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView opportunityAmount;

  @NonNull
  public final FuzeTextView opportunityDate;

  @NonNull
  public final FuzeTextView opportunityLevel;

  @NonNull
  public final FuzeTextView opportunityName;

  private SalesforceOpportunityCardBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView opportunityAmount, @NonNull FuzeTextView opportunityDate,
      @NonNull FuzeTextView opportunityLevel, @NonNull FuzeTextView opportunityName) {
    this.rootView = rootView;
    this.opportunityAmount = opportunityAmount;
    this.opportunityDate = opportunityDate;
    this.opportunityLevel = opportunityLevel;
    this.opportunityName = opportunityName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesforceOpportunityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesforceOpportunityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can size the root for it, but attaching is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.salesforce_opportunity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesforceOpportunityCardBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that was missing.
    int id;
    // The first failed lookup leaves the labeled block and skips the constructor; for example, if
    // opportunity_date is absent, id still equals R.id.opportunity_date on exit, the amount view
    // already found is dropped, and level and name are never searched.
    missingId: {
      id = R.id.opportunity_amount;
      FuzeTextView opportunityAmount = ViewBindings.findChildViewById(rootView, id);
      if (opportunityAmount == null) {
        break missingId;
      }

      id = R.id.opportunity_date;
      FuzeTextView opportunityDate = ViewBindings.findChildViewById(rootView, id);
      if (opportunityDate == null) {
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

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new SalesforceOpportunityCardBinding((LinearLayout) rootView, opportunityAmount,
          opportunityDate, opportunityLevel, opportunityName);
    }
    // getResourceName turns the numeric id into its resource name for the message, and the failure
    // surfaces as a NullPointerException instead of a holder with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
