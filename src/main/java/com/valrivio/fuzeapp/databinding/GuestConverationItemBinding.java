/*
 * Binds the guest_converation_item layout, a LinearLayout row with an avatar ImageView and name
 * and description FuzeTextViews. inflate creates the row from the resource and bind resolves the
 * three children, so callers can set the row's content through the fields without searching the
 * tree again.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class GuestConverationItemBinding {
  private final LinearLayout rootView;

  /**
   * Found by R.id.avatar. The lookup is scoped to this root, so a view with the same ID elsewhere
   * in the window is not picked up.
   */
  public final ImageView avatar;

  public final FuzeTextView description;

  public final FuzeTextView name;

  private GuestConverationItemBinding(LinearLayout rootView, ImageView avatar,
      FuzeTextView description, FuzeTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.name = name;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static GuestConverationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuestConverationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guest_converation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuestConverationItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      FuzeTextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      FuzeTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // Construction happens only after all three lookups succeed. The root is cast to
      // LinearLayout, which fails with ClassCastException if the layout's top element is another
      // type.
      return new GuestConverationItemBinding((LinearLayout) rootView, avatar, description, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
