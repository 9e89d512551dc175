/*
 * Connects the views of a ChatPictureViewActivity layout to its fields: the content view, photo
 * view, toolbar and progress bar. Each lookup is optional, so a view absent from the layout leaves
 * its field null instead of throwing, and code using these fields has to allow for that. unbind
 * clears all four fields and throws IllegalStateException if called a second time.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.futured.hauler.HaulerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ChatPictureViewActivity_ViewBinding implements Unbinder {
  private ChatPictureViewActivity target;

  public ChatPictureViewActivity_ViewBinding(ChatPictureViewActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChatPictureViewActivity_ViewBinding(ChatPictureViewActivity target, View source) {
    this.target = target;

    target.mContentView = Utils.findOptionalViewAsType(source, R.id.content_view, "field 'mContentView'", HaulerView.class);
    target.mImageView = Utils.findOptionalViewAsType(source, R.id.chat_view_photo, "field 'mImageView'", PhotoView.class);
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.chat_view_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChatPictureViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mImageView = null;
    target.mToolbar = null;
    target.mProgressBar = null;
  }
}
