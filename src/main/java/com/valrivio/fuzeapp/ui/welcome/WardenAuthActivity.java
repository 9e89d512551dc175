package com.valrivio.fuzeapp.ui.welcome;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.exception.InternalServerErrorException;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.warden.Data;
import com.valrivio.fuzeapp.domain.model.warden.WardenOptions;
import com.valrivio.fuzeapp.domain.type.warden.Mode;
import com.valrivio.fuzeapp.statusreporting.DismissDialogFragment;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;

/**
 * This activity is used to authorize Warden accounts. It handles an external webpage that lets the user authorize the
 * application. When the authorization is complete the returned request is handled and the token is stored
 * inside of the fuze account as the authtoken.
 */
public class WardenAuthActivity extends BaseActivity {

    public static final String USER_ACCOUNT_NAME = "user_account_name";
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("WardenAuthActivity");
    @BindView(R.id.welcome_wizard_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.warden_auth_not_supported)
    LinearLayout mLayoutWardenNotSupport;
    private String userAccountName;
    private ProgressDialog progressDialog;
    private TokenCheckTask tokenCheckTask;
    private WardenOptions wardenOptions;
    private boolean resumed;

    /**
     * Handle a deep link from Warden. This happens when the user has granted authorization in the external browser
     * opened by this activity, so the login can continue.
     *
     * @param intent incoming intent, which should carry the token as a query parameter of its data uri
     */
    private void handleDeepLink(Intent intent) {
        if (intent != null && intent.getData() != null && !TextUtils.isEmpty(intent.getData().toString())) {
            String url = intent.getData().toString();
            if (url.startsWith("warden://fuze/android")) {
                Uri uri = Uri.parse(url);
                String wardenToken = uri.getQueryParameter("token");
                onValidateToken(wardenToken);
            }
        }
    }

    /**
     * Get the 'delegated' option from Warden, if available.
     *
     * @return A delegated option if supported, or null if not.
     */
    private WardenOptions.WardenOption getDelegatedOption() {
        if (wardenOptions != null) {
            return wardenOptions.getWardenOption(Mode.DELEGATED);
        } else {
            return null;
        }
    }

    private void finishIfInactive() {
        if (resumed && !isFinishing() && tokenCheckTask == null) {
            finish();
        }
    }

    private class TokenCheckResult {
        String token;
        boolean success;  //correct token or not
        String errorMessage;
        Data data;     //save auth response data
    }

    private class TokenCheckTask extends AsyncTask<String, Void, TokenCheckResult> {

        @Override
        protected TokenCheckResult doInBackground(String... apiToken) {
            TokenCheckResult result = new TokenCheckResult();
            result.token = apiToken[0];

            try {
                NetworkManager.getInstance().getWardenService().setToken(apiToken[0]);
                //send check for token
                result.data = (Data) NetworkManager.getInstance().getWardenService().checkToken(apiToken[0]).getData();
                result.success = true;   //not reached if the check throws
            } catch (Throwable t) {
                logger.error(logTag, "WardenCheckToken error ", t);

                if (t instanceof UnauthorizedException) {
                    result.errorMessage = getString(((UnauthorizedException) t).getCustomErrorMessage());
                } else if (t instanceof InternalServerErrorException) {
                    String errorMessage = ((InternalServerErrorException) t).getMessageBackend();
                    result.errorMessage = errorMessage;

                    if (TextUtils.isEmpty(errorMessage)) {
                        result.errorMessage = getString(R.string.warden_internal_server_error);
                    }

                } else {
                    //We don't have a more descriptive message so let's be generic and not confuse the user.
                    result.errorMessage = getString(R.string.connection_error);
                }
                NetworkManager.getInstance().getWardenService().setToken(FuzeScope.WARDEN_KEY_VALUE);
                result.success = false;
            }
            return result;
        }

        @Override
        protected final void onPreExecute() {
            startProgressDialog(WardenAuthActivity.this);
        }

        @Override
        protected final void onPostExecute(final TokenCheckResult result) {
            dismissProgressDialog();
            if (result.success) {
                //go to next step if we are successful.
                finishAuthentication(result.data);
            } else {
                DismissDialogFragment.dismissDialog(result.errorMessage).show(getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Dismiss the progress dialog if it is displayed.
     */
    protected final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Show the progress dialog if it is not already showing.
     * @param context the context that the progress dialog relates to
     */
    protected final void startProgressDialog(Context context) {
        if ((progressDialog == null) || (!progressDialog.isShowing())) {

            progressDialog = new ProgressDialog(context, R.style.FuzeProgressDialog);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setOnDismissListener(this::onProgressDialogDismissed);
            progressDialog.show();
        }
    }

    private void onProgressDialogDismissed(DialogInterface dialog) {
        // Once the progress dialog goes away we finish, so users don't think they can still interact with this
        // window.
        finish();
    }

    /**
     * The final step for authorisation. Now we have an authtoken from Warden, this should be saved inside of the fuze
     * account.
     * @param data the data from authorisation including the authtoken
     */
    private void finishAuthentication(final Data data) {
        // Save the data
        Bundle bundle = AccountHelper.getInstance().setAuthToken(userAccountName, data);
        dismissProgressDialog();

        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Show a message to the user saying Warden is not supported.
     */
    private void showNotSupported() {
        mLayoutWardenNotSupport.setVisibility(View.VISIBLE);
    }

    /**
     * Display an external browser intent to get authorization from the warden server. We intercept this request using
     * the deep link so user can continue afterwards.
     */
    private void startExternalAuth() {
        logger.info(logTag, "starting authentication externally for user: " + userAccountName);
        startProgressDialog(this);
        String url;

        url = FuzeScope.WARDEN_URL + String.format(
                    "/users/%1$s/auth/options/%2$s/redirect?access_token=%3$s&redirectUri=warden://fuze/android",
                    userAccountName,
                    getDelegatedOption().getOptionId(),
                    FuzeScope.WARDEN_KEY_VALUE);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PackageManager pm = this.getPackageManager();
        if (intent.resolveActivity(pm) != null) {
            startActivity(intent);
        } else {
            logger.error(logTag, "No activity can handle the intent to: " + url);
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcomewizard_wardenauth);
        ButterKnife.bind(this);
        setupToolbar();

        // Extract the account name from the intent, if possible
        if (getIntent() != null && getIntent().getExtras() != null) {
            userAccountName = getIntent().getStringExtra(USER_ACCOUNT_NAME);
        }

        if (TextUtils.isEmpty(userAccountName)) {
            userAccountName = SettingManager.getInstance().getUserAccountConfig().getTempUsername();
        }

        if (wardenOptions == null) {
            wardenOptions = SettingManager.getInstance().getWardenAccountConfig().getWardenOptions();
        }

        if (getDelegatedOption() != null) {
            startExternalAuth();
        } else {
            showNotSupported();
        }

    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            mToolbar.setBackgroundColor(ResourceUtils.getColor(this, R.color.transparent));
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("");
        }
    }

    @Override
    protected final void onDestroy() {
        if (tokenCheckTask != null) {
            tokenCheckTask.cancel(true);
        }

        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        ExecuteUtils.execInMainThread(this::finishIfInactive, 2000);
    }

    public final void onValidateToken(String apiToken) {
        tokenCheckTask = new TokenCheckTask();
        tokenCheckTask.execute(apiToken);
    }
}
