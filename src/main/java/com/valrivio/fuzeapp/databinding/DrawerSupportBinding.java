/*
 * Binds the drawer_support layout: a RelativeLayout root with one required ImageView, imageView2.
 * The inflate overloads inflate without attaching, optionally add the root to the parent, and then
 * call bind. bind resolves the child and builds an immutable holder, or throws naming the missing
 * id, so a returned binding has both fields non-null.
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

public final class DrawerSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout drawerSupport;

  @NonNull
  public final ImageView imageView2;

  private DrawerSupportBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout drawerSupport,
      @NonNull ImageView imageView2) {
    this.root = root;
    this.drawerSupport = drawerSupport;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DrawerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; a true attachToParent
    // then adds it manually, so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSupportBinding bind(@NonNull View rootView) {
    // The root view is the drawerSupport layout itself; a missing child is reported by its id.
    RelativeLayout drawerSupport = (RelativeLayout) rootView;

    int missingId;
    missingId: {
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        missingId = R.id.imageView2;
        break missingId;
      }

      return new DrawerSupportBinding((RelativeLayout) rootView, drawerSupport, imageView2);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
