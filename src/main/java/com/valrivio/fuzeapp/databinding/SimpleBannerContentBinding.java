/*
 * Binds the simple_banner_content layout into a caller-supplied container instead of creating a
 * standalone root. inflate adds the layout's views directly into parent and then binds parent
 * itself, so getRoot() returns the caller's ViewGroup. bind finds three FuzeTextViews and a
 * Chronometer by id under that root and throws a NullPointerException naming the first one it
 * cannot find. There is no inflate overload without a parent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class SimpleBannerContentBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given; after inflate it is the
   * caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FuzeTextView noticeBannerName;

  @NonNull
  public final FuzeTextView noticeBannerNameSuffix;

  @NonNull
  public final FuzeTextView noticeBannerNetwork;

  @NonNull
  public final Chronometer noticeBannerTime;

  private SimpleBannerContentBinding(@NonNull View rootView, @NonNull FuzeTextView noticeBannerName,
      @NonNull FuzeTextView noticeBannerNameSuffix, @NonNull FuzeTextView noticeBannerNetwork,
      @NonNull Chronometer noticeBannerTime) {
    this.rootView = rootView;
    this.noticeBannerName = noticeBannerName;
    this.noticeBannerNameSuffix = noticeBannerNameSuffix;
    this.noticeBannerNetwork = noticeBannerNetwork;
    this.noticeBannerTime = noticeBannerTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleBannerContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory: the inflated views have nowhere else to go, and parent becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the returned view isn't kept; the lookups in
    // bind then search all of parent's descendants, not only the views just added.
    inflater.inflate(R.layout.simple_banner_content, parent);
    return bind(parent);
  }

  @NonNull
  public static SimpleBannerContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.noticeBannerName;
      FuzeTextView noticeBannerName = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerName == null) {
        break missingId;
      }

      id = R.id.noticeBannerNameSuffix;
      FuzeTextView noticeBannerNameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerNameSuffix == null) {
        break missingId;
      }

      id = R.id.noticeBannerNetwork;
      FuzeTextView noticeBannerNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerNetwork == null) {
        break missingId;
      }

      id = R.id.noticeBannerTime;
      Chronometer noticeBannerTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerTime == null) {
        break missingId;
      }

      return new SimpleBannerContentBinding(rootView, noticeBannerName, noticeBannerNameSuffix,
          noticeBannerNetwork, noticeBannerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
