/*
 * Holds the views of chat_pictureview_activity: a Hauler library HaulerView root containing a
 * PhotoView, a Toolbar and a ProgressBar. inflate builds the layout and calls bind, which looks up
 * the photo and toolbar, takes the root, then looks up the progress bar. The first missing child
 * raises a NullPointerException with its resource name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.futured.hauler.HaulerView;

import com.valrivio.fuzeapp.R;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class ChatPictureviewActivityBinding {
  @NonNull
  private final HaulerView rootView;

  @NonNull
  public final PhotoView chatViewPhoto;

  @NonNull
  public final Toolbar chatViewToolbar;

  /**
   * The same object as rootView; the content view is the layout's root.
   */
  @NonNull
  public final HaulerView contentView;

  @NonNull
  public final ProgressBar progress;

  private ChatPictureviewActivityBinding(@NonNull HaulerView rootView,
      @NonNull PhotoView chatViewPhoto, @NonNull Toolbar chatViewToolbar,
      @NonNull HaulerView contentView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.chatViewPhoto = chatViewPhoto;
    this.chatViewToolbar = chatViewToolbar;
    this.contentView = contentView;
    this.progress = progress;
  }

  @NonNull
  public HaulerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPictureviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPictureviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards when asked, so bind gets the HaulerView
    // rather than the parent.
    View root = inflater.inflate(R.layout.chat_pictureview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPictureviewActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_view_photo;
      PhotoView chatViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatViewPhoto == null) {
        break missingId;
      }

      id = R.id.chat_view_toolbar;
      Toolbar chatViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatViewToolbar == null) {
        break missingId;
      }

      // Cast between the toolbar and progress lookups without changing id, so the reported order
      // stays photo, toolbar, progress; a non-HaulerView root throws ClassCastException here.
      HaulerView contentView = (HaulerView) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ChatPictureviewActivityBinding((HaulerView) rootView, chatViewPhoto,
          chatViewToolbar, contentView, progress);
    }
    // For example, a missing progress bar yields a resource name ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
