/*
 * Binds the phone_tip_activity layout, a RelativeLayout root with one FuzeButton, doneButton. The
 * inflate overloads inflate the layout, attach it only when asked, and return bind's result. bind
 * finds the button by id and throws with its resource name if it is missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

public final class PhoneTipActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeButton doneButton;

  private PhoneTipActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeButton doneButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneTipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.phone_tip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneTipActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.done_button;
      FuzeButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the button lookup has already succeeded.
      return new PhoneTipActivityBinding((RelativeLayout) rootView, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
