/*
 * Binds the walkie_talkie_item layout: a ConstraintLayout row with a barrier, a message icon, an
 * overflow button and four included sub-layouts for badge and mute, avatar, title and subtitle.
 * bind walks the ids in a fixed order and wraps each included view in its own binding class as
 * soon as it is found. It returns once all seven children are present, and the first absent one
 * ends the walk and is named in the thrown exception. inboxItemContainer is the root itself, so it
 * is the same object as getRoot().
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class WalkieTalkieItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeAndMuteBinding badgeAndMute;

  @NonNull
  public final Barrier barrier;

  /**
   * This is not a child lookup. bind sets it to the root, so it and rootView refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout inboxItemContainer;

  @NonNull
  public final AvatarPresenceBinding listImage;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageButton overflowButton;

  @NonNull
  public final SubtitleTextviewBinding subtitleTextview;

  @NonNull
  public final TitleTextviewBinding titleTextview;

  private WalkieTalkieItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeAndMuteBinding badgeAndMute, @NonNull Barrier barrier,
      @NonNull ConstraintLayout inboxItemContainer, @NonNull AvatarPresenceBinding listImage,
      @NonNull ImageView messageIcon, @NonNull ImageButton overflowButton,
      @NonNull SubtitleTextviewBinding subtitleTextview, @NonNull TitleTextviewBinding titleTextview) {
    this.rootView = rootView;
    this.badgeAndMute = badgeAndMute;
    this.barrier = barrier;
    this.inboxItemContainer = inboxItemContainer;
    this.listImage = listImage;
    this.messageIcon = messageIcon;
    this.overflowButton = overflowButton;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkieTalkieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkieTalkieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes layout params at inflation. The row is attached by addView
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.walkie_talkie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkieTalkieItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.badge_and_mute;
      View badgeAndMute = ViewBindings.findChildViewById(rootView, id);
      if (badgeAndMute == null) {
        break missingId;
      }
      // Nested bindings are built in lookup order, so BadgeAndMuteBinding.bind runs before the
      // barrier is looked up, and a missing barrier is reported only after that call.
      BadgeAndMuteBinding binding_badgeAndMute = BadgeAndMuteBinding.bind(badgeAndMute);

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout passes the badge and
      // barrier checks, then throws ClassCastException here instead of reporting a missing view.
      ConstraintLayout inboxItemContainer = (ConstraintLayout) rootView;

      id = R.id.list_image;
      View listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }
      AvatarPresenceBinding binding_listImage = AvatarPresenceBinding.bind(listImage);

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.overflow_button;
      ImageButton overflowButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      // This is held as a plain View because only its nested binding, built a few lines below, is
      // stored.
      View subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }
      SubtitleTextviewBinding binding_subtitleTextview = SubtitleTextviewBinding.bind(subtitleTextview);

      id = R.id.title_textview;
      View titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }
      TitleTextviewBinding binding_titleTextview = TitleTextviewBinding.bind(titleTextview);

      return new WalkieTalkieItemBinding((ConstraintLayout) rootView, binding_badgeAndMute, barrier,
          inboxItemContainer, binding_listImage, messageIcon, overflowButton,
          binding_subtitleTextview, binding_titleTextview);
    }
    // If message_icon is absent, id still holds R.id.message_icon from the last assignment, so the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
