/*
 * Tracks one SIP call for the in-call screen. The constructor loads the call's current data and
 * builds hold, mute, end and DTMF interactors bound to the call id. It then either schedules
 * destruction for a missing or ended call or starts periodic updates. Two runnables on a
 * main-looper handler push the formatted duration every second and a signal value every half
 * second to the listener, rescheduling themselves until destroy calls stopUpdates. Successful hold
 * and mute operations replace the cached call data that the state queries read, while subclasses
 * call startUpdates or destroyLater from bus events and override onPreDestroy.
 */
package com.valrivio.fuzeapp.ui.calls.model;

import android.os.Handler;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.EndSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SendDtmfSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ToggleHoldSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ToggleMuteSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

/**
 * Model for an active call.
 */
public abstract class ActiveCallViewModel {
  private static final LogUtils logger = LogUtils.getInstance();

  //////////////////////////////////////////////////////////////////
  // Constants

  private static final String logTag = LogUtils.makeLogTag("ActiveCallViewModel");

  //////////////////////////////////////////////////////////////////
  // Members

  private int callId;

  /**
   * Cached call state, which is null when no active call matched the id. It is replaced by the
   * data returned from each successful hold or mute operation.
   */
  private CallData call;

  /**
   * Bound to the main looper, so the update tasks and destroyLater all run on the main thread.
   */
  private Handler handler;

  /**
   * May be null; the callbacks and update tasks check it before each use.
   */
  private ActiveCallModelListener listener;

  private EndSipCallInteractor endCallInteractor;

  private ToggleHoldSipCallInteractor toggleHoldInteractor;

  private ToggleMuteSipCallInteractor toggleMuteInteractor;

  private SendDtmfSipCallInteractor sendDtmfInteractor;


  //////////////////////////////////////////////////////////////////
  // Constructor

  /**
   * @param callId Id of the loaded SIP call.
   */
  ActiveCallViewModel(int callId) {
    this.callId = callId;
    // Created before the interactors and the state check below, because destroyLater and
    // startUpdates post to it.
    handler = new Handler(FuzeApplication.getContext().getMainLooper());
    call = loadCallData();

    endCallInteractor = VoipInteractorFactory.createEndSipCallInteractor()
      .callId(callId);

    toggleHoldInteractor = VoipInteractorFactory.createToggleHoldSipCallInteractor()
      .callId(callId)
      .callback(new ToggleHoldSipCallInteractor.Callback() {

        @Override
        public void onSipOperationFail() {
          logger.error(logTag, "Failed in trying to toggle the hold state of the call");
        }

        @Override
        public void onToggleHoldSuccess(final CallData callData) {
          // Fires for both hold and unhold results, and the analytics event is recorded only when
          // a listener is attached.
          call = callData;
          if(listener != null) {
            listener.callHoldToggled();
            MixPanelEventsHelper.trackInCall("hold", "app");

          }
        }

      });

    toggleMuteInteractor = VoipInteractorFactory.createToggleMuteSipCallInteractor()
      .callId(callId)
      .callback(new ToggleMuteSipCallInteractor.Callback() {

        @Override
        public void onSipOperationFail() {
          logger.error(logTag, "Failed in trying to toggle the mute state of the call");
        }

        @Override
        public void onToggleMuteSuccess(final CallData callData) {
          call = callData;
          if(listener != null) {
            listener.callMuteToggled();
          }
        }

      });

    sendDtmfInteractor = VoipInteractorFactory.createSendDtmfSipCallInteractor()
      .callId(callId)
      .callback(new SendDtmfSipCallInteractor.Callback() {

        @Override
        public void onSipOperationFail() {
          logger.error(logTag, "Failed in trying to setDtmf digits to server");
        }

        @Override
        public void onSendDtmfSuccess(final CallData callData) {
          logger.info(logTag, "Succeeded in trying to setDtmf digits to server");
        }

      });

    // Destroy is posted rather than called, so it runs after the subclass constructor has
    // registered on the bus and after the creator has had a chance to attach a listener to receive
    // callEnded.
    if (call == null || call.isEnded()) {
      destroyLater();
    } else if (call.isIncoming() || call.isConnected()) {
      startUpdates();
    }
  }

  //////////////////////////////////////////////////////////////////
  // Methods
  private void stopUpdates() {
    // Removes both pending update tasks, which never stop on their own because each reposts
    // itself.
    handler.removeCallbacks(timeUpdateTask);
    handler.removeCallbacks(signalUpdateTask);
  }

  private CallData loadCallData() {
    return SipFacade.getActiveCallData(getCallId());
  }

  /**
   * Can run more than once, for example when hangup and a bus event both post destroyLater, so
   * onPreDestroy overrides must tolerate repeated calls.
   */
  public final void destroy() {
    onPreDestroy();
    stopUpdates();

    if (listener != null) {
      listener.callEnded();
    }
  }

  /**
   * @return Call information.
   */
  public final CallData getCall() {
    return call;
  }

  /**
   * @return Call identifier.
   */
  protected final int getCallId() {
    return callId;
  }

  /**
   * @return Phone number of the remote party.
   */
  public final String getNumber() {
    // A conference has no single remote number, so it yields an empty string, as a missing call
    // does.
    if (call == null || call.isConferenceCall()) {
      return "";
    }

    return call.getNumber();
  }

