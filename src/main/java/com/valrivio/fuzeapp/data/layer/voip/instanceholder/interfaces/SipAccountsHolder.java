/*
 * Process-wide registry of SIP accounts held in a concurrent map and reached through a lazily
 * created singleton. The default account sits under a fixed key, while other lookups need an id
 * that starts with sip:.
 */
package com.valrivio.fuzeapp.data.layer.voip.instanceholder.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;

import java.util.concurrent.ConcurrentHashMap;

public final class SipAccountsHolder implements SipAccountProvider {

    /**
     * Key of the default account; it lacks the sip: prefix, so get() rejects it and the default is
     * read through getDefaultAccount().
     */
    public static final String APPLAYER_SIP_KEY_IDENTIFIER = "applayer.sip.key";

    private final ConcurrentHashMap<String, SipAccount> accounts;

    private SipAccountsHolder() {
        this.accounts = new ConcurrentHashMap<>();
    }

    private static void validateAccountId(String accountId) {
        if (accountId == null || accountId.isEmpty() || !accountId.startsWith("sip:")) {
            throw new IllegalArgumentException("Invalid accountID! Example: sip:user@domain");
        }
    }

    private SipAccount fetchDefaultAccount() {
        return accounts.get(APPLAYER_SIP_KEY_IDENTIFIER);
    }

    public static SipAccountsHolder getInstance() {
        return InstanceHolder.getHolder();
    }

    public SipAccount get(String accountId) {
        validateAccountId(accountId);
        return accounts.get(accountId);
    }

    @Override
    public SipAccount getDefaultAccount() {
        return fetchDefaultAccount();
    }

    /**
     * Returns the live map, not a copy, so writes by callers change the registry itself.
     */
    public ConcurrentHashMap<String, SipAccount> getSipAccounts() {
        return accounts;
    }

    /**
     * Unlike get(), this does no id check, and a null id makes ConcurrentHashMap throw
     * NullPointerException.
     */
    public void removeSipAccount(String accountId) {
        accounts.remove(accountId);
    }

    private static class InstanceHolder {

        private static final SipAccountsHolder instance = new SipAccountsHolder();

        static SipAccountsHolder getHolder() {
            return instance;
        }
    }
}
