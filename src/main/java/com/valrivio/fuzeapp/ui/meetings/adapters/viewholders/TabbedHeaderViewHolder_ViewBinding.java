/*
 * Fills the future and past tab buttons of a tabbed header and nulls them on unbind. Both lookups
 * are required and typed, so a missing id, or a view that is not a FuzeButton, throws here.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

public class TabbedHeaderViewHolder_ViewBinding implements Unbinder {

  private TabbedHeaderViewHolder target;

  public TabbedHeaderViewHolder_ViewBinding(TabbedHeaderViewHolder target, View source) {
    this.target = target;

    target.futureTab = Utils.findRequiredViewAsType(source, R.id.future_meetings_tab, "field 'futureTab'", FuzeButton.class);
    target.pastTab = Utils.findRequiredViewAsType(source, R.id.past_meetings_tab, "field 'pastTab'", FuzeButton.class);
  }

  @Override
  public void unbind() {
    TabbedHeaderViewHolder target = this.target;
    // Nulling target first makes this check fail on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.futureTab = null;
    target.pastTab = null;
  }
}
