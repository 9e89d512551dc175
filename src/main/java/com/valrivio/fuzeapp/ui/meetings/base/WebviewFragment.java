package com.valrivio.fuzeapp.ui.meetings.base;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.log.FuzeLogger;

/**
 * Fragment for web view.
 */
public class WebviewFragment extends Fragment {

    /**
     * interface Delegate.
     */
    public interface Delegate {

        /**
         * This routine filter pages by url.
         * @param url
         * @return TRUE or FALSE
         */
        boolean filterUrl(String url);
    }

    private static final String TAG = WebviewFragment.class.getName();
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    private String url = "about:blank";
    private String title;
    private boolean modal;
    private View mainView;
    public Delegate delegate;

    /**
     * handler for on page finished.
     */
    static void onPageFinishedHandler(final WebviewFragment webviewFragment) {
        webviewFragment.hideLoadingIndicator();
    }

    /**
     * handler for on page started.
     */
    static void onPageStartedHandler(final WebviewFragment webviewFragment) {
        webviewFragment.showLoadingIndicator();
    }

    /**
     * log info.
     */
    static void logFromClient(final WebviewFragment webviewFragment, final String url) {
        webviewFragment.logInfo(url);
    }

    private WebView webView;

    /**
     * on page finished.
     */
    private void hideLoadingIndicator() {
        // Requires initUi to have run, because loadingAnimation and loadingImage are only assigned
        // there.
        loadingAnimation.stop();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * we need to know if we are in portrait mode versus landscape.
     * In landscape, we want a wider frame for the web view.
     */
    private void updateMarginsForOrientation() {

        // Only modal fragments get code-set margins. Non-modal ones keep the layout params from
        // the XML.
        if (modal) {
            final Configuration config = getResources().getConfiguration();
            boolean isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                // setMargins takes pixels, not dp. Portrait leaves 50 left, 200 top, 10 right and
                // 100 bottom.
                applyMargins(50, 200, 10, 100);

            } else {
                applyMargins(200, 50, 100, 50);

            }
        }
    }

    /**
     * apply new margins.
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void applyMargins(int left, int top, int right, int bottom) {

        // Returns early if called before initUi has looked up mainView, or if the layout has no
        // such view.
        if (mainView == null) {
            return;
        }
        // Replaces the view's params entirely with MATCH_PARENT in both directions, so any XML
        // rules on mainView are lost. The parent must accept RelativeLayout params.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(left, top, right, bottom);
        mainView.setLayoutParams(params);
    }

    /**
     * on page started.
     */
    private void showLoadingIndicator() {
        loadingAnimation.start();
        loadingImage.setVisibility(View.VISIBLE);
    }

    /**
     * log info.
     * @param url
     */
    private void logInfo(String url) {
        FuzeLogger.info(url);
    }

    /**
     * Default constructor.
     */
    public WebviewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment
     * using the provided parameters.
     *
     * @return A new instance of fragment WebviewFragment.
     */
    public static WebviewFragment newInstance() {
        // A null title hides the title bar in initUi, and modal false leaves the margins
        // untouched.
        return newInstance("about:blank", null, false);
    }

    /**
     * New instance.
     * @param url
     * @param title
     * @param modal
     * @return the instance.
     */
    public static WebviewFragment newInstance(String url, String title, boolean modal) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        // These keys must match the reads in onCreateView, including the leading dash.
        args.putString("-title", title);
        args.putBoolean("-modal", modal);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * handles goBack command.
     * @return true if the web view went back
     */
    public boolean goBack() {
        // Returning false tells the caller the history is empty, so it can handle the back press
        // itself. Requires onCreateView to have created webView.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles setting up the view.
     * @param rootView
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initUi(View rootView) {

        // mainView must be assigned before updateMarginsForOrientation; otherwise applyMargins
        // returns without changing anything.
        mainView = rootView.findViewById(R.id.webview_fragment_main);
        updateMarginsForOrientation();
        webView = rootView.findViewById(R.id.webview_fragment_webview);

        // Use a fixed Android user agent when the default one does not mention Android.
        if (webView.getSettings().getUserAgentString().indexOf("Android") < 0) {

            String mobile = "Mozilla/5.0 (Linux; U; Android 4.3; en-us; ME302C Build/JSS15Q) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30";
            webView.getSettings().setUserAgentString(mobile);
        }

        // Settings are applied before any page loads; the first load happens in onResume through
        // serviceStarted.
        final WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                logFromClient(WebviewFragment.this, "onLoadResource for url: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The super calls run before the indicator changes, keeping the base client
                // behaviour.
                super.onPageFinished(view, url);
                onPageFinishedHandler(WebviewFragment.this);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onPageStartedHandler(WebviewFragment.this);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                logFromClient(WebviewFragment.this, "onReceivedError " + failingUrl + " desc= " + description);
                // Hides the indicator on error too. Otherwise the animation would keep running
                // when a load fails.
                onPageFinishedHandler(WebviewFragment.this);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                logFromClient(WebviewFragment.this, "shouldOverrideUrlLoading for url: " + url);
                // Returning true cancels the navigation inside the WebView; false lets it load.
                // delegate must be set before the first link is followed.
                return delegate.filterUrl(url);
            }
        });

        // update title per xml and bundle props.
        View webViewTitle = rootView.findViewById(R.id.webview_fragment_title);
        // A null title hides the title bar; an empty string still shows it.
        webViewTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
        TextView webViewName = rootView.findViewById(R.id.webview_fragment_name);
        webViewName.setText(title == null ? "" : title);

        // apply event handler.
        rootView.findViewById(R.id.webview_fragment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        loadingImage = rootView.findViewById(R.id.loading_image);
        // Needs an attached activity. The cast below holds only while this drawable resource is an
        // AnimationDrawable.
        loadingImage.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.logo_animation_list));
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

        // The indicator stays visible from creation until the first onPageFinished or
        // onReceivedError.
        showLoadingIndicator();
    }

    /**
     * load the given url.
     * @param url
     */
    public void loadUrl(String url) {
        // Also written into the arguments, so a recreated fragment reads the latest url in
        // onCreateView.
        this.url = url;
        getArguments().putString("url", this.url);
        // When the app layer is not ready, nothing loads now; the stored url is loaded by
        // serviceStarted on the next onResume.
        if (AppLayer.getInstance().isInitialized()) {
            webView.loadUrl(this.url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles configuration changes itself; otherwise the fragment
        // is recreated and initUi applies the margins.
        updateMarginsForOrientation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.webview_fragment, container, false);

        final Bundle args = getArguments();
        // Without arguments, url keeps its "about:blank" default, title stays null and modal
        // false.
        if (args != null) {
            url = args.getString("url");
            title = args.getString("-title");
            modal = args.getBoolean("-modal");
        }
        initUi(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the current url, not only the first one.
        serviceStarted(true);
    }

    /**
     * On Services started. It's time to process data!
     * @param success
     */
    protected void serviceStarted(boolean success) {
        if (success) {
            webView.loadUrl(url);
        }
    }
}
