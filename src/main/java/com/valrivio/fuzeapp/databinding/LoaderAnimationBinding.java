/*
 * Binds a ConstraintLayout loader layout holding an image view and three text views: cancel,
 * meeting id and a setting-up label. bind looks up the four children in the order cancel, image,
 * meeting id, label and stops at the first gap, so a constructed binding has every field set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class LoaderAnimationBinding {
  private final ConstraintLayout rootView;

  public final FuzeTextView cancelLoader;

  public final ImageView loaderAnimation;

  public final FuzeTextView meetingId;

  public final FuzeTextView settingUpLabel;

  private LoaderAnimationBinding(ConstraintLayout rootView,
      FuzeTextView cancelLoader, ImageView loaderAnimation,
      FuzeTextView meetingId, FuzeTextView settingUpLabel) {
    this.rootView = rootView;
    this.cancelLoader = cancelLoader;
    this.loaderAnimation = loaderAnimation;
    this.meetingId = meetingId;
    this.settingUpLabel = settingUpLabel;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static LoaderAnimationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoaderAnimationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the ConstraintLayout root comes back for bind.
    // Attaching afterwards by hand keeps inflate's result the same whichever flag is passed.
    View root = inflater.inflate(R.layout.loader_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoaderAnimationBinding bind(View rootView) {
    int id;
    // Each break leaves id naming the view that could not be found. Because the checks run in
    // order, a layout missing both the image and the label reports only the image.
    missingId: {
      id = R.id.cancel_loader;
      FuzeTextView cancelLoader = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoader == null) {
        break missingId;
      }

      id = R.id.loader_animation;
      ImageView loaderAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loaderAnimation == null) {
        break missingId;
      }

      id = R.id.meeting_id;
      FuzeTextView meetingId = ViewBindings.findChildViewById(rootView, id);
      if (meetingId == null) {
        break missingId;
      }

      id = R.id.setting_up_label;
      FuzeTextView settingUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingUpLabel == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout and throws ClassCastException for any other root.
      return new LoaderAnimationBinding((ConstraintLayout) rootView, cancelLoader, loaderAnimation,
          meetingId, settingUpLabel);
    }
    // The resource name lets the message identify which of the four views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
