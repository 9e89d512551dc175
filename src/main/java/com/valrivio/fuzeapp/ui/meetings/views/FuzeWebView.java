/*
 * WebView that gives both constructors the same fixed settings: overview-width page loading,
 * automatic image loading, JavaScript including opening windows without a user gesture, visible
 * built-in zoom controls, DOM storage and the application cache.
 */
package com.valrivio.fuzeapp.ui.meetings.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FuzeWebView extends WebView {

    public FuzeWebView(Context context) {
        super(context);
        configureSettings();
    }

    public FuzeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    /**
     * The annotation silences the lint warning raised by setJavaScriptEnabled(true).
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAppCacheEnabled(true);
    }
}
