/*
 * Announces a meeting change of one of three types, fixed at construction.
 */
package com.valrivio.fuzeapp.data.bus.event.meetings;

public class MeetingBusEvent {

    /**
     * Null after construction; the sender must call setMeetingId before posting if subscribers
     * need the id.
     */
    private String meetingId;

    public enum MeetingEventType {
        STARTED, ENDED, UPDATED
    }

    private MeetingEventType type;

    public MeetingBusEvent(MeetingEventType type) {
        this.type = type;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public final MeetingEventType getType() {
        return type;
    }

    public final void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }
}
