/*
 * Wraps Android's AccountManager for one app account of type ACCOUNT_TYPE, alongside an in-memory
 * token copy (cachedToken) that is handed to the warden service. It is a lazily created singleton,
 * and init(Context) must run before any other call because the AccountManager and warden service
 * fields stay null until then. A login passes through setAuthToken, which writes the grant and
 * entity details into the settings, adds the account if none exists and stores the token. Later
 * reads come from the cache or from AccountManager, and invalidateToken clears both and puts the
 * warden service back on its default key. SIP passwords are kept per username as a JSON map in the
 * account's user data.
 */
package com.valrivio.fuzeapp.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.WardenAccountConfig;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.warden.Data;
import com.valrivio.fuzeapp.domain.service.WardenServiceInterface;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.HashMap;

public final class AccountHelper {

    public static final String ACCOUNT_TYPE = "com.valrivio.account";
    /**
     * Token type under which the token is stored, peeked and fetched; FuzeAuthenticator also
     * accepts it in getAuthToken.
     */
    public static final String AUTHTOKEN_TYPE_FULL_ACCESS = "Full access";

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("AccountHelper");

    private AccountManager accountManager;
    private WardenServiceInterface wardenService;

    /**
     * In-memory copy of the token, set by setAuthToken, updateToken and a successful fetch in
     * getTokenAndSaveItInForeground, and cleared by forceClearToken and invalidateToken.
     */
    private String cachedToken;

    /**
     * The nested holder class is initialized only on the first getInstance call, and the JVM's
     * class initialization creates INSTANCE exactly once even under concurrent calls.
     */
    private static class InstanceHolder {
        private static final AccountHelper INSTANCE = new AccountHelper();

        static AccountHelper getInstance() {
            return INSTANCE;
        }
    }

    public static synchronized AccountHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Check if an account exists, (currently only one account is supported)
     *
     * @return true if an account exists
     */
    public boolean accountExists() {
        return accountManager.getAccountsByType(ACCOUNT_TYPE).length > 0;
    }

    /**
     * Clears only the in-memory copy; the token in AccountManager stays, so the next
     * getTokenAndSaveItInForeground fetches it again.
     */
    public void forceClearToken() {
        cachedToken = null;
    }

