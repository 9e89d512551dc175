/*
 * Answers an incoming call of the SIP account, chosen by the call id in the base class, and
 * reports either success with the call's data or failure. run returns silently when no active call
 * is found.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ReceiveSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * Receive SipCall interactor executor class.
 */
public final class ReceiveSipCallInteractorExecutor extends SipCallInteractorExecutor<ReceiveSipCallInteractorExecutor, ReceiveSipCallInteractor.Callback> implements ReceiveSipCallInteractor {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ReceiveSipCallInteractorExecutor.class.getSimpleName());

    @Override
    protected ReceiveSipCallInteractorExecutor getInstance() {
        return this;
    }

    @Override
    public void run() {
        logger.info(logTag, "[SIP] #run called for callId: " + getCallId());
        SipCall call = getActiveCall();
        if (call == null) {
            return;
        }

        // Any exception from answer is logged and turned into onSipOperationFail. run then
        // returns, so success is never reported after a failed answer.
        try {
            call.answer();
        } catch(Exception e) {
            logger.error(logTag, "error in accepting the call", e);
            if (getCallback() != null) {
                getCallback().onSipOperationFail();
            }
            return;
        }
        if (getCallback() != null) {
            getCallback().onReceiveCallSuccess(call.getSipCallData());
        }
    }
}
