package com.valrivio.fuzeapp.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.welcome.WelcomeWizardActivity;

/**
 * Token requests are answered from AccountManager's cache; when the cache is empty, the user is
 * sent to WelcomeWizardActivity to sign in.
 */
final class FuzeAuthenticator extends AbstractAccountAuthenticator {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("FuzeAuthenticator");
    private final AccountHelper accountHelper = AccountHelper.getInstance();
    private final Context context;
    private final Handler handler;

    public FuzeAuthenticator(Context context) {
        super(context);
        // save the passed in context
        this.context = context;
        // The no-argument Handler binds to the constructing thread's Looper, which is the
        // service's main thread here. addAccount uses it to show the toast on that thread.
        this.handler = new Handler();
    }

    /*
     * The user has requested to add a new account to the system. Only one account is allowed: if one already
     * exists a toast is shown and nothing is returned, otherwise we return an intent that launches the login screen.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response,
                             String accountType,
                             String authTokenType,
                             String[] requiredFeatures,
                             Bundle options)
            throws NetworkErrorException {

        if (accountHelper.accountExists()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, R.string.account_only_one_allowed, Toast.LENGTH_SHORT).show();
                }
            });
            // A null result carries no intent, so nothing is launched and the existing account is
            // left as it is.
            return null;
        }

        // Now that this is a new user that needs to sign in we launch our activity directly
        final Intent intent = new Intent(context, WelcomeWizardActivity.class);
        // passes along the response to the Auth system
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        // wrap this in a bundle because AccountManager requires so
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    /**
     * Not supported; the null result gives the caller nothing to act on.
     */
    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                     Account account,
                                     Bundle options)
            throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response,
                                 String accountType) {
        // Editing properties is not supported; the method returns null.
        return null;
    }

    /*
     * Returns the authentication token for the account.
     *
     * Only the "Read only" and "Full access" token types are supported. If a token already exists for the account
     * it is returned, otherwise an intent to the login screen is returned to prompt the user for credentials.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response,
                               Account account,
                               String authTokenType,
                               Bundle options)
            throws NetworkErrorException {
        logger.debug(logTag, "getAuthToken");

        // We check that the authTokenType string matches one of the ones we support
        if (!authTokenType.equals("Read only") &&
                !authTokenType.equals(AccountHelper.AUTHTOKEN_TYPE_FULL_ACCESS)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ERROR_MESSAGE,
                    "invalid authTokenType");
            return result;
        }

        // Try to get the existing token
        final AccountManager am = AccountManager.get(context);
        // Only the cached value is read here; nothing goes over the network.
        final String authToken = am.peekAuthToken(account, authTokenType);
        // we've got it if not empty
        if (!TextUtils.isEmpty(authToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        // No token found: show the log in screen to collect user credentials.
        final Intent intent = new Intent(context, WelcomeWizardActivity.class);
        // again pass along the AccountAuthenticatorResponse
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        // We pass the existing account name so we know we're logging into an account in particular rather than simply
        // creating a new one
        intent.putExtra("ACCOUNT_NAME", account.name);
        // again, wrap our reply intent in a bundle before returning
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    /*
     * Returns a label for the given token type.
     */
    @Override
    public String getAuthTokenLabel(String authTokenType) {
        if (AccountHelper.AUTHTOKEN_TYPE_FULL_ACCESS.equals(authTokenType)) {
            return context.getResources().getString(R.string.full_access_token_label);
        } else if ("Read only".equals(authTokenType)) {
            return context.getResources().getString(R.string.read_only_token_label);
        } else {
            // Unknown types get a generated label instead of null.
            return authTokenType + " (Label)";
        }
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response,
                              Account account,
                              String[] features)
            throws NetworkErrorException {
        final Bundle result = new Bundle();
        // No features are supported, so every query answers false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    /*
     * Updating the credentials from Settings is not supported.
     */
    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response,
                                    Account account,
                                    String authTokenType,
                                    Bundle options)
            throws NetworkErrorException {
        return null;
    }

}
