/*
 * Binds drawer_invite, whose root RelativeLayout is exposed twice, as getRoot and as drawerInvite,
 * alongside one required ImageView, imageView2. bind casts the root first, then looks up the image
 * and throws with its resource name when it is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class DrawerInviteBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout drawerInvite;

  @NonNull
  public final ImageView imageView2;

  private DrawerInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout drawerInvite, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.drawerInvite = drawerInvite;
    this.imageView2 = imageView2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent to layout params only; attaching, when requested, happens through
    // addView.
    View root = inflater.inflate(R.layout.drawer_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The root itself is cast rather than searched for, so drawerInvite and the root are the
      // same object. id is not yet set here, which compiles because the only break comes after its
      // assignment below.
      RelativeLayout drawerInvite = (RelativeLayout) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      return new DrawerInviteBinding((RelativeLayout) rootView, drawerInvite, imageView2);
    }
    // Only a missing imageView2 can lead here, since that is the single lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
