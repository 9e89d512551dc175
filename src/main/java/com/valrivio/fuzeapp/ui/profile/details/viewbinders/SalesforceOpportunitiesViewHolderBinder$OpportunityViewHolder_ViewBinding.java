/*
 * Fills the four text-view fields of an opportunity row holder from a row view, and on unbind
 * clears them so the holder no longer keeps those views.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SalesforceOpportunitiesViewHolderBinder$OpportunityViewHolder_ViewBinding implements Unbinder {
  private SalesforceOpportunitiesViewHolderBinder.OpportunityViewHolder target;

  public SalesforceOpportunitiesViewHolderBinder$OpportunityViewHolder_ViewBinding(
      SalesforceOpportunitiesViewHolderBinder.OpportunityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or is not a FuzeTextView, so the
    // row layout must contain all four.
    target.mOpportunityDate = Utils.findRequiredViewAsType(source, R.id.opportunity_date, "field 'mOpportunityDate'", FuzeTextView.class);
    target.mOpportunityName = Utils.findRequiredViewAsType(source, R.id.opportunity_name, "field 'mOpportunityName'", FuzeTextView.class);
    // The stage field is filled from the opportunity_level id.
    target.mOpportunityStage = Utils.findRequiredViewAsType(source, R.id.opportunity_level, "field 'mOpportunityStage'", FuzeTextView.class);
    target.mOpportunityAmount = Utils.findRequiredViewAsType(source, R.id.opportunity_amount, "field 'mOpportunityAmount'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    SalesforceOpportunitiesViewHolderBinder.OpportunityViewHolder target = this.target;
    // A second unbind throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpportunityDate = null;
    target.mOpportunityName = null;
    target.mOpportunityStage = null;
    target.mOpportunityAmount = null;
  }
}
