/*
 * Connects a FileDetailsActivity to its views. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that forward taps on
 * the loading overlay, the image area and the download button to activity methods. The three
 * clickable views are also kept here so that unbind can detach their listeners. unbind may run
 * only once per binding.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;

public class FileDetailsActivity_ViewBinding implements Unbinder {
  private FileDetailsActivity target;

  private View loaderContentView;

  private View imageLayoutView;

  private View downloadButtonView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public FileDetailsActivity_ViewBinding(FileDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileDetailsActivity_ViewBinding(final FileDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.file_info_recyclerview, "field 'mRecycleView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the cast to FrameLayout is a
    // separate step.
    view = Utils.findRequiredView(source, R.id.loader_content, "field 'mLoaderContent' and method 'onDownloadCancelClick'");
    target.mLoaderContent = Utils.castView(view, R.id.loader_content, "field 'mLoaderContent'", FrameLayout.class);
    // Kept only so unbind can remove this view's listener.
    loaderContentView = view;
    // A tap on the loading overlay asks the activity to cancel the running download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadCancelClick();
      }
    });
    target.mFuzeCircularProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mFuzeCircularProgress'", FuzeCircularProgress.class);
    target.mDownloadIcon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'mDownloadIcon'", ImageView.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    // The image area gets no field; it is looked up only to receive the image click.
    view = Utils.findRequiredView(source, R.id.image_layout, "method 'onImageClick'");
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_button, "method 'onShareSaveButton'");
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareSaveButton();
      }
    });
  }

  @Override
  public void unbind() {
    FileDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the fields makes a second unbind throw rather than silently run
    // again.
    this.target = null;

    target.mToolbar = null;
    target.mImageView = null;
    target.mRecycleView = null;
    target.mLoaderContent = null;
    target.mFuzeCircularProgress = null;
    target.mDownloadIcon = null;
    target.mSearchIcon = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity, from views
    // that may outlive this binding.
    loaderContentView.setOnClickListener(null);
    loaderContentView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
