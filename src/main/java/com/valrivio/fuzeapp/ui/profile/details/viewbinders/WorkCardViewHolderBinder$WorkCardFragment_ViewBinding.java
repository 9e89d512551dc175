/*
 * Fills the four text-view fields of a work card fragment from its inflated view and clears them
 * again on unbind.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class WorkCardViewHolderBinder$WorkCardFragment_ViewBinding implements Unbinder {
  private WorkCardViewHolderBinder.WorkCardFragment target;

  public WorkCardViewHolderBinder$WorkCardFragment_ViewBinding(WorkCardViewHolderBinder.WorkCardFragment target,
                                                               View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or is not a FuzeTextView, so the work
    // card layout must define all four.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.card_title_textview, "field 'titleTextView'", FuzeTextView.class);
    target.companyTextView = Utils.findRequiredViewAsType(source, R.id.card_company, "field 'companyTextView'", FuzeTextView.class);
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.card_position, "field 'positionTextView'", FuzeTextView.class);
    target.datesTextView = Utils.findRequiredViewAsType(source, R.id.card_date_textview, "field 'datesTextView'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    WorkCardViewHolderBinder.WorkCardFragment target = this.target;
    // Calling unbind a second time throws, because the first call already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's views be released while the fragment itself lives on.
    target.titleTextView = null;
    target.companyTextView = null;
    target.positionTextView = null;
    target.datesTextView = null;
  }
}
