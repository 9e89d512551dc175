/*
 * Binds call_dial_pound_layout: a LinearLayout root with one FuzeTextView, dial_number_text.
 * inflate passes the tree to bind, which returns a binding only when that text view is found, so
 * dialNumberText is never null on a returned binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class CallDialPoundLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView dialNumberText;

  private CallDialPoundLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView dialNumberText) {
    this.rootView = rootView;
    this.dialNumberText = dialNumberText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialPoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialPoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.call_dial_pound_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialPoundLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // With a single required view, the only failure path reports dial_number_text.
    missingId: {
      id = R.id.dial_number_text;
      FuzeTextView dialNumberText = ViewBindings.findChildViewById(rootView, id);
      if (dialNumberText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new CallDialPoundLayoutBinding((LinearLayout) rootView, dialNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
