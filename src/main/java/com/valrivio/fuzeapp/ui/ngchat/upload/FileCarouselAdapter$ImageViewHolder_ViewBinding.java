/*
 * Binds a FileCarouselAdapter.ImageViewHolder to its row. The preview ImageView and the remove
 * control are found by required id and stored in the holder, and unbind nulls both. A second
 * unbind throws, since the first one has already cleared the stored target.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class FileCarouselAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private FileCarouselAdapter.ImageViewHolder target;

  public FileCarouselAdapter$ImageViewHolder_ViewBinding(FileCarouselAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.previewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'previewImage'", ImageView.class);
    target.removeView = Utils.findRequiredView(source, R.id.remove, "field 'removeView'");
  }

  @Override
  public void unbind() {
    FileCarouselAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImage = null;
    target.removeView = null;
  }
}
