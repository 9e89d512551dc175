/*
 * Gives typed access to fifteen views of the toolbar_title_profile layout. Among them are the
 * title and subtitle texts, a profile picture with an overlay and a presence image, and image
 * buttons for calls, video calls, editing, adding and an overflow menu. inflate builds the layout
 * and passes the root to bind, and bind also accepts a root inflated elsewhere. bind fetches every
 * view by id one after another and either returns a binding holding all of them or throws on the
 * first one that is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ToolbarTitleProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionbarChevron;

  @NonNull
  public final FuzeTextView actionbarSubtitle;

  @NonNull
  public final FuzeTextView actionbarTitle;

  @NonNull
  public final RelativeLayout actionbarTitleContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton profileCallIcon;

  @NonNull
  public final ImageButton profileEditIcon;

  @NonNull
  public final ImageButton profileFakeIcon;

  @NonNull
  public final ImageButton profileOverflowButton;

  /**
   * Typed as plain View, so any widget class carrying profile_overlay satisfies the lookup, and
   * callers get only View methods on it without a cast.
   */
  @NonNull
  public final View profileOverlay;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final ImageButton profilePlusIcon;

  @NonNull
  public final ImageButton profileVideoCallIcon;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final ImageView toolbarPresence;

  /**
   * Private, so instances come only from bind, which passes the fifteen views in field order after
   * checking each one is non-null.
   */
  private ToolbarTitleProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionbarChevron, @NonNull FuzeTextView actionbarSubtitle,
      @NonNull FuzeTextView actionbarTitle, @NonNull RelativeLayout actionbarTitleContainer,
      @NonNull ImageButton backButton, @NonNull ImageButton profileCallIcon,
      @NonNull ImageButton profileEditIcon, @NonNull ImageButton profileFakeIcon,
      @NonNull ImageButton profileOverflowButton, @NonNull View profileOverlay,
      @NonNull ImageView profilePicture, @NonNull ImageButton profilePlusIcon,
      @NonNull ImageButton profileVideoCallIcon, @NonNull ConstraintLayout titleContainer,
      @NonNull ImageView toolbarPresence) {
    this.rootView = rootView;
    this.actionbarChevron = actionbarChevron;
    this.actionbarSubtitle = actionbarSubtitle;
    this.actionbarTitle = actionbarTitle;
    this.actionbarTitleContainer = actionbarTitleContainer;
    this.backButton = backButton;
    this.profileCallIcon = profileCallIcon;
    this.profileEditIcon = profileEditIcon;
    this.profileFakeIcon = profileFakeIcon;
    this.profileOverflowButton = profileOverflowButton;
    this.profileOverlay = profileOverlay;
    this.profilePicture = profilePicture;
    this.profilePlusIcon = profilePlusIcon;
    this.profileVideoCallIcon = profileVideoCallIcon;
    this.titleContainer = titleContainer;
    this.toolbarPresence = toolbarPresence;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root that bind needs
    // rather than parent. parent still supplies layout params, and attaching happens by hand
    // below, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_title_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.actionbar_chevron;
      ImageView actionbarChevron = ViewBindings.findChildViewById(rootView, id);
      if (actionbarChevron == null) {
        break missingId;
      }

      id = R.id.actionbar_subtitle;
      FuzeTextView actionbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSubtitle == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      FuzeTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_title_container;
      RelativeLayout actionbarTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleContainer == null) {
        break missingId;
      }

      // Unlike the other ids here this one is camel case, R.id.backButton, and the same id name is
      // also looked up by TopCallHeaderBinding.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.profile_call_icon;
      ImageButton profileCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileCallIcon == null) {
        break missingId;
      }

      id = R.id.profile_edit_icon;
      ImageButton profileEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileEditIcon == null) {
        break missingId;
      }

      id = R.id.profile_fake_icon;
      ImageButton profileFakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileFakeIcon == null) {
        break missingId;
      }

      id = R.id.profile_overflow_button;
      ImageButton profileOverflowButton = ViewBindings.findChildViewById(rootView, id);
      if (profileOverflowButton == null) {
        break missingId;
      }

      id = R.id.profile_overlay;
      View profileOverlay = ViewBindings.findChildViewById(rootView, id);
      if (profileOverlay == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profile_plus_icon;
      ImageButton profilePlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (profilePlusIcon == null) {
        break missingId;
      }

      id = R.id.profile_video_call_icon;
      ImageButton profileVideoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileVideoCallIcon == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_presence;
      ImageView toolbarPresence = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPresence == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ToolbarTitleProfileBinding((RelativeLayout) rootView, actionbarChevron,
          actionbarSubtitle, actionbarTitle, actionbarTitleContainer, backButton, profileCallIcon,
          profileEditIcon, profileFakeIcon, profileOverflowButton, profileOverlay, profilePicture,
          profilePlusIcon, profileVideoCallIcon, titleContainer, toolbarPresence);
    }
    // id is left at the first lookup that failed. If the first four views are found but backButton
    // is not, id equals R.id.backButton, the message ends with that resource's name, and the ten
    // lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
