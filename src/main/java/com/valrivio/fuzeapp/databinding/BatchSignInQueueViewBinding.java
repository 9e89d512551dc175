/*
 * Wraps the batch_sign_in_queue_view layout, a LinearLayout root holding a CheckBox and a title
 * FuzeTextView. bind looks up checkbox then title by id and returns a binding only if both exist,
 * otherwise throwing with the first missing id's resource name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class BatchSignInQueueViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Check state is not tied to anything here; callers read and set it through this field directly.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FuzeTextView title;

  private BatchSignInQueueViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull FuzeTextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchSignInQueueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView, so a parent is required whenever
   * attaching.
   */
  @NonNull
  public static BatchSignInQueueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.batch_sign_in_queue_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchSignInQueueViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // Breaking out skips the return and falls to the throw below.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after both
      // lookups have succeeded.
      return new BatchSignInQueueViewBinding((LinearLayout) rootView, checkbox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
