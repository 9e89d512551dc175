/*
 * Specializes the active call model for a conference. It joins the event bus on construction and
 * restarts the update loop on call connected events. Once the conference shrinks to a single call
 * it schedules its own destruction, leaving the bus before destroy finishes.
 */
package com.valrivio.fuzeapp.ui.calls.model;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallConnectedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.ConferenceCallBecomingSingleEvent;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.squareup.otto.Subscribe;

/**
 * Model for a conference call.
 */
public final class ConferenceCallViewModel extends ActiveCallViewModel {
  private static final LogUtils logger = LogUtils.getInstance();

  //////////////////////////////////////////////////////////////////
  // Constants
  private static final String logTag = LogUtils.makeLogTag("ConferenceCallViewModel");


  //////////////////////////////////////////////////////////////////
  // Members

  private boolean busUnregistered = false;

  //////////////////////////////////////////////////////////////////
  // Constructor

  /**
   * @param callId Id of the loaded SIP call.
   */
  public ConferenceCallViewModel(int callId) {
    super(callId);
    BusProvider.getInstance().register(this);
  }

  //////////////////////////////////////////////////////////////////
  // Event Handlers

  @Subscribe
  public void onCallConnectedEvent(CallConnectedEvent event) {
    // Events are not filtered by call id, so any connected event restarts updates while this
    // conference's cached data is connected.
    CallData data = getCall();
    if (!data.isConnected()) return;
    startUpdates();
  }

  @Subscribe
  public final void onConferenceCallBecomingSingleEvent(ConferenceCallBecomingSingleEvent event) {
    logger.info(logTag,
      "All calls except one have ended in the conference call which makes that conference call now to be just a single call. "
        + "That single call id is: " + event.getSingleCallId());
    destroyLater();
  }

  //////////////////////////////////////////////////////////////////
  // Methods

  @Override
  protected final void onPreDestroy() {
    // The flag keeps repeated destroy calls from unregistering twice, which the Otto bus rejects.
    if (!busUnregistered) BusProvider.getInstance().unregister(this);
    busUnregistered = true;
  }
}
