/*
 * Adds the single-call fragment's call button to the base active-call binding: the parent binds
 * its fields first, and unbind() clears mCallBtn before passing the rest to the parent.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SingleActiveCallFragment_ViewBinding extends ActiveCallFragment_ViewBinding {
  private SingleActiveCallFragment target;

  public SingleActiveCallFragment_ViewBinding(SingleActiveCallFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks btn_call or if that view is not a FloatingActionButton.
    target.mCallBtn = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'mCallBtn'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SingleActiveCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallBtn = null;

    super.unbind();
  }
}
