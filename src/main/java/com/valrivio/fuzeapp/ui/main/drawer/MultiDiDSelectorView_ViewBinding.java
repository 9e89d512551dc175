/*
 * Binds MultiDiDSelectorView's recyclerView field to its did_recyclerview child, and nulls it
 * again on unbind.
 */
package com.valrivio.fuzeapp.ui.main.drawer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class MultiDiDSelectorView_ViewBinding implements Unbinder {
  private MultiDiDSelectorView target;

  public MultiDiDSelectorView_ViewBinding(MultiDiDSelectorView target) {
    // Uses the view itself as the search root, which is how a custom view binds the children it
    // inflated into itself.
    this(target, target);
  }

  public MultiDiDSelectorView_ViewBinding(MultiDiDSelectorView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.did_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultiDiDSelectorView target = this.target;
    // target is nulled on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
