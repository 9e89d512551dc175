/*
 * Fills a MultiDiDViewHolder's two text fields from the row view given as source, and nulls them
 * again on unbind. Both ids are required and must resolve to FuzeTextView instances, or the lookup
 * throws.
 */
package com.valrivio.fuzeapp.ui.main.drawer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MultiDiDSelectorView$MultiDiDViewHolder_ViewBinding implements Unbinder {
  private MultiDiDSelectorView.MultiDiDViewHolder target;

  public MultiDiDSelectorView$MultiDiDViewHolder_ViewBinding(MultiDiDSelectorView.MultiDiDViewHolder target,
      View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.did_type, "field 'type'", FuzeTextView.class);
    target.did = Utils.findRequiredViewAsType(source, R.id.did, "field 'did'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    MultiDiDSelectorView.MultiDiDViewHolder target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.did = null;
  }
}
