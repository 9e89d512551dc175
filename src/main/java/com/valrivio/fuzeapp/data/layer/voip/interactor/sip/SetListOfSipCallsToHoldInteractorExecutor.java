/*
 * Puts a list of connected calls of the SIP account on hold or resumes them, while moving one
 * opposite call the other way. Before run, the caller gives the calls and the opposite call with
 * activeCallList, and the direction with setHold. run first sets a connected opposite call to the
 * negation of hold. It then applies hold to each connected call in the list, except the opposite
 * call and, when that is a conference, its participants. Success is reported after the loop.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipAccountInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SetListOfSipCallsToHoldInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

import java.util.List;

/**
 * Set a list of calls to hold or resume.
 */
public final class SetListOfSipCallsToHoldInteractorExecutor extends SipAccountInteractorExecutor<SetListOfSipCallsToHoldInteractorExecutor,
    SetListOfSipCallsToHoldInteractor.Callback> implements SetListOfSipCallsToHoldInteractor {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(SetListOfSipCallsToHoldInteractorExecutor.class);

  /**
   * False by default, so without setHold the listed calls are resumed and a connected opposite
   * call is held.
   */
  private boolean hold;
  private List<CallData>  activeCalls;
  /**
   * May be null; then every connected call in the list gets hold.
   */
  private CallData oppositeCall;

  public SetListOfSipCallsToHoldInteractorExecutor() {
    hold = false; // default behavior is to always resume the calls
  }

  @Override
  public SetListOfSipCallsToHoldInteractor activeCallList(List<CallData> calls, CallData oppositeCall) {
    this.activeCalls = calls;
    this.oppositeCall = oppositeCall;
    return this;
  }

  @Override
  protected SetListOfSipCallsToHoldInteractorExecutor getInstance() {
    return this;
  }

  @Override
  public void run() {
    logger.info(logTag, "[SIP] SetListOfSipCallsToHoldInteractorExecutor run called");
    SipAccount account = getSipAccount();
    if (account == null) {
        return;
    }

    // Calls that are not connected are left alone, both here and in the loop below.
    if (oppositeCall!= null && oppositeCall.isConnected()) {
        // swap the setHold value of opposite call
        logger.debug(logTag, "[SIP] changing this opposite call of callId: " + oppositeCall.getId() +
                " number: " + oppositeCall.getNumber() + " to setHold to be: " + !hold);
        SipCall opposite = account.getCall(oppositeCall.getId());
        if (opposite != null) {
            opposite.setHold(!hold);
        }
    }

    // skip the opposite call itself and, for a conference, its participants
    for (CallData callData : activeCalls) {
      if (callData.isConnected()) {
          SipCall activeCall = account.getCall(callData.getId());
          // Example: opposite conference 5 with participant 2, list [2, 3, 5], hold true. Call 2
          // is skipped as a participant and 5 is skipped by id, so only 3 goes on hold while 5 is
          // resumed. Participant matching uses the list's contains, so it depends on CallData
          // equality.
          if (oppositeCall == null
                  || ((!oppositeCall.isConferenceCall() && oppositeCall.getId() != callData.getId())
                  || (oppositeCall.isConferenceCall() && oppositeCall.getId() != callData.getId() && !oppositeCall.getParticipants().contains(callData)))) {
              logger.debug(logTag, "[SIP] changing this callId: " + callData.getId() + " number: " + callData.getNumber()
                  + "to setHold to be: " + hold);
              // The call is looked up before the id checks, and any id the account returns no call
              // for is skipped.
              if (activeCall != null) {
                  activeCall.setHold(hold);
              }
          }
      }
    }

    if (getCallback() != null) {
        getCallback().onHoldCallsSuccess();
    }
  }

  @Override
  public SetListOfSipCallsToHoldInteractor setHold(boolean hold) {
    this.hold = hold;
    return this;
  }
}
