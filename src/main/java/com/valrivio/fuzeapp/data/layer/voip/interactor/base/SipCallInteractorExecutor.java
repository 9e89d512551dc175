/*
 * Adds a call id to the account executor and looks that call up on the registered default account.
 * A missing account or a missing call is reported through the shared failure callback.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.base;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

public abstract class SipCallInteractorExecutor<X extends SipCallInteractorExecutor, Y extends BaseSipInteractorCallback>
        extends SipAccountInteractorExecutor<X, Y> {

    private static final LogUtils LOG = LogUtils.getInstance();
    private static final String LOG_TAG = LogUtils.makeLogTag(SipCallInteractorExecutor.class);

    /**
     * Stays 0 until callId() sets it.
     */
    private int callId;

    @Override
    protected abstract X getInstance();

    public final X callId(int callId) {
        this.callId = callId;
        return getInstance();
    }

    /**
     * Returns null in two cases, each with one failure notice: no usable account, which
     * getSipAccount already reports, or no call for this id.
     */
    public final SipCall getActiveCall() {
        SipAccount sipAccount = getSipAccount();
        SipCall sipCall = null;

        if (sipAccount != null) {
            sipCall = sipAccount.getCall(callId);
        }

        if (sipAccount != null && sipCall == null) {
            LOG.error(LOG_TAG, "[SIP] no call associated with this callId: " + callId);
            if (getCallback() != null) {
                getCallback().onSipOperationFail();
            }
            return null;
        }

        return sipCall;
    }

    protected final int getCallId() {
        return callId;
    }
}
