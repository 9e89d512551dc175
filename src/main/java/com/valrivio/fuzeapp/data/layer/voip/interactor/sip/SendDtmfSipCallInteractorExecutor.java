/*
 * Sends a string of DTMF digits on one call of the SIP account, chosen by the call id kept in the
 * base class. setDtmf stores the digits before run. run looks up the active call, forwards the
 * digits to it, and reports the call's data. With no active call, run returns early without a
 * callback.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SendDtmfSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * Sends Dtmf digits to the active call.
 */
public final class SendDtmfSipCallInteractorExecutor extends SipCallInteractorExecutor<SendDtmfSipCallInteractorExecutor, SendDtmfSipCallInteractor.Callback> implements SendDtmfSipCallInteractor {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(SendDtmfSipCallInteractorExecutor.class.getSimpleName());

    @Override
    protected SendDtmfSipCallInteractorExecutor getInstance() {
        return this;
    }

    @Override
    public void run() {
        logger.debug(logTag, "[SIP] run called for callId: " + getCallId() + " and digitString "+this.digits);
        SipCall call = getActiveCall();
        if (call == null) {
            return;
        }

        // The digits go to the call exactly as stored, with no check for null or empty.
        call.sendDtmf(this.digits);
        if (getCallback()!= null) {
            getCallback().onSendDtmfSuccess(call.getSipCallData());
        }
    }

    @Override
    public SendDtmfSipCallInteractor setDtmf(String digits) {
        this.digits = digits;
        return this;
    }

    /**
     * Package-private and set here only by setDtmf; it holds the digits between setDtmf and run.
     */
    String digits;
}
