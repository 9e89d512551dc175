/*
 * Fills a file search row holder with its root layout, avatar image, and name and info text views,
 * looked up in the row view. unbind nulls the four fields and clears the stored holder first, so
 * calling it twice throws.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class FilesSearchRecyclerAdapter$FilesViewHolder_ViewBinding implements Unbinder {
  private FilesSearchRecyclerAdapter.FilesViewHolder target;

  public FilesSearchRecyclerAdapter$FilesViewHolder_ViewBinding(
      FilesSearchRecyclerAdapter.FilesViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all four ids.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.file_item_root_view, "field 'mRootView'", LinearLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", FuzeTextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    FilesSearchRecyclerAdapter.FilesViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRootView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mInfo = null;
  }
}
