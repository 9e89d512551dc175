package com.valrivio.fuzemeeting.applayer.model;

public class ParticipantEvent extends EventHandle {
    public ParticipantEvent(long handle) {
        super(handle);
    }

    /// <summary>
    /// Returns the participant associated with the event
    /// </summary>
    protected native long getParticipant(long handle);
    /**
     * Each call wraps the returned handle in a new Participant object.
     */
    public Participant getParticipant() {
        return new Participant(getParticipant(handle()));
    }
}
