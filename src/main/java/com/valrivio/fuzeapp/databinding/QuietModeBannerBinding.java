/*
 * Binds the quiet_mode_banner layout to typed fields for its dismiss and enable controls, message
 * text and image, plus the ConstraintLayout root. inflate passes the new root to bind, which looks
 * up four children by id and reuses the root itself as bannerWrapper, so bannerWrapper and
 * getRoot() return the same object. A missing child makes bind throw a NullPointerException naming
 * its resource.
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

public final class QuietModeBannerBinding {
  public final ImageView bannerDismissBtn;

  /**
   * Holds the same reference as rootView. The root is taken by a cast rather than a lookup because
   * findChildViewById searches only below the view it is given.
   */
  public final ConstraintLayout bannerWrapper;

  public final FuzeTextView quietModeEnableBtn;

  public final FuzeTextView quietModeMessage;

  public final ImageView quietmodeBannerImage;

  private final ConstraintLayout rootView;

  private QuietModeBannerBinding(ConstraintLayout rootView,
      ImageView bannerDismissBtn, ConstraintLayout bannerWrapper,
      FuzeTextView quietModeEnableBtn, FuzeTextView quietModeMessage,
      ImageView quietmodeBannerImage) {
    this.rootView = rootView;
    this.bannerDismissBtn = bannerDismissBtn;
    this.bannerWrapper = bannerWrapper;
    this.quietModeEnableBtn = quietModeEnableBtn;
    this.quietModeMessage = quietModeMessage;
    this.quietmodeBannerImage = quietmodeBannerImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QuietModeBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuietModeBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a ConstraintLayout, because bind casts it twice. A given parent
    // only supplies LayoutParams here unless attachToParent is true.
    View root = inflater.inflate(R.layout.quiet_mode_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuietModeBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.banner_dismiss_btn;
      ImageView bannerDismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerDismissBtn == null) {
        break missingId;
      }

      // The banner wrapper is the root layout itself
      ConstraintLayout bannerWrapper = (ConstraintLayout) rootView;

      // The wrapper step assigns no id, so id still holds banner_dismiss_btn until this line; a
      // missing enable button is reported by its own id.
      id = R.id.quiet_mode_enable_btn;
      FuzeTextView quietModeEnableBtn = ViewBindings.findChildViewById(rootView, id);
      if (quietModeEnableBtn == null) {
        break missingId;
      }

      id = R.id.quiet_mode_message;
      FuzeTextView quietModeMessage = ViewBindings.findChildViewById(rootView, id);
      if (quietModeMessage == null) {
        break missingId;
      }

      id = R.id.quietmode_banner_image;
      ImageView quietmodeBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (quietmodeBannerImage == null) {
        break missingId;
      }

      return new QuietModeBannerBinding((ConstraintLayout) rootView, bannerDismissBtn,
          bannerWrapper, quietModeEnableBtn, quietModeMessage, quietmodeBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
