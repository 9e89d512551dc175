/*
 * Assigns the activity's web view and toolbar fields from its layout and clears them on unbind.
 * ButterKnife.bind(this) in the activity's onCreate uses the one-argument constructor, which looks
 * the views up under the window's decor view.
 */
package com.valrivio.fuzeapp.ui.welcome.connector;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class SocialConnectorWebView_ViewBinding implements Unbinder {
  private SocialConnectorWebView target;

  public SocialConnectorWebView_ViewBinding(SocialConnectorWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialConnectorWebView_ViewBinding(SocialConnectorWebView target, View source) {
    this.target = target;

    // Both views are required, so a missing ID or a wrong view type makes ButterKnife throw
    // instead of leaving the field null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'",
        WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tpn_toolbar, "field 'mToolbar'",
        Toolbar.class);
  }

  @Override
  public void unbind() {
    SocialConnectorWebView target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolbar = null;
  }
}
