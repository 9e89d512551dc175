/*
 * Binds the drawer_whats_new layout, a RelativeLayout root with one required ImageView called
 * imageView2. The inflate overloads create the tree and hand it to bind. bind casts the root,
 * looks up the image, and either returns a holder with both fields set or throws with the resource
 * name of the absent view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class DrawerWhatsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout drawerWhatsNew;

  @NonNull
  public final ImageView imageView2;

  private DrawerWhatsNewBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout drawerWhatsNew, @NonNull ImageView imageView2) {
    this.root = root;
    this.drawerWhatsNew = drawerWhatsNew;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DrawerWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params. If attachToParent is true, the
    // root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerWhatsNewBinding bind(@NonNull View rootView) {
    // The root view is the drawerWhatsNew layout itself; a missing child is reported by its id.
    RelativeLayout drawerWhatsNew = (RelativeLayout) rootView;

    int missingId;
    missingId: {
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        missingId = R.id.imageView2;
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type throws
      // ClassCastException here.
      return new DrawerWhatsNewBinding((RelativeLayout) rootView, drawerWhatsNew, imageView2);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
