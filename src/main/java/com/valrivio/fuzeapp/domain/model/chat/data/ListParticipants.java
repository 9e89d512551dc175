/*
 * Wraps a participant list; the field is package-private and has no setter.
 */
package com.valrivio.fuzeapp.domain.model.chat.data;

import com.valrivio.fuzeapp.domain.model.chat.Participant;

import java.util.List;

public class ListParticipants {
  List<Participant> participants;

  public List<Participant> getParticipants() {
    return participants;
  }
}
