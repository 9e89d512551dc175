/*
 * Declares meeting operations in two groups. The first five take an organization id and report the
 * server result through a Retrofit Callback. The in-meeting controls that follow take only
 * attendee data and return void, so callers get no result back from them.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.data.service.BaseServiceInterface;
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeRole;
import com.valrivio.fuzeapp.domain.model.meetingsUC.StartConversationMeetingResponse;
import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;

import retrofit2.Callback;

public interface MeetingsUCServiceInterface extends BaseServiceInterface {
    void invite(long orgId, String email,
                String meetingId, String confId, Callback<MeetingsUCResponse> callback);

    void inviteRoom(long orgId, long roomId,
                    Callback<MeetingsUCResponse> callback);

    void ringingVideoCall(long orgId, long meetingId, Callback<MeetingsUCResponse> callback);

    /**
     * Unlike its neighbours, it names the call by a String callId rather than a long meetingId,
     * and answers with a StartConversationMeetingResponse.
     */
    void startVideoCall(long orgId, String callId, Callback<StartConversationMeetingResponse> callback);

    void rejectVideoCall(long orgId, long meetingId, Callback<MeetingsUCResponse> callback);

    void raiseFlag();
    void lowerFlag(String attendeeId);
    void lowerAllFlags();
    void handleWaitingAttendee(String attendeeId, boolean accept);
    void acceptAllAttendees();
    void rejectAllAttendees();
    void muteAttendee(String attendeeId, boolean mute);
    void muteAll();
    void unmuteAll();
    void kickAttendee(String attendeeId);
    void setRole(String attendeeId, AttendeeRole role);
    void exitMeeting(String renderPointID);
}
