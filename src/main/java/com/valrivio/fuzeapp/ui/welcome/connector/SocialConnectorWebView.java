/*
 * Runs the in-app flow that connects a service to the user's account. start() launches the
 * activity for a result, passing the service's enum name and its display title. onCreate binds the
 * views, titles the toolbar with the display name, and loads the service's auth page with the
 * user's bearer token. A WebViewClient shows a progress dialog while pages load and watches each
 * navigation; a URL that begins with the contactive or rolodex prefix carries the outcome in its
 * query. Success finishes with RESULT_OK, while failures and load errors show a blocking
 * confirmation dialog whose button finishes with RESULT_CANCELED.
 */
package com.valrivio.fuzeapp.ui.welcome.connector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.preference.LabFlags;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.ThemeUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the authorization page of a connectable service and reports the outcome as the
 * activity result.
 */
public class SocialConnectorWebView extends BaseActivity {

  /**
   * Both views are assigned by the ButterKnife.bind call in onCreate, so they are null until it
   * has run.
   */
  @BindView(R.id.webview) public WebView mWebView;
  @BindView(R.id.tpn_toolbar) public Toolbar mToolbar;

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(SocialConnectorWebView.class);
  /**
   * shouldOverrideUrlLoading intercepts result URLs that start with either prefix instead of
   * loading them.
   */
  public static final String CONTACTIVE_PREFIX = "contactive";
  public static final String ROLODEX_PREFIX = "rolodex";
  /**
   * These query parameters are read from a result URL: success is parsed as a boolean, status as
   * an int, and message as display text.
   */
  public static final String PARAM_SUCCESS = "success";
  public static final String PARAM_STATUS = "status";
  public static final String PARAM_MESSAGE = "message";
  public static final String HEADER_TITLE_AUTH = "Authorization";
  /**
   * Format for the Authorization header value; the token fills %1$s, so token abc gives "Bearer
   * abc".
   */
  public static final String TOKEN = "Bearer %1$s";
  /**
   * For this status value the server-supplied message is shown instead of the generic error text.
   */
  public static final int REQUEST_USER_ERROR = 1031;
  /**
   * start() passes this code to startActivityForResult so the caller can match it in
   * onActivityResult.
   */
  public static final int REQUEST_CODE = 985;

  /**
   * Holds at most one dialog: startProgressDialog reuses it while it is showing, and onDestroy
   * dismisses it and clears the reference.
   */
  private ProgressDialog progressDialog;

