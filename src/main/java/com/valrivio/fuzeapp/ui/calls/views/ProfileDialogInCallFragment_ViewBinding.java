/*
 * Links ProfileDialogInCallFragment's annotated fields and click handlers to the views of an
 * inflated layout, and later undoes that link. The constructor looks up each id in the source
 * view, casts it where a field needs it, and attaches a debouncing click listener that forwards to
 * the matching fragment method. unbind() is the matching teardown and may run only once per
 * binding.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class ProfileDialogInCallFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses it as its once-only guard.
   */
  private ProfileDialogInCallFragment target;

  /**
   * Only the five views that get click listeners are kept, so unbind() can detach them; views
   * bound only to fields are not stored.
   */
  private View profileImageView;
  private View holdButtonView;
  private View closeView;
  private View chatButtonView;
  private View removeFromConfView;

  public ProfileDialogInCallFragment_ViewBinding(final ProfileDialogInCallFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws when the id is absent from the layout and names the field and method
    // from this description; castView throws when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.profile_picture, "field 'mProfileImage' and method 'onProfileImageClicked'");
    fragment.mProfileImage = Utils.castView(view, R.id.profile_picture, "field 'mProfileImage'", ImageView.class);
    profileImageView = view;
    // Filters rapid repeated clicks before forwarding to onProfileImageClicked(); the same pattern
    // wires the hold, close, chat and remove buttons below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onProfileImageClicked();
      }
    });
    fragment.mDisplayName = Utils.findRequiredViewAsType(source, R.id.profile_display_name, "field 'mDisplayName'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.active_call_hold_btn, "field 'mHoldButton' and method 'toggleHold'");
    fragment.mHoldButton = Utils.castView(view, R.id.active_call_hold_btn, "field 'mHoldButton'", FuzeToggleImageButton.class);
    holdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.toggleHold();
      }
    });
    fragment.mHoldButtonText = Utils.findRequiredViewAsType(source, R.id.hold_btn_text, "field 'mHoldButtonText'", FuzeTextView.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_cards, "field 'mRecyclerView'", RecyclerViewPager.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_from_call_btn, "method 'onChatBtnClicked'");
    chatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onChatBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_from_conf_btn, "method 'removeFromConf'");
    removeFromConfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.removeFromConf();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDialogInCallFragment fragment = this.target;
    // A second call finds target already null and throws, so each binding is torn down once.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.mProfileImage = null;
    fragment.mDisplayName = null;
    fragment.mHoldButton = null;
    fragment.mHoldButtonText = null;
    fragment.mRecyclerView = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment along with
    // the views.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    holdButtonView.setOnClickListener(null);
    holdButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    chatButtonView.setOnClickListener(null);
    chatButtonView = null;
    removeFromConfView.setOnClickListener(null);
    removeFromConfView = null;
  }
}
