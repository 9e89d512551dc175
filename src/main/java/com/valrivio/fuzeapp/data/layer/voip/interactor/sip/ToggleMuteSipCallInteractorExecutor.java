/*
 * Sets, rather than flips, the mute state of the active SIP call and reports success. Callers
 * store the wanted state with setMute, which returns this for chaining. run then applies it to the
 * call from getActiveCall and hands that call's CallData to onToggleMuteSuccess.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ToggleMuteSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

public final class ToggleMuteSipCallInteractorExecutor
        extends SipCallInteractorExecutor<ToggleMuteSipCallInteractorExecutor, ToggleMuteSipCallInteractor.Callback>
        implements ToggleMuteSipCallInteractor {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("ToggleMuteSipCallInteractorExecutor");

    /**
     * Wanted mute state. It stays false, so run unmutes, unless setMute is called before run.
     */
    private boolean mute;

    @Override
    protected ToggleMuteSipCallInteractorExecutor getInstance() {
        return this;
    }

    public ToggleMuteSipCallInteractorExecutor() {
        mute = false;
    }

    @Override
    public void run() {
        logger.debug(logTag, "[SIP] run called for callId : " + getCallId() + " and mute is " + mute);
        SipCall sipCall = getActiveCall();

        // With no active call, run returns before the callback, so the caller gets neither a
        // success nor any other notice.
        if (sipCall == null) {
            return;
        }

        sipCall.setMute(mute);

        // The callback is optional. It fires only after setMute has been sent to the call.
        if (getCallback() != null) {
            getCallback().onToggleMuteSuccess(sipCall.getSipCallData());
        }
    }

    @Override
    public ToggleMuteSipCallInteractorExecutor setMute(boolean mute) {
        this.mute = mute;
        return this;
    }

}
