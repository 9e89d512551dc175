/*
 * Binds the socialconnector_webview layout, a LinearLayout root holding a WebView with ID webview.
 * inflate creates the tree and optionally adds it to a parent, then bind resolves the WebView.
 * bind throws with the resource name if that child is missing, so webview is never null on a
 * constructed binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class SocialconnectorWebviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webview;

  private SocialconnectorWebviewBinding(@NonNull final LinearLayout rootView,
      @NonNull final WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialconnectorWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialconnectorWebviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters only; attaching is left to the addView below, which needs
    // parent non-null.
    final View root = inflater.inflate(R.layout.socialconnector_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialconnectorWebviewBinding bind(@NonNull final View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.webview;
      // The search covers only views below rootView, so a root that is itself the WebView would
      // not satisfy it.
      final WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SocialconnectorWebviewBinding((LinearLayout) rootView, webview);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
