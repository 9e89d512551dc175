/*
 * Binds a flag row's title text and switch into the fields of BooleanFlagViewHolder, and unbind
 * clears them so the holder drops the row's views.
 */
package com.valrivio.fuzeapp.ui.settings.labs;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class BooleanFlagViewHolder_ViewBinding implements Unbinder {
  private BooleanFlagViewHolder target;

  public BooleanFlagViewHolder_ViewBinding(BooleanFlagViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the root has no view with that id or if the view there has another
    // class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FuzeTextView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    BooleanFlagViewHolder target = this.target;
    // A second unbind call fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toggle = null;
  }
}
