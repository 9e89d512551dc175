/*
 * Binds the call_profile_actions layout, a RelativeLayout with two image views, two text views and
 * three toggle buttons, to typed fields. Both inflate overloads create the tree and go through
 * bind. bind looks up seven children by ID and throws a NullPointerException naming the first one
 * that is absent. The root itself fills callProfileActions, so there is no separate lookup for it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;

public final class CallProfileActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeToggleImageButton activeCallHoldBtn;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout callProfileActions;

  @NonNull
  public final FuzeToggleImageButton chatFromCallBtn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FuzeTextView holdBtnText;

  @NonNull
  public final FuzeTextView profileDisplayName;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final FuzeToggleImageButton removeFromConfBtn;

  /**
   * Several parameters share a type: three toggle buttons, two ImageViews and two FuzeTextViews.
   * Swapping two of the same type would still compile and would quietly exchange the views the
   * fields point to, so the argument order in bind must match this list.
   */
  private CallProfileActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeToggleImageButton activeCallHoldBtn,
      @NonNull RelativeLayout callProfileActions,
      @NonNull FuzeToggleImageButton chatFromCallBtn, @NonNull ImageView close,
      @NonNull FuzeTextView holdBtnText, @NonNull FuzeTextView profileDisplayName,
      @NonNull ImageView profilePicture, @NonNull FuzeToggleImageButton removeFromConfBtn) {
    this.rootView = rootView;
    this.activeCallHoldBtn = activeCallHoldBtn;
    this.callProfileActions = callProfileActions;
    this.chatFromCallBtn = chatFromCallBtn;
    this.close = close;
    this.holdBtnText = holdBtnText;
    this.profileDisplayName = profileDisplayName;
    this.profilePicture = profilePicture;
    this.removeFromConfBtn = removeFromConfBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallProfileActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallProfileActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.call_profile_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallProfileActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup runs before the root cast, so a missing hold button is reported before a wrong
      // root type would throw ClassCastException.
      id = R.id.active_call_hold_btn;
      FuzeToggleImageButton activeCallHoldBtn = ViewBindings.findChildViewById(rootView, R.id.active_call_hold_btn);
      if (activeCallHoldBtn == null) {
        break missingId;
      }

      // Cast from the root with no search, so this view is never the one reported missing.
      RelativeLayout callProfileActions = (RelativeLayout) rootView;

      id = R.id.chat_from_call_btn;
      // The generic return type makes this a cast on assignment; a child with this ID that is not
      // a FuzeToggleImageButton throws ClassCastException instead of the missing-view message.
      FuzeToggleImageButton chatFromCallBtn = ViewBindings.findChildViewById(rootView, R.id.chat_from_call_btn);
      if (chatFromCallBtn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.hold_btn_text;
      FuzeTextView holdBtnText = ViewBindings.findChildViewById(rootView, R.id.hold_btn_text);
      if (holdBtnText == null) {
        break missingId;
      }

      id = R.id.profile_display_name;
      FuzeTextView profileDisplayName = ViewBindings.findChildViewById(rootView, R.id.profile_display_name);
      if (profileDisplayName == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, R.id.profile_picture);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.remove_from_conf_btn;
      FuzeToggleImageButton removeFromConfBtn = ViewBindings.findChildViewById(rootView, R.id.remove_from_conf_btn);
      if (removeFromConfBtn == null) {
        break missingId;
      }

      return new CallProfileActionsBinding((RelativeLayout) rootView, activeCallHoldBtn,
          callProfileActions, chatFromCallBtn, close, holdBtnText, profileDisplayName, profilePicture,
          removeFromConfBtn);
    }
    // Names the first ID that failed in lookup order: with both close and profile_picture absent,
    // it names close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
