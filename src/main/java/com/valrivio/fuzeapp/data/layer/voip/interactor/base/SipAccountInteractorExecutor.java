/*
 * Base executor that keeps one failure-aware callback and resolves the default SIP account for
 * subclasses. Setters return getInstance(), so chains stay on the subclass type. getSipAccount()
 * reports a missing or unregistered account through onSipOperationFail before it returns null.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.base;

import com.valrivio.fuzeapp.data.layer.voip.instanceholder.interfaces.SipAccountsHolder;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * Base class for VOIP interactors interacting with the account
 */
public abstract class SipAccountInteractorExecutor<X extends SipAccountInteractorExecutor, Y extends BaseSipInteractorCallback>
        extends VoipInteractorExecutor {

    private static final LogUtils LOG = LogUtils.getInstance();
    private static final String LOG_TAG = LogUtils.makeLogTag(SipAccountInteractorExecutor.class);

    /**
     * Set by callback(); it may stay null, and then failures are only logged.
     */
    private Y callbackListener;

    protected abstract X getInstance();

    private void notifyCallbackFailure() {
        if (getCallback() != null) {
            getCallback().onSipOperationFail();
        }
    }

    public final X callback(Y callback) {
        this.callbackListener = callback;
        return getInstance();
    }

    protected final Y getCallback() {
        return callbackListener;
    }

    /**
     * Returns the default account only when it is registered. Callers must check for null, because
     * the failure callback has already fired by then.
     */
    public final SipAccount getSipAccount() {
        SipAccount sipAccount = SipAccountsHolder.getInstance().getDefaultAccount();
        if (sipAccount != null) {
            if (sipAccount.isRegistered()) {
                return sipAccount;
            }
            LOG.error(LOG_TAG, "[SIP] is not registered to make the call");
            notifyCallbackFailure();
        } else {
            LOG.error(LOG_TAG, "[SIP] there is no default account to make the sip call");
            notifyCallbackFailure();
        }
        return null;
    }
}
