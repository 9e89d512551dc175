/*
 * Binds call_dialer_fragment: a RelativeLayout root with a call button, a close image, a
 * CallDialpadView and an optional background image. bind resolves each view by id in field order.
 * The three required views stop binding on the first one absent, while the background image may
 * come back null. Code using backgroundImg must check it for null; the other fields are never null
 * in a returned binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.views.CallDialpadView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class CallDialerFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Optional; null when the layout has no background image.
   */
  @Nullable
  public final ImageView backgroundImg;

  @NonNull
  public final FloatingActionButton btnCall;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CallDialpadView dialpad;

  private CallDialerFragmentBinding(@NonNull RelativeLayout rootView,
      @Nullable ImageView backgroundImg, @NonNull FloatingActionButton btnCall,
      @NonNull ImageView close, @NonNull CallDialpadView dialpad) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.btnCall = btnCall;
    this.close = close;
    this.dialpad = dialpad;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.call_dialer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialerFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // This lookup sets no id and has no break, so an absent background image never reaches the
      // error path. id is first assigned by the btn_call step below, before any check can read it.
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, R.id.background_img);

      // Required lookups run btn_call, close, dialpad. If btn_call is found but close is not, the
      // error names close and dialpad is never searched.
      id = R.id.btn_call;
      FloatingActionButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialpad;
      CallDialpadView dialpad = ViewBindings.findChildViewById(rootView, id);
      if (dialpad == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new CallDialerFragmentBinding((RelativeLayout) rootView, backgroundImg, btnCall, close,
          dialpad);
    }
    // Only btn_call, close or dialpad can be named here, because background_img never leads to
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
