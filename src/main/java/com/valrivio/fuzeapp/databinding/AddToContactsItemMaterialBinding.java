/*
 * Wraps the add-to-contacts item layout. Its binding holds only the LinearLayout root and has no
 * child view fields, so inflate builds the tree and bind just checks and casts the root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class AddToContactsItemMaterialBinding {
  @NonNull
  private final LinearLayout rootView;

  private AddToContactsItemMaterialBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToContactsItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToContactsItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only gives layout params; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.add_to_contacts_item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToContactsItemMaterialBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard: a null root throws an NPE
    // named "rootView" before reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new AddToContactsItemMaterialBinding((LinearLayout) rootView);
  }
}
