/*
 * Binds the notice_banner layout, whose views are inflated into a caller-supplied parent instead
 * of under their own root. inflate attaches the layout to parent and then binds parent. getRoot
 * therefore returns that parent, and the RecyclerView and SimpleBannerContent are found beneath
 * it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.banner.SimpleBannerContent;

public final class NoticeBannerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView activeCallsRecyclerview;

  @NonNull
  public final SimpleBannerContent simpleBanner;

  private NoticeBannerBinding(@NonNull View rootView,
      @NonNull RecyclerView activeCallsRecyclerview,
      @NonNull SimpleBannerContent simpleBanner) {
    this.rootView = rootView;
    this.activeCallsRecyclerview = activeCallsRecyclerview;
    this.simpleBanner = simpleBanner;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is "parent",
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, so parent is the view that holds
    // them and is the one passed to bind.
    inflater.inflate(R.layout.notice_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static NoticeBannerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run active_calls_recyclerview first, then simple_banner. When both are missing,
      // only active_calls_recyclerview is reported.
      id = R.id.active_calls_recyclerview;
      RecyclerView activeCallsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (activeCallsRecyclerview == null) {
        break missingId;
      }

      id = R.id.simple_banner;
      SimpleBannerContent simpleBanner = ViewBindings.findChildViewById(rootView, id);
      if (simpleBanner == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, because here it is the caller's parent
      // rather than a view this layout defines.
      return new NoticeBannerBinding(rootView, activeCallsRecyclerview, simpleBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
