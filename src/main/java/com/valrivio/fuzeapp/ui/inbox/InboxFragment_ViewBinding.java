/*
 * Binds the inbox fragment's views with ButterKnife: the loading view is required, and the status
 * banner container is optional and left null when the layout lacks it. unbind nulls both fields.
 */
package com.valrivio.fuzeapp.ui.inbox;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.mStatusBannerContainer = Utils.findOptionalViewAsType(source, R.id.status_banner_container, "field 'mStatusBannerContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    InboxFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.mStatusBannerContainer = null;
  }
}
