/*
 * Wraps the image_view_item layout, whose root is a FrameLayout, and exposes two required
 * children: a SquaredImageView and an ImageView. The inflate overloads inflate the layout and
 * forward its root to bind, which looks up the two children in order and builds the binding only
 * if both are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.SquaredImageView;

import androidx.viewbinding.ViewBindings;

public final class ImageViewItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquaredImageView imageViewItem;

  @NonNull
  public final ImageView videoTag;

  private ImageViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull SquaredImageView imageViewItem, @NonNull ImageView videoTag) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.videoTag = videoTag;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The view is attached afterwards so that bind
    // receives the FrameLayout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.image_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.image_view_item;
      // The found view is cast to SquaredImageView at this assignment. A plain ImageView carrying
      // this id throws ClassCastException, unless its class is assignable to SquaredImageView.
      SquaredImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.video_tag;
      ImageView videoTag = ViewBindings.findChildViewById(rootView, id);
      if (videoTag == null) {
        break missingId;
      }

      // The FrameLayout cast is checked last. A root of another type fails with
      // ClassCastException, even though both children were found.
      return new ImageViewItemBinding((FrameLayout) rootView, imageViewItem, videoTag);
    }
    // Only the first absent view is named. If both image_view_item and video_tag are absent, the
    // message names image_view_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
