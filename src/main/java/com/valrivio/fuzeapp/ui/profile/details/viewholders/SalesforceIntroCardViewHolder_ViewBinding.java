/*
 * Fills and clears the three view fields of SalesforceIntroCardViewHolder from a root view,
 * looking each one up by resource id.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SalesforceIntroCardViewHolder_ViewBinding implements Unbinder {
  private SalesforceIntroCardViewHolder target;

  public SalesforceIntroCardViewHolder_ViewBinding(SalesforceIntroCardViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup: an absent id leaves the field null, while a child of the wrong class makes
    // the call fail with the field named in the message.
    target.mTitleText = Utils.findOptionalViewAsType(source, R.id.salesforce_title_text, "field 'mTitleText'", FuzeTextView.class);
    target.mSwipeText = Utils.findOptionalViewAsType(source, R.id.salesforce_swipe_text, "field 'mSwipeText'", FuzeTextView.class);
    target.mCardView = Utils.findOptionalViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    SalesforceIntroCardViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mSwipeText = null;
    target.mCardView = null;
  }
}
