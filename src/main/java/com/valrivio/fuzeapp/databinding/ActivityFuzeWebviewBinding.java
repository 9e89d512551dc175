/*
 * Binds the activity_fuze_webview layout: a LinearLayout holding a WebView and a toolbar view
 * whose children are wrapped in a nested FuzeToolbarBackBinding. inflate creates the tree and bind
 * resolves toolbar before webview, building the nested binding as soon as its view is found. bind
 * then returns the outer binding or throws with the first absent ID.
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

public final class ActivityFuzeWebviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeToolbarBackBinding toolbar;

  @NonNull
  public final WebView webview;

  private ActivityFuzeWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeToolbarBackBinding toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuzeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuzeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach=false the returned View is the layout root bind expects; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_fuze_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuzeWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Built before webview is looked up, so FuzeToolbarBackBinding.bind is called even when this
      // bind then fails because webview is absent.
      FuzeToolbarBackBinding binding_toolbar = FuzeToolbarBackBinding.bind(toolbar);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        break missingId;
      }

      return new ActivityFuzeWebviewBinding((LinearLayout) rootView, binding_toolbar, webview);
    }
    // With toolbar present and webview absent, id was last set to R.id.webview, so the message
    // names webview's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
