/*
 * Binds call_dial_star_layout, a LinearLayout root holding one FuzeTextView with id
 * dial_number_text. bind finds that view and builds the binding, or throws with the id's resource
 * name when it is missing.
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

public final class CallDialStarLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView dialNumberText;

  private CallDialStarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView dialNumberText) {
    this.rootView = rootView;
    this.dialNumberText = dialNumberText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialStarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialStarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent to layout params only. Attaching is done by
    // addView when requested, and a null parent there throws.
    View root = inflater.inflate(R.layout.call_dial_star_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialStarLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // dial_number_text is the only required child, so it is the only name the error below can
    // carry.
    missingId: {
      id = R.id.dial_number_text;
      FuzeTextView dialNumberText = ViewBindings.findChildViewById(rootView, id);
      if (dialNumberText == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; another root type throws ClassCastException.
      return new CallDialStarLayoutBinding((LinearLayout) rootView, dialNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
