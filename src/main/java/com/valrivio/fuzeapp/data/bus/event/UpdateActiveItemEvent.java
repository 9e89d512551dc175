/*
 * Describes a change to the active call or meeting. The call constructor fills callId and
 * monitoringCallId and leaves meetingId empty; the meeting constructor fills meetingId, sets
 * callId to Integer.MIN_VALUE and leaves monitoringCallId null.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class UpdateActiveItemEvent {

    public enum Type {
        SINGLE_CALL_SWITCH,
        SINGLE_CALL_UPDATE,
        CALL_END,
        MEETING,
        MEETING_END
    }

    private final Type type;
    private final int callId;
    /**
     * Starts as an empty string, so a call event returns "" here rather than null.
     */
    private String meetingId = "";
    private String monitoringCallId;

    public UpdateActiveItemEvent(Type type, int callId, String monitoringCallId) {
        this.type = type;
        this.callId = callId;
        this.monitoringCallId = monitoringCallId;
    }

    public UpdateActiveItemEvent(Type type, String meetingId) {
        this.type = type;
        // Integer.MIN_VALUE marks that there is no call id, so receivers can test getCallId() ==
        // Integer.MIN_VALUE for meeting events.
        this.callId = Integer.MIN_VALUE;
        this.meetingId = meetingId;
    }

    public int getCallId() {
        return callId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getMonitoringCallId() {
        return monitoringCallId;
    }

    public final Type getType() {
        return type;
    }
}