  /**
   * Read once from the intent in setupToolbar and reused later in the timeout error message.
   */
  private String serviceHumanName;

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.socialconnector_webview);
    ButterKnife.bind(this);
    setupToolbar();
    loadAuthPage();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    progressDialog = null;
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back walks the web page history first and falls through to the default handling only when
    // there is no page to go back to.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
      mWebView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Up finishes without calling setResult, so the caller receives RESULT_CANCELED.
    if (itemId == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows a modal error dialog. Auto-dismiss is off and cancelling is disabled, so the confirm
   * button is the only way out, and it ends the activity as cancelled.
   */
  private void showConfirmationDialog(String message) {
    ViewGroup parent = UiUtil.getParent(this);
    View dialogView =
        LayoutInflater.from(this).inflate(R.layout.dialog_confirmation, parent, false);

    FuzeTextView messageText = dialogView.findViewById(R.id.confirmation_message);
    Button confirmButton = dialogView.findViewById(R.id.confirm_button);
    messageText.setText(message);
    MaterialDialog dialog =
        new MaterialDialog.Builder(this).customView(dialogView, true).autoDismiss(false).build();
    confirmButton.setOnClickListener(v -> {
      dialog.dismiss();
      onConfirmClicked(v);
    });
    // A transparent window background lets the inflated layout's own background set the dialog's
    // look.
    dialog.getWindow()
        .setBackgroundDrawable(
            new ColorDrawable(ResourceUtils.getColor(this, android.R.color.transparent)));
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.show();
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);

      if (serviceHumanName == null) {
        // Relies on the intent carrying extras, which start() supplies by putting both
        // service_name and service_human_name.
        serviceHumanName = getIntent().getExtras().getString("service_human_name");
      }
      actionBar.setTitle(serviceHumanName);
    }
  }

  /**
   * The context must be an Activity, because it is cast to one for startActivityForResult. The
   * enum's name(), such as googleContacts, becomes the service path segment of the auth URL.
   */
  public static void start(Context context, SupportedServiceType serviceName,
      String humanServiceName) {
    Intent intent = new Intent(context, SocialConnectorWebView.class);
    intent.putExtra("service_name", serviceName.name());
    intent.putExtra("service_human_name", humanServiceName);
    ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
  }

  private void startProgressDialog() {
    // A new dialog is created only when none is showing, so repeated onPageStarted calls during
    // redirects don't stack dialogs.
    if (progressDialog == null || !progressDialog.isShowing()) {
      progressDialog =
          new ProgressDialog(SocialConnectorWebView.this, R.style.FuzeProgressDialog);
      progressDialog.setMessage(getString(R.string.please_wait));
      progressDialog.show();
    }
  }

  private void dismissProgressDialog() {
    // While the activity is finishing, the dialog is left for onDestroy, which dismisses it and
    // drops the reference.
    if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
      progressDialog.dismiss();
    }
  }

  private void finishWithResult(int result) {
    setResult(result);
    finish();
  }

  /**
   * Only REQUEST_USER_ERROR uses the URL's message parameter. Any other status, or an empty or
   * missing message, falls back to the generic connection error text.
   */
  private String getErrorMessage(int status, Uri resultUri) {
    String errorMessage;
    if (status == REQUEST_USER_ERROR) {
      errorMessage = resultUri.getQueryParameter(PARAM_MESSAGE);
    } else {
      errorMessage = "";
    }
    if (TextUtils.isEmpty(errorMessage)) {
      errorMessage =
          getString(R.string.ftue_socialconnect_dialog_alert_error_connecting_to_service);
    }
    return errorMessage;
  }

  /**
   * Confirming always ends the flow as cancelled; the view argument is not used.
   */
  private void onConfirmClicked(View view) {
    finishWithResult(RESULT_CANCELED);
  }

  private void handleResultUrl(String url) {
    Uri resultUri = Uri.parse(url);
    boolean success = Boolean.parseBoolean(resultUri.getQueryParameter(PARAM_SUCCESS));
    if (success) {
      finishWithResult(RESULT_OK);
    } else {
      int status = 0;
      try {
        status = Integer.parseInt(resultUri.getQueryParameter(PARAM_STATUS));
      } catch (Exception e) {
        logger.debug(logTag, "Error WebView get status", e);
      }
      showConfirmationDialog(getErrorMessage(status, resultUri));
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void loadAuthPage() {
    // With the rolodex tweak on and service google, this is ROLODEX_URL followed by
    // services/google/auth?itemType=contact.
    String url = (UserCapabilities.isRolodexTweakEnabled() ? FuzeScope.ROLODEX_URL
        : FuzeScope.CONTACTIVE_URL)
        + "services/"
        + getIntent().getExtras().getString("service_name")
        + "/auth?itemType=contact";
    mWebView.getSettings().setJavaScriptEnabled(true);
    if (LabFlags.getInstance().isWebviewDebugEnabled()) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
    Map<String, String> extraHeaders = new HashMap<>();

    String token = AccountHelper.getInstance().getTokenAndSaveItInForeground();
    String header = String.format(TOKEN, token);
    extraHeaders.put(HEADER_TITLE_AUTH, header);
    mWebView.getSettings().setUserAgentString(
        "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/81.0.4044.138 Mobile Safari/537.36");
    // Clearing all cookies means no session from an earlier visit is sent along with the service's
    // sign-in page.
    CookieSyncManager.createInstance(this);
    CookieManager.getInstance().removeAllCookie();

    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissProgressDialog();
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // No new dialog is opened once the activity is finishing.
        if (!isFinishing()) {
          startProgressDialog();
        }
      }

      @Override
      public void onReceivedError(
          WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        dismissProgressDialog();
        // A timeout names the service in its message, an unsupported scheme ends the flow as
        // cancelled at once, and every other error shows the generic connection message.
        if (errorCode == WebViewClient.ERROR_TIMEOUT) {
          showConfirmationDialog(StringUtils.getFormattedStringApplayer(
              R.string.ftue_socialconnect_dialog_alert_timeout_error, serviceHumanName));
        } else if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
          finishWithResult(RESULT_CANCELED);
        } else {
          showConfirmationDialog(
              getString(R.string.ftue_socialconnect_dialog_alert_error_connecting_to_service));
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Google account pages are loaded inside this same WebView.
        if (url.startsWith("https://accounts.google.com")) {
          view.loadUrl(url);
        } else if (url.startsWith(CONTACTIVE_PREFIX) || url.startsWith(ROLODEX_PREFIX)) {
          handleResultUrl(url);
          return true;
        }
        return false;
      }
    });
    // setForceDark exists only from Android 10 (API 29), which is why the version is checked
    // before it is called.
    if (SdkUtils.hasQ() && ThemeUtils.isNightMode(mWebView.getContext())) {
      // Render the page dark while the app is in night mode
      mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
    }
    // The progress dialog shows from the first load, and onPageFinished or onReceivedError
    // dismisses it.
    mWebView.loadUrl(url, extraHeaders);
    startProgressDialog();
  }
}
