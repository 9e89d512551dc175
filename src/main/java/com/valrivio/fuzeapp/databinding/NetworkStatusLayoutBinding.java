/*
 * Binds the network_status_layout, whose views are inflated directly into a caller-supplied parent
 * rather than under a root of their own. inflate adds the layout to parent and then binds parent
 * itself. As a result, getRoot returns that parent, and networkStatus is the ImageView found
 * beneath it under R.id.network_status.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class NetworkStatusLayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView networkStatus;

  private NetworkStatusLayoutBinding(@NonNull View rootView, @NonNull ImageView networkStatus) {
    this.rootView = rootView;
    this.networkStatus = networkStatus;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before any inflation, with a NullPointerException whose message is
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, which is why parent, not
    // the returned view, is what gets bound.
    inflater.inflate(R.layout.network_status_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NetworkStatusLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      ImageView networkStatus = ViewBindings.findChildViewById(rootView, R.id.network_status);
      if (networkStatus == null) {
        // id is assigned only on this failing path, which is the only way out of the block that
        // reaches the throw below.
        id = R.id.network_status;
        break missingId;
      }

      return new NetworkStatusLayoutBinding(rootView, networkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
