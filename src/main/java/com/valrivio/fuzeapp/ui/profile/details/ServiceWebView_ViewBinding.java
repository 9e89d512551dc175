/*
 * ButterKnife binding for ServiceWebView: the constructors look up the required WebView and
 * Toolbar and assign them to the activity's fields, and unbind clears those fields.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class ServiceWebView_ViewBinding implements Unbinder {
    private ServiceWebView target;

    public ServiceWebView_ViewBinding(ServiceWebView target) {
        // Without an explicit source view, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceWebView_ViewBinding(ServiceWebView target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tpn_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceWebView target = this.target;
        // A second unbind throws, because the first call nulls the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.mToolbar = null;
    }
}
