/*
 * Puts one call of the SIP account on hold or resumes it, chosen by the call id kept in the base
 * class. The caller picks the direction with setHold; run applies that value to the active call
 * and reports the call's data. run sets the stored value rather than flipping the call's current
 * state, so two runs with the same value leave the call as it was after the first.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ToggleHoldSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

/**
 * toggle Hold/Resume call into a SipCall interactor executor class.
 */
public final class ToggleHoldSipCallInteractorExecutor extends SipCallInteractorExecutor<ToggleHoldSipCallInteractorExecutor,
    ToggleHoldSipCallInteractor.Callback> implements ToggleHoldSipCallInteractor {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(ToggleHoldSipCallInteractorExecutor.class.getSimpleName());

  /**
   * Defaults to false, so a run without setHold resumes the call.
   */
  private boolean hold;

  public ToggleHoldSipCallInteractorExecutor() {
    hold = false;
  }

  @Override
  protected ToggleHoldSipCallInteractorExecutor getInstance() {
    return this;
  }

  @Override
  public void run() {
    logger.debug(logTag, "[SIP] run called for callId : " + getCallId()
        + " and hold is " + hold);

    SipCall call = getActiveCall();
    // When no active call is found, run returns with no callback.
    if (call == null) {
        return;
    }

    call.setHold(this.hold);
    // TODO : create a separate broadcast event for hold to call history and other components
      if (getCallback() != null) {
          getCallback().onToggleHoldSuccess(call.getSipCallData());
      }
  }

  @Override
  public ToggleHoldSipCallInteractor setHold(boolean hold) {
    this.hold = hold;
    return this;
  }
}
