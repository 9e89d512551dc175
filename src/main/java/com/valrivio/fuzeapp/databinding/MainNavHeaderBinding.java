/*
 * Binds the main_nav_header layout, a ConstraintLayout root whose children include an avatar
 * section bound as its own nested binding. The inflate overloads create the views and hand the
 * root to bind. bind looks up each required child by id in a fixed order, stops at the first one
 * absent and throws with that id's resource name. On success every field holds a non-null
 * reference, and avatarWrapper gives typed access through DrawerAvatarPresenceBinding rather than
 * a bare View.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

public final class MainNavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding, not a view: bind wraps the view found under avatar_wrapper with
   * DrawerAvatarPresenceBinding.bind.
   */
  @NonNull
  public final DrawerAvatarPresenceBinding avatarWrapper;

  @NonNull
  public final FuzeTextView conenctionStatus;

  @NonNull
  public final FlexboxLayout didSelectorToggle;

  @NonNull
  public final FuzeTextView drawerUserPosition;

  @NonNull
  public final FuzeTextView drawerUserStatus;

  @NonNull
  public final FuzeTextView drawerUsername;

  @NonNull
  public final ImageView editGuestProfileButton;

  @NonNull
  public final FuzeTextView environmentLabel;

  @NonNull
  public final ImageView multiDidToggleIcon;

  private MainNavHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawerAvatarPresenceBinding avatarWrapper, @NonNull FuzeTextView conenctionStatus,
      @NonNull FlexboxLayout didSelectorToggle, @NonNull FuzeTextView drawerUserPosition,
      @NonNull FuzeTextView drawerUserStatus, @NonNull FuzeTextView drawerUsername,
      @NonNull ImageView editGuestProfileButton, @NonNull FuzeTextView environmentLabel,
      @NonNull ImageView multiDidToggleIcon) {
    this.rootView = rootView;
    this.avatarWrapper = avatarWrapper;
    this.conenctionStatus = conenctionStatus;
    this.didSelectorToggle = didSelectorToggle;
    this.drawerUserPosition = drawerUserPosition;
    this.drawerUserStatus = drawerUserStatus;
    this.drawerUsername = drawerUsername;
    this.editGuestProfileButton = editGuestProfileButton;
    this.environmentLabel = environmentLabel;
    this.multiDidToggleIcon = multiDidToggleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the header root; the parent, when given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.main_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the failure message can name it.
    int id;
    missingId: {
      id = R.id.avatar_wrapper;
      // Fetched as a plain View so it can be handed to the nested binding's bind. The null check
      // comes first, so that bind is never given null.
      View avatarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (avatarWrapper == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If a later view of this header is
      // absent, the whole call still throws and this nested result is discarded.
      DrawerAvatarPresenceBinding binding_avatarWrapper = DrawerAvatarPresenceBinding.bind(avatarWrapper);

      id = R.id.conenction_status;
      FuzeTextView conenctionStatus = ViewBindings.findChildViewById(rootView, id);
      if (conenctionStatus == null) {
        break missingId;
      }

      id = R.id.did_selector_toggle;
      FlexboxLayout didSelectorToggle = ViewBindings.findChildViewById(rootView, id);
      if (didSelectorToggle == null) {
        break missingId;
      }

      id = R.id.drawer_user_position;
      FuzeTextView drawerUserPosition = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserPosition == null) {
        break missingId;
      }

      id = R.id.drawer_user_status;
      FuzeTextView drawerUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (drawerUserStatus == null) {
        break missingId;
      }

      id = R.id.drawer_username;
      FuzeTextView drawerUsername = ViewBindings.findChildViewById(rootView, id);
      if (drawerUsername == null) {
        break missingId;
      }

      id = R.id.edit_guest_profile_button;
      ImageView editGuestProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editGuestProfileButton == null) {
        break missingId;
      }

      id = R.id.environment_label;
      FuzeTextView environmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (environmentLabel == null) {
        break missingId;
      }

      id = R.id.multi_did_toggle_icon;
      ImageView multiDidToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiDidToggleIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException instead of the missing-view
      // error.
      return new MainNavHeaderBinding((ConstraintLayout) rootView, binding_avatarWrapper,
          conenctionStatus, didSelectorToggle, drawerUserPosition, drawerUserStatus, drawerUsername,
          editGuestProfileButton, environmentLabel, multiDidToggleIcon);
    }
    // Example: if environment_label is absent, id holds R.id.environment_label and the message
    // ends with its resource name; multi_did_toggle_icon is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
