/*
 * Fills FuzeSurfaceViewRenderer's two @BindView fields by id for ButterKnife.bind; the
 * one-argument constructor searches the target view itself, and the findRequired lookups fail when
 * a view is absent. unbind nulls both fields and this binding's target, so a second unbind throws
 * IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

import org.webrtc.SurfaceViewRenderer;

public class FuzeSurfaceViewRenderer_ViewBinding implements Unbinder {
  private FuzeSurfaceViewRenderer target;

  public FuzeSurfaceViewRenderer_ViewBinding(FuzeSurfaceViewRenderer target) {
    this(target, target);
  }

  public FuzeSurfaceViewRenderer_ViewBinding(FuzeSurfaceViewRenderer target, View source) {
    this.target = target;

    target.surfaceViewRenderer = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceViewRenderer'", SurfaceViewRenderer.class);
    target.gestureDetectionView = Utils.findRequiredView(source, R.id.gesture_detection_view, "field 'gestureDetectionView'");
  }

  @Override
  public void unbind() {
    FuzeSurfaceViewRenderer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceViewRenderer = null;
    target.gestureDetectionView = null;
  }
}
