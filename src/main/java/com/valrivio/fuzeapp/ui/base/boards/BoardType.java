/*
 * Enumerates the board kinds a provider can report, with an UNKNOWN value alongside the named
 * ones.
 */
package com.valrivio.fuzeapp.ui.base.boards;

public enum BoardType {
    RECENT_ACTIVITY,
    CALL_LOGS,
    CONVERSATIONS,
    PEOPLE,
    MESSAGES,
    FILES,
    MEETINGS,
    DIALER,
    UNKNOWN,
    VOICEMAIL,
    CALLING,
    QUEUES,
    GROUPS,
    DEPARTMENTS,
    FUZE_CC,
    CALL_MONITORING_LOGS
}
