/*
 * Binds the video renderer layout to typed fields: a FrameLayout root holding a WebRTC
 * SurfaceViewRenderer and a separate view bound as gestureDetectionView. inflate inflates the
 * layout and passes the root to bind. bind finds both children by id, throws naming the first one
 * absent, and otherwise constructs the binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

import org.webrtc.SurfaceViewRenderer;

public final class FuzeSurfaceViewRendererBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view type bound under gesture_detection_view satisfies this
   * field.
   */
  @NonNull
  public final View gestureDetectionView;

  @NonNull
  public final SurfaceViewRenderer surfaceView;

  private FuzeSurfaceViewRendererBinding(@NonNull FrameLayout rootView,
      @NonNull View gestureDetectionView, @NonNull SurfaceViewRenderer surfaceView) {
    this.rootView = rootView;
    this.gestureDetectionView = gestureDetectionView;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuzeSurfaceViewRendererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuzeSurfaceViewRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root is returned; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fuze_surface_view_renderer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuzeSurfaceViewRendererBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out to the throw, with id holding the failing value; for example, if
    // both children are absent, gesture_detection_view is reported because it is searched first.
    missingId: {
      id = R.id.gesture_detection_view;
      View gestureDetectionView = ViewBindings.findChildViewById(rootView, id);
      if (gestureDetectionView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceViewRenderer surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FuzeSurfaceViewRendererBinding((FrameLayout) rootView, gestureDetectionView,
          surfaceView);
    }
    // Resolves the failing id to its resource name so the exception names the missing view instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
