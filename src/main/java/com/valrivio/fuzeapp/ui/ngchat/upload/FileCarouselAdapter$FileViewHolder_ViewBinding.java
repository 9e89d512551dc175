/*
 * Binds a FileCarouselAdapter.FileViewHolder to its row. The remove control and the filename text
 * view are found by required id and stored in the holder, and unbind nulls both. The remove
 * control is kept as a plain View, while the filename view must be a FuzeTextView or the lookup
 * throws.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class FileCarouselAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private FileCarouselAdapter.FileViewHolder target;

  public FileCarouselAdapter$FileViewHolder_ViewBinding(FileCarouselAdapter.FileViewHolder target, View source) {
    this.target = target;

    target.removeView = Utils.findRequiredView(source, R.id.remove, "field 'removeView'");
    target.filenameTextView = Utils.findRequiredViewAsType(source, R.id.filename, "field 'filenameTextView'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    FileCarouselAdapter.FileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeView = null;
    target.filenameTextView = null;
  }
}
