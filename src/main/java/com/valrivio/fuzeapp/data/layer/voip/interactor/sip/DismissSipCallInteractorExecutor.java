/*
 * Dismisses one call of the SIP account, chosen by the call id held in the base class, and passes
 * that call's data to the callback. run asks the base class for the active call; when it gets
 * null, run stops without dismissing anything or calling back.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.DismissSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * Dismiss call interactor executor class.
 */
public final class DismissSipCallInteractorExecutor extends SipCallInteractorExecutor<DismissSipCallInteractorExecutor,
    DismissSipCallInteractor.Callback> implements DismissSipCallInteractor {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(DismissSipCallInteractorExecutor.class);

  @Override
  protected DismissSipCallInteractorExecutor getInstance() {
    return this;
  }

  @Override
  public void run() {
    logger.info(logTag, "[SIP] DismissSipCallInteractorExecutor run called for callId: " + getCallId());
    SipCall call = getActiveCall();
    if (call == null) {
      return;
    }
    // This uses dismiss rather than hangup as the end-call executor does; the callback then gets
    // the data read after dismissing.
    call.dismiss();

    if (getCallback() != null) {
      getCallback().onDismissCallSuccess(call.getSipCallData());
    }
  }
}
