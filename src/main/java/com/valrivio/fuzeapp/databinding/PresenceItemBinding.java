/*
 * Binds the presence_item layout, a LinearLayout row holding a check image, an icon and a label.
 * inflate creates the row from the resource, and bind resolves the three children by app ID in
 * that order, throwing a NullPointerException that names the first one absent. The fields are
 * final and set once, so a binding always refers to one inflated row.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class PresenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView presenceCheckImg;

  @NonNull
  public final ImageView presenceIcon;

  @NonNull
  public final FuzeTextView presenceLabel;

  private PresenceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView presenceCheckImg, @NonNull ImageView presenceIcon,
      @NonNull FuzeTextView presenceLabel) {
    this.rootView = rootView;
    this.presenceCheckImg = presenceCheckImg;
    this.presenceIcon = presenceIcon;
    this.presenceLabel = presenceLabel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false gives the row layout parameters of the parent's kind;
    // attaching happens below so that bind sees the same root either way.
    View root = inflater.inflate(R.layout.presence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All three IDs belong to the app's R. The two image views are matched as plain ImageView,
      // so any ImageView subclass in the layout is accepted.
      id = R.id.presence_check_img;
      ImageView presenceCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (presenceCheckImg == null) {
        break missingId;
      }

      id = R.id.presence_icon;
      ImageView presenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (presenceIcon == null) {
        break missingId;
      }

      id = R.id.presence_label;
      FuzeTextView presenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (presenceLabel == null) {
        break missingId;
      }

      return new PresenceItemBinding((LinearLayout) rootView, presenceCheckImg, presenceIcon,
          presenceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
