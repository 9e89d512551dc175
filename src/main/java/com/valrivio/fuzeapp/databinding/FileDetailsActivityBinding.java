/*
 * Binds the file-details screen under a RelativeLayout root. The bound views are a divider, a
 * download button and icon, a RecyclerView for file info, an image inside its ConstraintLayout, a
 * loader FrameLayout with a circular progress view, a search icon and an included toolbar. bind
 * checks ten ids in order and stops at the first one missing, throwing a NullPointerException with
 * that resource name. The toolbar is resolved in two steps: first as a plain view, then through
 * FuzeToolbarBackBinding.bind, so its inner views are reached through the nested binding. The
 * inflate overloads only create the view tree and pass it to bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;

import androidx.viewbinding.ViewBindings;

public final class FileDetailsActivityBinding {
  private final @NonNull RelativeLayout rootView;

  public final @NonNull View divider;

  public final @NonNull FuzeButton downloadButton;

  public final @NonNull ImageView downloadIcon;

  public final @NonNull RecyclerView fileInfoRecyclerview;

  public final @NonNull ImageView image;

  public final @NonNull ConstraintLayout imageLayout;

  public final @NonNull FrameLayout loaderContent;

  public final @NonNull FuzeCircularProgress progress;

  public final @NonNull ImageView searchIcon;

  /**
   * Holds a nested binding rather than a view; it wraps the view found under R.id.toolbar.
   */
  public final @NonNull FuzeToolbarBackBinding toolbar;

  private FileDetailsActivityBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull FuzeButton downloadButton, @NonNull ImageView downloadIcon,
      @NonNull RecyclerView fileInfoRecyclerview, @NonNull ImageView image,
      @NonNull ConstraintLayout imageLayout, @NonNull FrameLayout loaderContent,
      @NonNull FuzeCircularProgress progress, @NonNull ImageView searchIcon,
      @NonNull FuzeToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.downloadButton = downloadButton;
    this.downloadIcon = downloadIcon;
    this.fileInfoRecyclerview = fileInfoRecyclerview;
    this.image = image;
    this.imageLayout = imageLayout;
    this.loaderContent = loaderContent;
    this.progress = progress;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
  }

  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the root gets no layout params from a container and
   * the caller must attach it.
   */
  public static @NonNull FileDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull FileDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FileDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // The ten checks run top to bottom, so a layout lacking both image and progress reports only
    // id/image. Once that is fixed, the next missing id shows up on the following call.
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      FuzeButton downloadButton = ViewBindings.findChildViewById(rootView, R.id.download_button);
      if (downloadButton == null) {
        id = R.id.download_button;
        break missingId;
      }

      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, R.id.download_icon);
      if (downloadIcon == null) {
        id = R.id.download_icon;
        break missingId;
      }

      RecyclerView fileInfoRecyclerview = ViewBindings.findChildViewById(rootView, R.id.file_info_recyclerview);
      if (fileInfoRecyclerview == null) {
        id = R.id.file_info_recyclerview;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, R.id.image_layout);
      if (imageLayout == null) {
        id = R.id.image_layout;
        break missingId;
      }

      FrameLayout loaderContent = ViewBindings.findChildViewById(rootView, R.id.loader_content);
      if (loaderContent == null) {
        id = R.id.loader_content;
        break missingId;
      }

      FuzeCircularProgress progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }

      ImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.search_icon);
      if (searchIcon == null) {
        id = R.id.search_icon;
        break missingId;
      }

      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // Runs only after the toolbar view is known to exist. Any exception thrown by the nested
      // bind propagates out of this method, since nothing here catches it.
      FuzeToolbarBackBinding binding_toolbar = FuzeToolbarBackBinding.bind(toolbar);

      // The root cast happens only after every lookup has succeeded. A root that is not a
      // RelativeLayout therefore surfaces as a ClassCastException rather than a missing-id error.
      return new FileDetailsActivityBinding((RelativeLayout) rootView, divider, downloadButton,
          downloadIcon, fileInfoRecyclerview, image, imageLayout, loaderContent, progress,
          searchIcon, binding_toolbar);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
