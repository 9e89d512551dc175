/*
 * Opens a service page in a WebView with JavaScript enabled, sending the account token as a Bearer
 * Authorization header on the initial load. The URL and toolbar title come from intent extras. A
 * progress dialog is shown while pages load. Load errors either show a blocking confirmation
 * dialog or finish the activity, and in both cases RESULT_CANCELED is returned.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.HashMap;
import java.util.Map;

public class ServiceWebView extends BaseActivity {

    public static final String URL = "service_url";
    public static final String TITLE = "service_title";

    @BindView(R.id.webview)
    public WebView mWebView;

    @BindView(R.id.tpn_toolbar)
    public Toolbar mToolbar;

    private ProgressDialog progressDialog;
    private String title;

    private void dismissProgressDialog() {
        // Skipped while the activity is finishing; onDestroy still dismisses the dialog
        // unconditionally.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.socialconnector_webview);
        ButterKnife.bind(this);
        setupToolbar();
        loadServiceUrl();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the field cleared so it is not left attached to a destroyed
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            // The title is read only when an action bar exists; otherwise it stays null, and the
            // timeout message is formatted with null.
            title = getIntent().getExtras().getString(TITLE);
            ab.setTitle(title);
        }
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back navigates the page history while the page has history. Without history, default back
        // handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startProgressDialog() {
        // Guards against a second dialog, since both loadServiceUrl and onPageStarted call this
        // for the same load.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this, R.style.FuzeProgressDialog);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }
    }

    private void loadServiceUrl() {

        String url = getIntent().getExtras().getString(URL);

        mWebView.getSettings().setJavaScriptEnabled(true);

        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The token is fetched once, when the activity is created, and formatted into a "Bearer
        // <token>" value.
        extraHeaders.put("Authorization", String.format("Bearer %1$s", AccountHelper.getInstance().getTokenAndSaveItInForeground()));

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Redirects and navigations inside the page restart the progress dialog unless the
                // activity is closing.
                if (!isFinishing()) {
                    startProgressDialog();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissProgressDialog();
                // A timeout names the service, using the toolbar title. An unsupported scheme
                // finishes silently with RESULT_CANCELED. Every other error shows the generic
                // connection message.
                switch (errorCode) {
                    case ERROR_TIMEOUT:
                        showConfirmationDialog(StringUtils.getFormattedStringApplayer(R.string.ftue_socialconnect_dialog_alert_timeout_error, title));
                        break;

                    case ERROR_UNSUPPORTED_SCHEME:
                        setResultAndFinish(RESULT_CANCELED);
                        break;
                    default:
                        showConfirmationDialog(getString(R.string.ftue_socialconnect_dialog_alert_error_connecting_to_service));
                        break;
                }
            }
        });

        mWebView.loadUrl(url, extraHeaders);
        startProgressDialog();
    }

    private void showConfirmationDialog(final String message) {

        View dialogLayout = LayoutInflater.from(this).
                inflate(R.layout.dialog_confirmation, UiUtil.getParent(this), false);

        FuzeTextView statusMessage = (FuzeTextView) dialogLayout.findViewById(R.id.confirmation_message);
        Button confirmBtn = (Button) dialogLayout.findViewById(R.id.confirm_button);
        statusMessage.setText(message);
        confirmBtn.setOnClickListener(this::onConfirmClicked);

        // autoDismiss is off and canceling is disabled, so the confirm button is the only way out
        // of the dialog, and it closes the activity.
        MaterialDialog dialog = new MaterialDialog.Builder(this).
                customView(dialogLayout, true)
                .autoDismiss(false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(this,
                android.R.color.transparent)));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onConfirmClicked(final View view) {
        setResultAndFinish(RESULT_CANCELED);

    }

    private void setResultAndFinish(int resultCode) {
        setResult(resultCode);
        finish();
    }


    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Home finishes the activity, and the item is then still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
