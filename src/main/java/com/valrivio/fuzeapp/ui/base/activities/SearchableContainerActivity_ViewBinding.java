/*
 * Binds SearchableContainerActivity's toolbar field to the view with id main_toolbar, and unbind
 * clears that field again. The one-argument constructor looks the view up from the window's decor
 * view.
 */
package com.valrivio.fuzeapp.ui.base.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class SearchableContainerActivity_ViewBinding implements Unbinder {
  private SearchableContainerActivity activity;

  public SearchableContainerActivity_ViewBinding(SearchableContainerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public SearchableContainerActivity_ViewBinding(SearchableContainerActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType fails at once if main_toolbar is missing or is not a Toolbar.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchableContainerActivity activity = this.activity;
    // Calling unbind a second time throws, because the activity reference has already been
    // cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
  }
}
