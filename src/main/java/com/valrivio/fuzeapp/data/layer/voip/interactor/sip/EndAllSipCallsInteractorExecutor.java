/*
 * Hangs up the calls of the SIP account in two passes, then reports success. run gets the account
 * from the base class and first ends the calls flagged as conference calls. It then walks the
 * account's call list again and hangs up each call it returns, so ordinary calls end after any
 * conference.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipAccountInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.EndAllSipCallsInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * End All Calls of a sip account interactor executor class.
 */
public final class EndAllSipCallsInteractorExecutor extends SipAccountInteractorExecutor<EndAllSipCallsInteractorExecutor,
    EndAllSipCallsInteractor.Callback> implements EndAllSipCallsInteractor {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(EndAllSipCallsInteractorExecutor.class);

  @Override
  protected EndAllSipCallsInteractorExecutor getInstance() {
    return this;
  }

  @Override
  public void run() {
    logger.info(logTag, "[SIP] EndAllSipCallsInteractorExecutor run called");
    SipAccount account = getSipAccount();
    if (account == null) {
      return;
    }

    // The first pass only touches calls whose data marks them as conference calls.
    for (SipCall call : account.getAllCalls()) {
      if (call.getSipCallData().isConferenceCall()) {
        call.hangup();
      }
    }

    // getAllCalls is read again here, so this pass sees the list as it stands after the conference
    // hangups.
    for (SipCall call : account.getAllCalls()) {
      call.hangup();
    }

    // Success is reported whenever an account exists; the hangup results are not checked.
    if (getCallback() != null) {
      getCallback().onEndAllCallsSuccess();
    }
    // TODO : handle error and Callback error
  }
}
