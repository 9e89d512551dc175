/*
 * Connects a TpnBannerView to its child views through the ButterKnife Unbinder contract. The
 * constructor looks up four views by id and stores them in the banner's fields, and it routes
 * clicks on the action button and on the container to the banner's two handlers. The button and
 * container views are also kept in this object so that unbind can later detach their listeners.
 * unbind clears every field it set, and it may run only once.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class TpnBannerView_ViewBinding implements Unbinder {
  private TpnBannerView target;

  private View actionButtonView;

  private View containerView;

  /**
   * Uses the banner itself as the root that is searched, so its own inflated children must carry
   * these ids.
   */
  public TpnBannerView_ViewBinding(TpnBannerView target) {
    this(target, target);
  }

  public TpnBannerView_ViewBinding(final TpnBannerView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent or the view has another type, so a layout change
    // fails here at bind time.
    target.mBannerImgContainer = Utils.findRequiredViewAsType(source, R.id.banner_img_container, "field 'mBannerImgContainer'", ViewGroup.class);
    target.mBannerTextImage = Utils.findRequiredViewAsType(source, R.id.banner_textimage, "field 'mBannerTextImage'", ImageView.class);
    target.mBannerTextView = Utils.findRequiredViewAsType(source, R.id.banner_textview, "field 'mBannerTextView'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.banner_action_btn, "field 'mBannerHideBtn' and method 'onActionClicked'");
    target.mBannerHideBtn = Utils.castView(view, R.id.banner_action_btn, "field 'mBannerHideBtn'", FuzeTextView.class);
    // Keeps the reference so unbind can remove this listener after the banner's field has been
    // nulled.
    actionButtonView = view;
    // The debouncing listener drops a rapid repeat click, so onActionClicked does not run twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onContainerClicked'");
    target.mContainer = view;
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContainerClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TpnBannerView target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerImgContainer = null;
    target.mBannerTextImage = null;
    target.mBannerTextView = null;
    target.mBannerHideBtn = null;
    target.mContainer = null;

    // Clearing the listeners stops the views from holding the anonymous classes, which capture
    // target.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
