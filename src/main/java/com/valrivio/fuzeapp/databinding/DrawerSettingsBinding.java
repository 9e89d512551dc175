/*
 * Binds the drawer_settings layout: a RelativeLayout root with one required ImageView named
 * imageView2. Either inflate overload creates the tree and delegates to bind. bind casts the root,
 * finds the image, and returns a holder whose fields stay fixed; if the image cannot be found it
 * throws instead of returning a partial binding.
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

public final class DrawerSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout drawerSettings;

  @NonNull
  public final ImageView imageView2;

  private DrawerSettingsBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout drawerSettings, @NonNull ImageView imageView2) {
    this.root = root;
    this.drawerSettings = drawerSettings;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DrawerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attaching deferred to the next lines. That
    // means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drawer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSettingsBinding bind(@NonNull View rootView) {
    // The root view is the drawerSettings layout itself; a missing child is reported by its id.
    RelativeLayout drawerSettings = (RelativeLayout) rootView;

    int missingId;
    missingId: {
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        missingId = R.id.imageView2;
        break missingId;
      }

      // The cast succeeds only if the layout root really is a RelativeLayout; any other type
      // throws ClassCastException.
      return new DrawerSettingsBinding((RelativeLayout) rootView, drawerSettings, imageView2);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
