/*
 * Starts an outgoing call from the SIP account to a given number, optionally with DTMF codes, and
 * reports the dial through the callback. Callers set the number with phoneNumberToCall and may set
 * dtmfCodes before run. run fails at once on an empty number. It dials only when the base class
 * supplies a registered account, and onCallDialled follows only a completed addOutgoingCall.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipAccountInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.MakeSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * Make a sip call interactor executor class.
 */
public final class MakeSipCallInteractorExecutor extends SipAccountInteractorExecutor<MakeSipCallInteractorExecutor,
    MakeSipCallInteractor.Callback> implements MakeSipCallInteractor {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(MakeSipCallInteractorExecutor.class);

  private String phoneNumberToCall;
  /**
   * Stays null unless dtmfCodes is called; either way it is passed to addOutgoingCall along with
   * the number.
   */
  private String dtmfCodes;

  @Override
  public MakeSipCallInteractor phoneNumberToCall(String phoneNumber) {
    this.phoneNumberToCall = phoneNumber;
    return this;
  }

  @Override
  protected MakeSipCallInteractorExecutor getInstance() {
    return this;
  }

  @Override
  public void run() {
    logger.info(logTag, "[SIP] MakeSipCallInteractorExecutor run called");
    // A null or empty number is rejected before the account is looked up.
    if (TextUtils.isEmpty(this.phoneNumberToCall)) {
      logger.error(logTag, "[SIP] there is no phonenumber or sip accounts available");
      if (getCallback() != null) {
        getCallback().onSipOperationFail();
      }
      return;
    }

    SipAccount account = getSipAccount();
    // send a command to start the call here
    if (account != null && account.isRegistered()) {
        account.addOutgoingCall(this.phoneNumberToCall, this.dtmfCodes);
    } else {
        // getSipAccount already logged and reported the failure.
        return;
    }
    // This is reached only after addOutgoingCall returns without throwing.
    if(getCallback() != null) {
        getCallback().onCallDialled();
    }
  }

  @Override
  public MakeSipCallInteractorExecutor dtmfCodes(String dtmfCodes) {
    this.dtmfCodes = dtmfCodes;
    return this;
  }
}
