/*
 * Binds the four view fields of SalesforceOpportunityCardViewHolder to children of a root view and
 * clears them on unbind. Like the intro card binding, it finds the container under R.id.cardview,
 * searched within this holder's own root view.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SalesforceOpportunityCardViewHolder_ViewBinding implements Unbinder {
  private SalesforceOpportunityCardViewHolder target;

  public SalesforceOpportunityCardViewHolder_ViewBinding(SalesforceOpportunityCardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup returns null for an absent id rather than failing, so any of these fields may be
    // null after binding.
    target.mOpportunityName = Utils.findOptionalViewAsType(source, R.id.opportunity_name, "field 'mOpportunityName'", FuzeTextView.class);
    target.mOpportunityLevel = Utils.findOptionalViewAsType(source, R.id.opportunity_level, "field 'mOpportunityLevel'", FuzeTextView.class);
    target.mOpportunityAmount = Utils.findOptionalViewAsType(source, R.id.opportunity_amount, "field 'mOpportunityAmount'", FuzeTextView.class);
    target.mCardView = Utils.findOptionalViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    SalesforceOpportunityCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw.
    this.target = null;

    target.mOpportunityName = null;
    target.mOpportunityLevel = null;
    target.mOpportunityAmount = null;
    target.mCardView = null;
  }
}
