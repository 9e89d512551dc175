/*
 * Looks up the title and description views in the source view and fails if either is absent;
 * unbind clears both fields and may run only once per binding.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGPresenceStatusViewHolder_ViewBinding implements Unbinder {
  private NGPresenceStatusViewHolder target;

  public NGPresenceStatusViewHolder_ViewBinding(NGPresenceStatusViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FuzeTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    NGPresenceStatusViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
  }
}
