/*
 * Hangs up one call of the SIP account, chosen by the call id kept in the base class, and passes
 * that call's data to the callback. When getActiveCall yields null, run returns early and neither
 * the hangup nor the callback happens.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.EndSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * End sip call executor class.
 */
public final class EndSipCallInteractorExecutor extends SipCallInteractorExecutor<EndSipCallInteractorExecutor,
    EndSipCallInteractor.Callback> implements EndSipCallInteractor {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(EndSipCallInteractorExecutor.class);

  @Override
  protected EndSipCallInteractorExecutor getInstance() {
    return this;
  }

  @Override
  public void run() {
    logger.info(logTag, "[SIP] EndSipCallInteractorExecutor run called for callId: " + getCallId());
    SipCall call = getActiveCall();
    if (call == null) {
      return;
    }
    call.hangup();

    // The data is read from the call after hangup returns.
    if (getCallback() != null) {
        getCallback().onEndCallSuccess(call.getSipCallData());
    }
  }
}
