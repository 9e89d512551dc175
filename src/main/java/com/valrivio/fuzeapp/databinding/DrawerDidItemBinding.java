/*
 * Binds one drawer_did_item row: a RelativeLayout root with two required FuzeTextView children,
 * did and did_type. inflate produces the tree, and bind resolves both ids in that order. It then
 * either returns the binding or throws with the resource name of the first missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class DrawerDidItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeTextView did;

  @NonNull
  public final FuzeTextView didType;

  private DrawerDidItemBinding(@NonNull RelativeLayout rootView, @NonNull FuzeTextView did,
      @NonNull FuzeTextView didType) {
    this.rootView = rootView;
    this.did = did;
    this.didType = didType;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerDidItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerDidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; with attachToParent the root is added to parent
    // afterwards, and bind gets the row root either way.
    View root = inflater.inflate(R.layout.drawer_did_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerDidItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.did;
      FuzeTextView did = ViewBindings.findChildViewById(rootView, id);
      if (did == null) {
        break missingId;
      }

      id = R.id.did_type;
      FuzeTextView didType = ViewBindings.findChildViewById(rootView, id);
      if (didType == null) {
        break missingId;
      }

      // The root cast runs only after both children were found; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new DrawerDidItemBinding((RelativeLayout) rootView, did, didType);
    }
    // Reached only through a break; getResourceName turns the stored id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
