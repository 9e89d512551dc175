/*
 * Holds a list of phone number strings; the getter returns the same list reference given to the
 * constructor.
 */
package com.valrivio.fuzeapp.data.bus.event.voicemail;

import java.util.List;

public class VoicemailAddedEvent {
  private List<String> voicemailPhoneNumbers;

  public VoicemailAddedEvent(List<String> voicemailPhoneNumbers) {
    this.voicemailPhoneNumbers = voicemailPhoneNumbers;
  }

  public List<String> getVoicemailPhoneNumbers() {
    return voicemailPhoneNumbers;
  }
}
