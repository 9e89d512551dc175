/*
 * Binds the chat_avatar layout: a LinearLayout root holding an arrow ImageView, an avatar
 * ImageView, a FrameLayout and an alert ImageView. inflate creates the views and calls bind, which
 * finds all four children by id. bind either builds the binding or throws a NullPointerException
 * naming the child it could not find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ChatAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarArrow;

  @NonNull
  public final ImageView avatarImageview;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView inchatAlert;

  private ChatAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarArrow,
      @NonNull ImageView avatarImageview, @NonNull FrameLayout avatarLayout,
      @NonNull ImageView inchatAlert) {
    this.rootView = rootView;
    this.avatarArrow = avatarArrow;
    this.avatarImageview = avatarImageview;
    this.avatarLayout = avatarLayout;
    this.inchatAlert = inchatAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below does that on request, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.chat_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current search through avatar_arrow, avatar_imageview, avatar_layout,
    // inchat_alert. When one comes back null, the block ends with id still set to it.
    missingId: {
      id = R.id.avatar_arrow;
      ImageView avatarArrow = ViewBindings.findChildViewById(rootView, R.id.avatar_arrow);
      if (avatarArrow == null) {
        break missingId;
      }

      id = R.id.avatar_imageview;
      ImageView avatarImageview = ViewBindings.findChildViewById(rootView, R.id.avatar_imageview);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      // findChildViewById searches all descendants of the root, so each view is found wherever it
      // sits beneath it.
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, R.id.avatar_layout);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.inchat_alert;
      ImageView inchatAlert = ViewBindings.findChildViewById(rootView, R.id.inchat_alert);
      if (inchatAlert == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout.
      return new ChatAvatarBinding((LinearLayout) rootView, avatarArrow, avatarImageview,
          avatarLayout, inchatAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
