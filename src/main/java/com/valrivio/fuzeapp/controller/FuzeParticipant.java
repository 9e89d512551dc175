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
    * @param p the sdk participant object
    * @param name the participant's name
    */
  public FuzeParticipant(Participant p, String name) {
    this.participant = p;
    this.name = name;
  }

  /**
    * @return The sdk participant object
    */
  public final Participant getParticipant() {
    return participant;
  }


}
