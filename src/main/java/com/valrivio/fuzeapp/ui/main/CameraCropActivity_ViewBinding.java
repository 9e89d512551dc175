/*
 * Binds CameraCropActivity's crop view and clears it again in unbind. The one-argument constructor
 * searches the activity's whole decor view.
 */
package com.valrivio.fuzeapp.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canhub.cropper.CropImageView;
import com.valrivio.fuzeapp.R;

/**
 * Assigns mCropImage from the view tree. Construction fails if R.id.cropImage is missing or
 * is not a CropImageView.
 */
public class CameraCropActivity_ViewBinding implements Unbinder {
  private CameraCropActivity target;

  public CameraCropActivity_ViewBinding(CameraCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraCropActivity_ViewBinding(CameraCropActivity target, View source) {
    this.target = target;

    target.mCropImage = Utils.findRequiredViewAsType(source, R.id.cropImage, "field 'mCropImage'", CropImageView.class);
  }

  @Override
  public void unbind() {
    CameraCropActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImage = null;
  }
}