    public Account getAccount() {
        final Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            return null;
        }
        // When several accounts of this type exist, the first one in the returned array is used.
        return accounts[0]; // currently only one account is supported
    }

    public String getPeekedToken() {
        final Account account = getAccount();
        if (account != null) {
            return accountManager.peekAuthToken(account, AUTHTOKEN_TYPE_FULL_ACCESS);
        }
        return null;
    }

    /**
     * Returns null when there is no account or the username is empty; otherwise it looks up the
     * JSON map stored under the "sip.p.v3" user-data key.
     */
    public String getSipPassword(String username) {
        if (!accountExists() || TextUtils.isEmpty(username)) {
            return null;
        }

        final String currentUserData = accountManager.getUserData(getAccount(), "sip.p.v3");
        if (!TextUtils.isEmpty(currentUserData)) {
            final SipPasswordStore previousValue = FuzeGsonUtil.getInstance().fromJson(currentUserData, SipPasswordStore.class);
            // Entries are keyed by username.hashCode(), matching setSipPassword; a username with
            // no entry gives null.
            return previousValue.getAccounts().get(username.hashCode());
        }

        // Reached only when the stored data is null or empty, and that value is returned
        // unchanged.
        return currentUserData;

    }

    /**
     * Three cases: no account and no cache gives ""; a non-empty cache is returned as is, even
     * with no account; otherwise the token is fetched from AccountManager and cached.
     */
    public String getTokenAndSaveItInForeground() {
        final Account account = getAccount();
        if (null == account && TextUtils.isEmpty(cachedToken)) {
            return "";
        }

        if (TextUtils.isEmpty(cachedToken)) {
            final AccountManagerFuture<Bundle> accFuture =
                    accountManager.getAuthToken(account, AUTHTOKEN_TYPE_FULL_ACCESS, null, false, null, null);
            try {
                // getResult blocks until the authenticator answers; with notifyAuthFailure false,
                // a reply carrying an intent instead of a token leaves KEY_AUTHTOKEN absent, so
                // the cache becomes null.
                cachedToken = accFuture.getResult().getString(AccountManager.KEY_AUTHTOKEN);
                wardenService.setToken(cachedToken);
            } catch (OperationCanceledException | IOException | AuthenticatorException e) {
                // On failure the cache keeps its empty value, and that value is what the method
                // returns.
                logger.error(logTag, "Error in getting the token from AccountManager", e);
            }
        }
        return cachedToken;
    }

    public String getUsername() {
        final Account account = getAccount();
        if (account != null) {
            return account.name;
        }
        return null;
    }

    public void init(Context context) {
        accountManager = AccountManager.get(context);
        wardenService = NetworkManager.getInstance().getWardenService();
    }

    public void invalidateToken() {
        if (getAccount() != null) {
            final String token = getPeekedToken();
            if (!TextUtils.isEmpty(token)) {
                // Invalidates the token in AccountManager, so a later peekAuthToken returns null
                // and isNotLoggedIn reports true.
                accountManager.invalidateAuthToken(ACCOUNT_TYPE, token);
            }
        }

        cachedToken = null;

        // Puts the warden service back on the same key value that BaseFuzeApplication passes to
        // NetworkManager.init.
        wardenService.setToken(FuzeScope.WARDEN_KEY_VALUE);
    }

    /**
     * Logged in means an account exists and AccountManager holds a token of the full-access type;
     * the in-memory cache is not consulted.
     */
    public boolean isNotLoggedIn() {
        return ((getAccount() == null)
                || (accountManager.peekAuthToken(getAccount(), AUTHTOKEN_TYPE_FULL_ACCESS) == null));

    }

    /**
     * With no account, removeAccount is not called, so the callback is never invoked.
     */
    public void removeAccount(AccountManagerCallback accountManagerCallback) {
        if (getAccount() != null) {
            accountManager.removeAccount(getAccount(), accountManagerCallback, null);
        }
    }

    /**
     * Requires data.getGrant() to be non-null; the entity and its origin are optional and only
     * guarded fields are copied from them.
     */
    public Bundle setAuthToken(String username, Data data) {

        if (data.getEntity() != null && data.getEntity().getOrigin() != null) {
            // When the entity has an origin, the account name is picked by cascadePick from the
            // IdP user id, the origin id and the given username, in that order.
            username = StringUtils.cascadePick(
                    data.getEntity().getOrigin().getIdpUserId(),
                    data.getEntity().getOrigin().getId(),
                    username);
        }

        final Account account = new Account(username, ACCOUNT_TYPE);
        final Bundle bundle = new Bundle();
        cachedToken = data.getGrant().getToken();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, username);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
        bundle.putString(AccountManager.KEY_AUTHTOKEN, cachedToken);

        final WardenAccountConfig wardenAccountConfig = SettingManager.getInstance().getWardenAccountConfig();
        wardenAccountConfig.setWardenCacheUntil(data.getGrant().getCacheUntil());
        if (data.getEntity() != null) {
            wardenAccountConfig.setWardenId(data.getEntity().getUserId());
            wardenAccountConfig.setWardenTenantKey(data.getEntity().getTenantKey());
            if (data.getEntity().getOrigin() != null) {
                wardenAccountConfig.setWardenSource(data.getEntity().getOrigin().getSource());
            }
        }
        wardenAccountConfig.setSessionAuthId(data.getGrant().getAuthSessionId());

        SettingManager.getInstance().getUserAccountConfig().setUsername(username);
        // The account is added only when none of this type exists; the token below is still set on
        // an Account built from the chosen username.
        if (!AccountHelper.getInstance().accountExists()) {
            logger.debug(logTag, "finishLogin > addAccountExplicitly");
            accountManager.addAccountExplicitly(account, null, bundle);
        }

        logger.info(logTag, "setAuthToken valid token: " + !TextUtils.isEmpty(cachedToken));
        accountManager.setAuthToken(account, AUTHTOKEN_TYPE_FULL_ACCESS, cachedToken);
        return bundle;
    }

    /**
     * Read-modify-write of the stored map. Example: with the stored map holding alice's hash,
     * saving bob adds a second entry and keeps alice's. It is a no-op when there is no account or
     * the username is empty.
     */
    public void setSipPassword(String username, String password) {
        if (!accountExists() || TextUtils.isEmpty(username)) {
            return;
        }
        SipPasswordStore sipPasswordStore = new SipPasswordStore();
        final String currentUserData = accountManager.getUserData(getAccount(), "sip.p.v3");
        if (!TextUtils.isEmpty(currentUserData)) {
            sipPasswordStore = FuzeGsonUtil.getInstance().fromJson(currentUserData, SipPasswordStore.class);
        }
        sipPasswordStore.getAccounts().put(username.hashCode(), password);
        accountManager.setUserData(getAccount(), "sip.p.v3",
                FuzeGsonUtil.getInstance().toJson(sipPasswordStore));
    }

    /**
     * The cache is always updated; AccountManager is updated only when an account exists, and the
     * warden service is not touched here.
     */
    public void updateToken(String token) {
        cachedToken = token;
        if (getAccount() != null) {
            accountManager.setAuthToken(getAccount(), AUTHTOKEN_TYPE_FULL_ACCESS, token);
        }
    }

    @SuppressWarnings("unused")
    private class SipPasswordStore {
        @SerializedName("sipAccounts")
        @SuppressLint("UseSparseArrays")
        private HashMap<Integer, String> accounts = new HashMap<>();

        HashMap<Integer, String> getAccounts() {
            return accounts;
        }
    }

}
