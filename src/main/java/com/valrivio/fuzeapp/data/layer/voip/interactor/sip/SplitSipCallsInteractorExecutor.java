/*
 * Splits a conference call of the SIP account by deleting the conference call object, then reports
 * success or failure. The caller sets the conference's CallData with conferenceCall before run.
 * run first checks that the data describes a conference with at least one participant. It then
 * gets the account and looks up the call by id; each step that fails ends with onSipOperationFail.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipAccountInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SplitSipCallsInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * Split Calls interactor executor class.
 */
public final class SplitSipCallsInteractorExecutor extends SipAccountInteractorExecutor<SplitSipCallsInteractorExecutor,
    SplitSipCallsInteractor.Callback> implements SplitSipCallsInteractor {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(SplitSipCallsInteractorExecutor.class);

  /**
   * run reads this without a null check, so it must be set before run.
   */
  private CallData conferenceCall;

  @Override
  public SplitSipCallsInteractorExecutor conferenceCall(CallData conferenceCall) {
    this.conferenceCall = conferenceCall;
    return this;
  }

  @Override
  protected SplitSipCallsInteractorExecutor getInstance() {
    return this;
  }

  @Override
  public void run() {
    logger.info(logTag, "[SIP] SplitSipCallsInteractorExecutor run called");
    // Data that is not a conference, or a conference with an empty participant list, fails before
    // the account is looked up.
    if(!conferenceCall.isConferenceCall() || conferenceCall.getParticipants().isEmpty()) {
        logger.error(logTag, "Split Calls interactor fails because conference call has no participants");
        if (getCallback() != null) {
            getCallback().onSipOperationFail();
        }
        return;
    }

    SipAccount account = getSipAccount();
    // A missing account is reported through onSipOperationFail here as well.
    if (account == null) {
        if (getCallback() != null) {
            getCallback().onSipOperationFail();
        }
        return;
    }

    SipCall call = account.getCall(conferenceCall.getId());
    if (call != null) {
        // Deleting the conference call is the whole split step; the participants' calls are not
        // touched directly here.
        call.delete();
        // TODO : set the old conference call as the mainCall
        if (getCallback() != null) {
            getCallback().onSplitCallsSuccess();
        }
    } else {
        if (getCallback() != null) {
            getCallback().onSipOperationFail();
        }
    }
  }
}
