/*
 * Dials a number as an extra leg on an existing call of the SIP account, then reports the ids of
 * the resulting calls. The caller sets the number with callToDial and the target call with
 * idCallToAddTo before run. run checks the number, gets the account from the base class, and asks
 * it to add the call only when that account is registered. The account returns a pair: a
 * conference call, which may be null, and the newly created call. run turns that pair into either
 * onCallCreated or onSipOperationFail.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import android.text.TextUtils;
import android.util.Pair;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipAccountInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.AddCallToACallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipConferenceCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * Add call into a Call interactor executor class.
 */
public final class AddCallToACallInteractorExecutor extends SipAccountInteractorExecutor<AddCallToACallInteractorExecutor,
    AddCallToACallInteractor.Callback> implements AddCallToACallInteractor {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(AddCallToACallInteractorExecutor.class);

  private String numberToDial;
  /**
   * Stays 0 when idCallToAddTo is never called, and is passed unchanged to addCallToACall.
   */
  private int callIdToAddTo;

  @Override
  public AddCallToACallInteractor callToDial(String phonenumber) {
    this.numberToDial = phonenumber;
    return this;
  }

  @Override
  protected AddCallToACallInteractorExecutor getInstance() {
    return this;
  }

  @Override
  public AddCallToACallInteractor idCallToAddTo(int id) {
    this.callIdToAddTo = id;
    return this;
  }

  @Override
  public void run() {
    logger.info(logTag, "[SIP] AddCallToACallInteractorExecutor run called");
    // A null or empty number fails before any account lookup, so the account is never touched.
    if (TextUtils.isEmpty(this.numberToDial)) {
      logger.error(logTag, "[SIP] there is no phonenumber or sip accounts available");
      if (getCallback() != null) {
        getCallback().onSipOperationFail();
      }
      return;
    }

    SipAccount account = getSipAccount();
    if (account == null) {
      return;
    }
    // send a command to start the call here
    if (account.isRegistered()) {
      Pair<SipConferenceCall, SipCall> responce = account.addCallToACall(callIdToAddTo, numberToDial);
      SipConferenceCall mixedCall = responce.first;
      SipCall createdCall = responce.second;
      if (getCallback() != null) {
        if (createdCall != null) {
          // Integer.MIN_VALUE marks the case with no conference call; for example, a pair of
          // (null, call 7) reports onCallCreated(MIN_VALUE, 7).
          int callId = mixedCall == null ? Integer.MIN_VALUE : mixedCall.getSipCallData().getId();
          getCallback().onCallCreated(callId, createdCall.getSipCallData().getId());
        } else {
          getCallback().onSipOperationFail();
        }
      }
    }
  }
}
