package com.valrivio.fuzeapp.controller;

import com.valrivio.fuzemeeting.applayer.model.Participant;

/** Fuze Participant
  *
  * - wraps an sdk Participant together with a name
  */
public class FuzeParticipant {

  private final Participant participant;
  private final String name;

  /**
    * @param participant the sdk participant object
    * @param name the participant's name
    */
  public FuzeParticipant(Participant participant, String name) {
    this.participant = participant;
    this.name = name;
  }

  /**
    * @return The sdk participant object
    */
  public final Participant getParticipant() {
    return participant;
  }


}
