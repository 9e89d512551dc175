/*
 * Specializes the active call model for one call. It subscribes to bus events and reacts only to
 * those carrying its own call id, starting updates on connect and scheduling destruction on end.
 */
package com.valrivio.fuzeapp.ui.calls.model;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallConnectedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent;
import com.squareup.otto.Subscribe;

/**
 * Model for a single call.
 */
public class SingleCallViewModel extends ActiveCallViewModel {

  private boolean busUnregistered = false;

  /**
   * @param callId Id of the loaded SIP call.
   */
  public SingleCallViewModel(int callId) {
    super(callId);
    BusProvider.getInstance().register(this);
  }

  @Subscribe
  public void onCallConnectedEvent(CallConnectedEvent event) {
    // Events for other calls are ignored.
    if (event.getSipCallData().getId() != this.getCallId()) return;

    startUpdates();
  }

  @Subscribe
  public void onCallEndedEvent(CallEndedEvent event) {
    if (event.getSipCallData().getId() != this.getCallId()) return;

    destroyLater();
  }

  @Override
  protected void onPreDestroy() {
    // Guards against unregistering twice when destroy runs again.
    if (!busUnregistered) BusProvider.getInstance().unregister(this);
    busUnregistered = true;
  }
}
