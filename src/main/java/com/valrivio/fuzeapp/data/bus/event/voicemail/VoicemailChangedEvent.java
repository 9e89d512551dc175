/*
 * Final class holding one int count, set in the constructor and read through its getter.
 */
package com.valrivio.fuzeapp.data.bus.event.voicemail;

public final class VoicemailChangedEvent {
  private int numVoicemailsChanged;

  public VoicemailChangedEvent(int numVoicemailsChanged) {
    this.numVoicemailsChanged = numVoicemailsChanged;
  }

  public int getNumVoicemailsChanged() {
    return numVoicemailsChanged;
  }
}