  final void destroyLater() {
    handler.post(new Runnable() {
      @Override
      public final void run() {
        destroy();
      }
    });
  }

  public final void hangup() {
    // A missing or ended call, or one answered but not yet connected, is only torn down locally
    // instead of being ended through the SIP interactor.
    if (call == null || call.isEnded() || (call.isAnswered() && !call.isConnected())) {
      destroyLater();
    } else {
      endCallInteractor.postInMain();
    }
  }

  public final void hold() {
    // Does nothing unless the call is connected and not already held; unHold mirrors this guard.
    if (call == null || !call.isConnected() || call.isOnHold()) return;

    toggleHoldInteractor.setHold(true).postInMain();
  }

  /**
   * @return Whether current call is connected.
   */
  public final boolean isCallConnected() {
    return call != null && call.isConnected();
  }

  /**
   * @return Whether current call is on hold.
   */
  public final boolean isCallHold() {
    return call != null && call.isOnHold();
  }

  /**
   * @return Whether current call is available for merging with other call.
   *
   * Merge is available if more than one connected call is not part of the current conference.
   */
  public final boolean isCallMergeAvailable() {
    boolean isMergeAvailable;

    // Participants already in the conference don't count toward merging. Example: 4 connected
    // calls with a 2-participant conference give 4 - 2 = 2, which is above 1, so merge is offered;
    // with 3 connected calls the result is 1 and it is not.
    if (call != null && call.isConferenceCall()) {
      isMergeAvailable = SipFacade.getNumOfConnectedCalls() - call.getParticipants().size() > 1;
    } else {
      // Without a conference, two connected calls are enough.
      isMergeAvailable = SipFacade.getNumOfConnectedCalls() > 1;
    }

    return isMergeAvailable;
  }

  /**
   * @return Whether current call is muted.
   */
  public final boolean isCallMuted() {
    return call != null && call.isMuted();
  }

  /**
   * @return Whether current call is available for splitting.
   *
   * Split is available if the current call is a conference call.
   */
  public final boolean isCallSplitAvailable() {
    return call != null && call.isConferenceCall();
  }

  public final boolean isChangeDeviceAvailable() {
    return call != null && !call.isConferenceCall();
  }

  /**
   * @return Whether current call is available for transferring.
   *
   * Transfer is available if the current call is not a conference call.
   */
  public final boolean isTransferAvailable() {
    // Transfer and device change share one rule: a known call that is not a conference.
    return this.isChangeDeviceAvailable();
  }

  final void startUpdates() {
    // Clearing first keeps repeated calls, from the constructor, setViewModelListener and connect
    // events, from running duplicate update loops.
    stopUpdates();
    handler.post(timeUpdateTask);
    handler.post(signalUpdateTask);
    if (listener != null) {
      listener.callConnected();
    }
  }

  private Runnable timeUpdateTask = new Runnable() {
    public void run() {
      if (listener != null && call != null) {
        // The duration is recomputed from the connected timestamp on each tick rather than
        // counted, so a delayed tick does not skew the displayed time.
        String timeStr = DateStringsUtil.formatDuration(call.getConnectedTimestamp());
        listener.timeUpdated(timeStr);
      }

      // Reposted even when no listener or call is present, so the loop runs until stopUpdates
      // removes it.
      handler.postDelayed(this, 1000);
    }
  };

  private Runnable signalUpdateTask = new Runnable() {
    public void run() {
      if (listener != null && call != null) {
        // signal strength is not measured; 0 is always reported
        listener.onSignalChanged(0);
      }

      // Runs twice as often as the time task.
      handler.postDelayed(this, 500);
    }
  };

  public final void mute() {
    // Unlike hold and unHold, mute and unMute send their request without checking the call state.
    toggleMuteInteractor.setMute(true).postInMain();
  }

  /**
   * Called before this view model is destroyed. Derived ViewModels should override this to perform any pre-destroy
   * operations.
   */
  protected void onPreDestroy() { }

  /**
   * @param digits DTMF digits to send.
   */
  public final void sendDtmf(String digits) {
    sendDtmfInteractor.setDtmf(digits).postInMain();
  }

  /**
   * @param listener Listener for listening to view model updates.
   */
  public final void setViewModelListener(ActiveCallModelListener listener) {
    this.listener = listener;
    // For an already connected call this restarts updates, so the newly attached listener gets
    // callConnected immediately. An incoming call that hasn't connected waits for a connect event.
    if (call != null && call.isConnected()) {
      startUpdates();
    }
  }

  public final void toggleHold() {
    // The requested state is the inverse of the cached call data, which changes only when a
    // success callback arrives.
    final boolean hold = !isCallHold();
    toggleHoldInteractor.setHold(hold).postInMain();
  }

  public final void toggleMute() {
    final boolean mute = !isCallMuted();
    toggleMuteInteractor.setMute(mute).postInMain();
  }

  public final void unHold() {
    if (call == null || !call.isConnected() || !call.isOnHold()) return;

    toggleHoldInteractor.setHold(false).postInMain();
  }

  public final void unMute() {
    toggleMuteInteractor.setMute(false).postInMain();
  }


}
