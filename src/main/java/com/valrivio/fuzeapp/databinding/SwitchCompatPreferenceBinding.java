/*
 * Wraps the switch_compat_preference layout, whose root is a single SwitchCompat exposed as
 * checkbox. bind performs no id lookups; it casts the given view and stores it twice, once as the
 * root and once as checkbox.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

public final class SwitchCompatPreferenceBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  /**
   * Same object as the root; no child lookup backs it.
   */
  @NonNull
  public final SwitchCompat checkbox;

  private SwitchCompatPreferenceBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCompatPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchCompatPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_compat_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCompatPreferenceBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would pass the cast and
    // be stored by the constructor. Here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails here with ClassCastException.
    SwitchCompat checkbox = (SwitchCompat) rootView;

    return new SwitchCompatPreferenceBinding((SwitchCompat) rootView, checkbox);
  }
}
