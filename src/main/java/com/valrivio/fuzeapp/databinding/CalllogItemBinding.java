/*
 * Binds one calllog_item row, whose root is a ConstraintLayout, into typed fields. Five children
 * are passed on to nested bindings of four types (DateTextviewBinding, AvatarPresenceBinding,
 * SubtitleTextviewBinding, TitleTextviewBinding), so those fields hold bindings rather than raw
 * views. Every child here is required. bind records each id before its lookup, so the first child
 * missing ends binding with a NullPointerException naming that id. Both inflate overloads lead
 * into bind, and the constructor runs only after all lookups succeed.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class CalllogItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTextviewBinding bottomRightTextview;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout calllogItemRoot;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final LinearLayout infoClickLayout;

  @NonNull
  public final AvatarPresenceBinding listImage;

  @NonNull
  public final ImageView messageIcon;

  /**
   * Two separate SubtitleTextviewBinding instances come from two different child ids and share
   * only their binding type.
   */
  @NonNull
  public final SubtitleTextviewBinding preSubtitleTextview;

  @NonNull
  public final SubtitleTextviewBinding subtitleTextview;

  @NonNull
  public final TitleTextviewBinding titleTextview;

  private CalllogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateTextviewBinding bottomRightTextview,
      @NonNull ConstraintLayout calllogItemRoot, @NonNull ImageView infoButton,
      @NonNull LinearLayout infoClickLayout, @NonNull AvatarPresenceBinding listImage,
      @NonNull ImageView messageIcon, @NonNull SubtitleTextviewBinding preSubtitleTextview,
      @NonNull SubtitleTextviewBinding subtitleTextview,
      @NonNull TitleTextviewBinding titleTextview) {
    this.rootView = rootView;
    this.bottomRightTextview = bottomRightTextview;
    this.calllogItemRoot = calllogItemRoot;
    this.infoButton = infoButton;
    this.infoClickLayout = infoClickLayout;
    this.listImage = listImage;
    this.messageIcon = messageIcon;
    this.preSubtitleTextview = preSubtitleTextview;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalllogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalllogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calllog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout before any id lookup past the first. A root of another
   * type therefore fails with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public static CalllogItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.bottom_right_textview;
      View bottomRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightTextview == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its view is found, running its own bind on that
      // child before the remaining lookups; nothing here catches an exception it throws.
      DateTextviewBinding binding_bottomRightTextview = DateTextviewBinding.bind(bottomRightTextview);

      // No lookup is needed because the root doubles as this field, so it cannot be missing and id
      // is left unchanged.
      ConstraintLayout calllogItemRoot = (ConstraintLayout) rootView;

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_click_layout;
      LinearLayout infoClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoClickLayout == null) {
        break missingId;
      }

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

      id = R.id.pre_subtitle_textview;
      View preSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (preSubtitleTextview == null) {
        break missingId;
      }
      SubtitleTextviewBinding binding_preSubtitleTextview = SubtitleTextviewBinding.bind(preSubtitleTextview);

      id = R.id.subtitle_textview;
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

      // The nested bindings, not the raw child views, are what the constructor stores.
      return new CalllogItemBinding((ConstraintLayout) rootView, binding_bottomRightTextview,
          calllogItemRoot, infoButton, infoClickLayout, binding_listImage, messageIcon,
          binding_preSubtitleTextview, binding_subtitleTextview, binding_titleTextview);
    }
    // The id is the last required one tried, resolved to a name such as
    // "com.valrivio.fuzeapp:id/message_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failing id is reported; the ids after it are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
