/*
 * Binds the two sort buttons of the call-log header row onto a CallLogButtonsViewHolder, on top of
 * the base call-log bindings done by the superclass.
 */
package com.valrivio.fuzeapp.ui.calllog.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calllog.adapter.base.CallLogViewHolder_ViewBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

public class ExpandableCallLogRecyclerAdapter$CallLogButtonsViewHolder_ViewBinding extends CallLogViewHolder_ViewBinding {
  private ExpandableCallLogRecyclerAdapter.CallLogButtonsViewHolder target;

  public ExpandableCallLogRecyclerAdapter$CallLogButtonsViewHolder_ViewBinding(ExpandableCallLogRecyclerAdapter.CallLogButtonsViewHolder target,
      View source) {
    // The superclass binds the inherited call-log fields before this class adds the two buttons.
    super(target, source);

    this.target = target;

    // Required lookups throw if the source view lacks either button id, so the header layout must
    // contain both.
    target.mButonSortCalls = Utils.findRequiredViewAsType(source, R.id.calllogs_button_sort_calls, "field 'mButonSortCalls'", FuzeButton.class);
    target.mButtonSortMissedCalls = Utils.findRequiredViewAsType(source, R.id.calllogs_button_sort_missed_calls, "field 'mButtonSortMissedCalls'", FuzeButton.class);
  }

  @Override
  public void unbind() {
    ExpandableCallLogRecyclerAdapter.CallLogButtonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButonSortCalls = null;
    target.mButtonSortMissedCalls = null;

    // This class's own fields are cleared first, then the base bindings are released.
    super.unbind();
  }
}
