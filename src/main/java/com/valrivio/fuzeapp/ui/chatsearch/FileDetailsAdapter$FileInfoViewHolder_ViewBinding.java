/*
 * Fills a file-info row holder's key and value text views from the row view. unbind nulls them
 * again and clears the stored holder first, so a second unbind throws instead of running twice.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class FileDetailsAdapter$FileInfoViewHolder_ViewBinding implements Unbinder {
  private FileDetailsAdapter.FileInfoViewHolder target;

  public FileDetailsAdapter$FileInfoViewHolder_ViewBinding(FileDetailsAdapter.FileInfoViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so the row layout must contain the key and value ids.
    target.mKey = Utils.findRequiredViewAsType(source, R.id.key, "field 'mKey'", FuzeTextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    FileDetailsAdapter.FileInfoViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mKey = null;
    target.mValue = null;
  }
}
