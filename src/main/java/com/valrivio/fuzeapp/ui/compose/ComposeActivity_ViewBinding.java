/*
 * Assigns ComposeActivity's toolbar field from the profile_toolbar view, searching the window's
 * decor view by default, and clears it in unbind; a second unbind throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;

public class ComposeActivity_ViewBinding implements Unbinder {
  private ComposeActivity target;

  public ComposeActivity_ViewBinding(ComposeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComposeActivity_ViewBinding(ComposeActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a ProfileToolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mToolbar'", ProfileToolbar.class);
  }

  @Override public void unbind() {
    ComposeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
