/*
 * Binds the call_dialpad_view layout by finding two child views, the dial key table and the digits
 * field, and wrapping each in its own binding. inflate builds the tree and passes it to bind. bind
 * checks dialpad before digits_container and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class CallDialpadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CallDialpadTableBinding dialpad;

  @NonNull
  public final CallDialpadNumbersFieldBinding digitsContainer;

  /**
   * Keeps only the root and the two nested bindings; the inner views are reached through those
   * bindings.
   */
  private CallDialpadViewBinding(@NonNull View rootView, @NonNull CallDialpadTableBinding dialpad,
      @NonNull CallDialpadNumbersFieldBinding digitsContainer) {
    this.rootView = rootView;
    this.dialpad = dialpad;
    this.digitsContainer = digitsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialpadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialpadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to parent by hand when asked, so bind sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.call_dialpad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialpadViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialpad;
      View dialpad = ViewBindings.findChildViewById(rootView, R.id.dialpad);
      if (dialpad == null) {
        break missingId;
      }
      // The dialpad child is passed to CallDialpadTableBinding.bind, which casts it to
      // LinearLayout, so that child must be a LinearLayout. A key missing inside it is reported
      // under that key's ID, not under dialpad, and digits_container is never reached.
      CallDialpadTableBinding binding_dialpad = CallDialpadTableBinding.bind(dialpad);

      id = R.id.digits_container;
      View digitsContainer = ViewBindings.findChildViewById(rootView, R.id.digits_container);
      if (digitsContainer == null) {
        break missingId;
      }
      CallDialpadNumbersFieldBinding binding_digitsContainer = CallDialpadNumbersFieldBinding.bind(digitsContainer);

      return new CallDialpadViewBinding(rootView, binding_dialpad, binding_digitsContainer);
    }
    // Reached only through break, with id holding whichever of the two IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
