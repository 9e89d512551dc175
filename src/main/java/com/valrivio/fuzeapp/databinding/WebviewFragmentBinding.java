/*
 * Holds typed references to the six required views of the web view fragment layout plus its
 * RelativeLayout root. The inflate methods create the tree and pass it to bind. Bind finds each
 * view by ID in a fixed order and either returns a finished binding or throws naming the first
 * absent view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class WebviewFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView webviewFragmentCancel;

  @NonNull
  public final RelativeLayout webviewFragmentMain;

  @NonNull
  public final TextView webviewFragmentName;

  @NonNull
  public final RelativeLayout webviewFragmentTitle;

  @NonNull
  public final WebView webviewFragmentWebview;

  /**
   * Called only from bind, once all six lookups have succeeded.
   */
  private WebviewFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loadingImage,
      @NonNull TextView webviewFragmentCancel, @NonNull RelativeLayout webviewFragmentMain,
      @NonNull TextView webviewFragmentName, @NonNull RelativeLayout webviewFragmentTitle,
      @NonNull WebView webviewFragmentWebview) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.webviewFragmentCancel = webviewFragmentCancel;
    this.webviewFragmentMain = webviewFragmentMain;
    this.webviewFragmentName = webviewFragmentName;
    this.webviewFragmentTitle = webviewFragmentTitle;
    this.webviewFragmentWebview = webviewFragmentWebview;
  }

  /**
   * Returns the RelativeLayout given to bind, the top of the tree, which is a different object
   * from webviewFragmentMain because that one is found beneath the root.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes layout params; a true attachToParent with
    // a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id left at the failing view; the return inside the block is
    // the only successful exit.
    missingId: {
      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.webview_fragment_cancel;
      TextView webviewFragmentCancel = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentCancel == null) {
        break missingId;
      }

      id = R.id.webview_fragment_main;
      RelativeLayout webviewFragmentMain = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentMain == null) {
        break missingId;
      }

      id = R.id.webview_fragment_name;
      // Example: if webview_fragment_name is missing, loading_image, webview_fragment_cancel and
      // webview_fragment_main have already been found, the break leaves id at
      // webview_fragment_name, and the title and web view lookups are skipped.
      TextView webviewFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentName == null) {
        break missingId;
      }

      id = R.id.webview_fragment_title;
      RelativeLayout webviewFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentTitle == null) {
        break missingId;
      }

      id = R.id.webview_fragment_webview;
      WebView webviewFragmentWebview = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentWebview == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type raises
      // ClassCastException here, after all the lookups.
      return new WebviewFragmentBinding((RelativeLayout) rootView, loadingImage,
          webviewFragmentCancel, webviewFragmentMain, webviewFragmentName, webviewFragmentTitle,
          webviewFragmentWebview);
    }
    // Only a break reaches here; the ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
