/*
 * Binds a RelativeLayout-rooted layout holding two image views, both of them required. inflate
 * creates the root detached and adds it to parent only on request, and bind looks up the avatar
 * and then the photo, throwing a NullPointerException that names the first absent id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class ResumeCardPhotoInCallBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView cardAvatar;

  public final AppCompatImageView cardPhoto;

  private ResumeCardPhotoInCallBinding(RelativeLayout rootView, AppCompatImageView cardAvatar,
      AppCompatImageView cardPhoto) {
    this.rootView = rootView;
    this.cardAvatar = cardAvatar;
    this.cardPhoto = cardPhoto;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ResumeCardPhotoInCallBinding bind(View rootView) {
    // id holds the view being looked up so a missing required one can be reported by name.
    int id;
    // The avatar is checked before the photo, so a layout missing both reports card_avatar.
    missingId: {
      id = com.valrivio.fuzeapp.R.id.card_avatar;
      AppCompatImageView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.card_photo;
      AppCompatImageView cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout, even when both images
      // were found.
      return new ResumeCardPhotoInCallBinding((RelativeLayout) rootView, cardAvatar, cardPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ResumeCardPhotoInCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResumeCardPhotoInCallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView; with false, parent only supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.resume_card_photo_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
