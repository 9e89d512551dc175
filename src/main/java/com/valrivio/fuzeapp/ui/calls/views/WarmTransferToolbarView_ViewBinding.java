/*
 * Wires WarmTransferToolbarView's fields and click handlers for ButterKnife. The constructor looks
 * up each id under the source view, stores the views in the target's fields and attaches debounced
 * listeners that call the target's click methods, and unbind reverses all of that. The three
 * clickable views are also held here, so unbind can detach their listeners after the target's
 * fields are cleared.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageHoldAware;

public class WarmTransferToolbarView_ViewBinding implements Unbinder {
  private WarmTransferToolbarView target;

  private View fromAvatarClickView;

  private View toAvatarClickView;

  private View transferButtonView;

  /**
   * Uses the target itself as the search root, which suits a custom view that inflated its own
   * children.
   */
  public WarmTransferToolbarView_ViewBinding(WarmTransferToolbarView target) {
    this(target, target);
  }

  public WarmTransferToolbarView_ViewBinding(final WarmTransferToolbarView target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, with this description in its error, when the id is absent from the
    // layout, and castView fails if the view is not a ProfileImageHoldAware. The layout and this
    // class must therefore stay in step.
    view = Utils.findRequiredView(source, R.id.warm_profile_picture_from, "field 'mAvatarFromView' and method 'onFromCallClick'");
    target.mAvatarFromView = Utils.castView(view, R.id.warm_profile_picture_from, "field 'mAvatarFromView'", ProfileImageHoldAware.class);
    fromAvatarClickView = view;
    // Repeat taps in quick succession are suppressed, so a burst of taps reaches onFromCallClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromCallClick();
      }
    });
    target.mUserNameFromTextView = Utils.findRequiredViewAsType(source, R.id.warm_profile_display_name_from, "field 'mUserNameFromTextView'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.warm_profile_picture_to, "field 'mAvatarToView' and method 'onToCallClick'");
    target.mAvatarToView = Utils.castView(view, R.id.warm_profile_picture_to, "field 'mAvatarToView'", ProfileImageHoldAware.class);
    toAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToCallClick();
      }
    });
    target.mUserNameToTextView = Utils.findRequiredViewAsType(source, R.id.warm_profile_display_name_to, "field 'mUserNameToTextView'", FuzeTextView.class);
    target.mWarmIndicatorFrom = Utils.findRequiredView(source, R.id.warm_chosen_call_indicator_from, "field 'mWarmIndicatorFrom'");
    target.mWarmIndicatorTo = Utils.findRequiredView(source, R.id.warm_chosen_call_indicator_to, "field 'mWarmIndicatorTo'");
    target.mTransferText = Utils.findRequiredViewAsType(source, R.id.transfer_text, "field 'mTransferText'", FuzeTextView.class);
    // The transfer button has no field in the target; it is held here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.transfer_button, "method 'transfer'");
    transferButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transfer();
      }
    });
  }

  @Override
  public void unbind() {
    WarmTransferToolbarView target = this.target;
    // A second unbind throws, because target is nulled on the first one. The listeners, which hold
    // the target, are then set to null so the views stop referencing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarFromView = null;
    target.mUserNameFromTextView = null;
    target.mAvatarToView = null;
    target.mUserNameToTextView = null;
    target.mWarmIndicatorFrom = null;
    target.mWarmIndicatorTo = null;
    target.mTransferText = null;

    fromAvatarClickView.setOnClickListener(null);
    fromAvatarClickView = null;
    toAvatarClickView.setOnClickListener(null);
    toAvatarClickView = null;
    transferButtonView.setOnClickListener(null);
    transferButtonView = null;
  }
}
