/*
 * Binds the dual_call_tip_activity layout: a RelativeLayout root holding a FuzeButton and a
 * FrameLayout, both required. The inflate overloads create the tree and delegate to bind. bind
 * checks each id in turn and returns the holder only when every lookup succeeds; otherwise it
 * throws with the resource name of the view that was not found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

public final class DualCallTipActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FuzeButton doneButton;

  @NonNull
  public final FrameLayout nextLayout;

  private DualCallTipActivityBinding(@NonNull RelativeLayout root,
      @NonNull FuzeButton doneButton, @NonNull FrameLayout nextLayout) {
    this.root = root;
    this.doneButton = doneButton;
    this.nextLayout = nextLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DualCallTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualCallTipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. Attaching is done explicitly
    // afterwards, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dual_call_tip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualCallTipActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed. For
      // example, with done_button present and next_layout absent, the message names next_layout.
      id = R.id.done_button;
      FuzeButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.next_layout;
      FrameLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DualCallTipActivityBinding((RelativeLayout) rootView, doneButton, nextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
