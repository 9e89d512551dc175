/*
 * Binds the camera_crop_activity layout, whose root is itself a CropImageView from the canhub
 * cropper library, so there are no children to look up. bind rejects a null root, casts it, and
 * stores the same object both as the private root and as cropImage.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.canhub.cropper.CropImageView;
import com.valrivio.fuzeapp.R;

public final class CameraCropActivityBinding {
  @NonNull
  private final CropImageView rootView;

  @NonNull
  public final CropImageView cropImage;

  private CameraCropActivityBinding(@NonNull CropImageView rootView,
      @NonNull CropImageView cropImage) {
    this.rootView = rootView;
    this.cropImage = cropImage;
  }

  @NonNull
  public CropImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraCropActivityBinding bind(@NonNull View rootView) {
    // The only validation in this bind: a null root is refused here, and a root of any other type
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CropImageView cropImage = (CropImageView) rootView;

    return new CameraCropActivityBinding((CropImageView) rootView, cropImage);
  }
}
