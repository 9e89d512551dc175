package com.valrivio.fuzeapp.domain.type;

import com.valrivio.fuzemeeting.jni.meetings.IMeeting;

/**
 * Used to represent a mode in which a meeting can operate - VOIP, DIAL IN or CALL ME
 */
public enum MeetingAudioMode {
    VOIP, DIALIN, CALLME, NOVOICE, NONE;

    /**
     * Unknown and Max fall back to VOIP. A null joinMode throws NullPointerException at the
     * switch.
     */
    public static MeetingAudioMode getFromLegacy(IMeeting.JoinMode joinMode) {
        switch (joinMode) {
            case JoinModeUnknown:
            case JoinModeVoip:
            case JoinModeMax:
                return VOIP;
            case JoinModeCallMe:
                return CALLME;
            case JoinModeDialIn:
            case JoinModeAutoDialIn:
                return DIALIN;
            // Any other join mode yields NONE.
            default:
                return NONE;
        }
    }
}
