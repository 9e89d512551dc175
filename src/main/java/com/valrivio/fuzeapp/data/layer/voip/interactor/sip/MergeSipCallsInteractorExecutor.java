/*
 * Merges a set of calls of the SIP account into one conference and announces the result on the
 * event bus and through the callback. The caller supplies the calls as CallData with
 * participantList. run sorts them into at most one existing conference call and a list of plain
 * calls, skipping entries that are already conference participants. The merge target is the
 * conference or, if there is none, the first plain call; it goes to the account's merge with the
 * plain calls, and the returned call is reported.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.MergedCallsDoneEvent;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipAccountInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.MergeSipCallsInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Merge existing calls and create a conference call.
 */
public final class MergeSipCallsInteractorExecutor extends SipAccountInteractorExecutor<MergeSipCallsInteractorExecutor,
    MergeSipCallsInteractor.Callback> implements MergeSipCallsInteractor {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(MergeSipCallsInteractorExecutor.class);

  /**
   * Must be set through participantList before run, because the loop reads it without a null
   * check.
   */
  private List<CallData> participants;

  @Override
  protected MergeSipCallsInteractorExecutor getInstance() {
    return this;
  }

  @Override
  public MergeSipCallsInteractor participantList(List<CallData> participants) {
    this.participants = participants;
    return this;
  }

  @Override
  public void run() {
    logger.info(logTag, "[SIP] MergeSipCallsInteractorExecutor run called");
    SipAccount account = getSipAccount();
    if (account == null) {
      return;
    }

    SipCall mergeResult;
    List<SipCall> startCalls = new ArrayList<>();
    SipCall conferenceCall = null;
    int conferenceCallCount = 0;
    // Example: the entries conference 4, participant 5 of that conference, and plain call 6 give
    // conferenceCall 4, a count of 1, and startCalls [6].
    for (CallData callData : participants) {
      logger.debug(logTag, "[SIP] participant of conference callId: " + callData.getId() + " number: " + callData.getNumber());
      SipCall sipCall = account.getCall(callData.getId());
      if (callData.isConferenceCall()) {
          conferenceCall = sipCall;
          ++conferenceCallCount;
      } else if (!callData.isAConferenceParticipant()) {
          // do not add conference participant as a call
          startCalls.add(sipCall);
      }
    }

    // Two conference calls in one request are refused with a fail callback before anything is
    // merged.
    if (conferenceCallCount > 1) {
      logger.error(logTag, "There's more than one conference calls in the merge operation and we don't support " +
          "merging 2 or more conference calls");
        if (getCallback() != null) {
            getCallback().onSipOperationFail();
        }
        return;
    }

    if (conferenceCall == null) {
      // without a conference call, the first plain call becomes the merge target
      if (startCalls.isEmpty()) {
        // With no conference and no plain calls there is nothing to merge, so run returns with no
        // event and no callback.
        return;
      } else {
        // The first plain call stays in startCalls, so merge receives it both as the target and in
        // the list.
        conferenceCall = startCalls.get(0);
      }
    }

    mergeResult = account.merge(conferenceCall, startCalls);

    // The bus event is posted before the callback, so subscribers are notified even when no
    // callback is set.
    BusProvider.getInstance().post(new MergedCallsDoneEvent());

    if (getCallback() != null) {
      getCallback().onConferenceCallCreated(mergeResult.getSipCallData());
    }

  }
}
