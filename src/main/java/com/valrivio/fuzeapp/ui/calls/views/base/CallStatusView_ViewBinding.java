/*
 * Binds CallStatusView's single ImageView into mNetworkStatus, failing if network_status is absent
 * or is not an ImageView. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class CallStatusView_ViewBinding implements Unbinder {
  private CallStatusView target;

  /**
   * Uses the view itself as the lookup root.
   */
  public CallStatusView_ViewBinding(CallStatusView target) {
    this(target, target);
  }

  public CallStatusView_ViewBinding(CallStatusView target, View source) {
    this.target = target;

    target.mNetworkStatus = Utils.findRequiredViewAsType(source, R.id.network_status, "field 'mNetworkStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CallStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkStatus = null;
  }
}
