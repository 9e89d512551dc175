/*
 * Fills RichActiveBanner's two bound view fields by id from a source view, throwing if either view
 * is missing or of the wrong type, and clears them again on unbind.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class RichActiveBanner_ViewBinding implements Unbinder {
  private RichActiveBanner target;

  public RichActiveBanner_ViewBinding(RichActiveBanner target) {
    // The banner itself serves as the view to search.
    this(target, target);
  }

  public RichActiveBanner_ViewBinding(RichActiveBanner target, View source) {
    this.target = target;

    target.mActiveCallList = Utils.findRequiredViewAsType(source, R.id.active_calls_recyclerview, "field 'mActiveCallList'", RecyclerView.class);
    target.mSimpleBanner = Utils.findRequiredViewAsType(source, R.id.simple_banner, "field 'mSimpleBanner'", SimpleBannerContent.class);
  }

  @Override
  public void unbind() {
    RichActiveBanner target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActiveCallList = null;
    target.mSimpleBanner = null;
  }
}
