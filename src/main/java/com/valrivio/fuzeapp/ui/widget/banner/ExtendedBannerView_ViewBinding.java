/*
 * Binds the secondary action button and the button label of an ExtendedBannerView from a source
 * view, on top of the bindings the TpnBannerView binding already makes. Clicks on the secondary
 * button reach the target's onSecondaryButtonClick through ButterKnife's debouncing listener.
 * unbind clears these fields and that listener before the superclass clears its own bindings, and
 * a second unbind call throws.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ExtendedBannerView_ViewBinding extends TpnBannerView_ViewBinding {
  private ExtendedBannerView target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been nulled.
   */
  private View secondaryBtnView;

  public ExtendedBannerView_ViewBinding(ExtendedBannerView target) {
    this(target, target);
  }

  public ExtendedBannerView_ViewBinding(final ExtendedBannerView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.banner_action_btn_secondary, "field 'mBannerSecondaryBtn' and method 'onSecondaryButtonClick'");
    target.mBannerSecondaryBtn = Utils.castView(view, R.id.banner_action_btn_secondary, "field 'mBannerSecondaryBtn'", FuzeTextView.class);
    secondaryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSecondaryButtonClick();
      }
    });
    target.mBannerButtonLabel = Utils.findRequiredViewAsType(source, R.id.banner_action_btn_label, "field 'mBannerButtonLabel'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    ExtendedBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the check above instead of touching
    // cleared views.
    this.target = null;

    target.mBannerSecondaryBtn = null;
    target.mBannerButtonLabel = null;

    secondaryBtnView.setOnClickListener(null);
    secondaryBtnView = null;

    super.unbind();
  }
}
