/*
 * Declares form-based Retrofit calls for actions inside a meeting. These cover starting a video
 * call, inviting, ringing and rejecting, and acting on attendees by id: removing, admitting or
 * rejecting, setting roles, muting and lowering flags. A further call switches the audio mode.
 * Parameters go either as single @Field values or as a caller-built map of fields, and calls with
 * no parameters post an empty request. Every call except startVideoCall answers with
 * MeetingsUCResponse.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.meetingsUC.StartConversationMeetingResponse;
import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MeetingsUCInterface {

    /**
     * The options map is form-encoded as given, and its keys must be the field names the server
     * expects, since nothing here checks them.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/meeting/startConversationMeeting")
    Call<StartConversationMeetingResponse> startVideoCall(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/meeting/invite")
    Call<MeetingsUCResponse> invite(@FieldMap Map<String, Object> options);


    /**
     * attendeeId names the attendee acted on, the same field that lowerFlag, handleAttendee,
     * setRole and muteAttendee send.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/meeting/kickAttendee")
    Call<MeetingsUCResponse> kickAttendee(@Field(value = "attendeeId") String attendeeId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path the
     * base URL has, unlike the other calls here. conferenceId goes in the query string and no form
     * body is sent.
     */
    @POST("/services/meeting/leaveMeeting")
    Call<MeetingsUCResponse> exitMeeting(@Query(value = "conferenceId") String conferenceId);

    /**
     * Sends no parameters, whereas lowerFlag names an attendee.
     */
    @POST("services/meeting/raiseFlag")
    Call<MeetingsUCResponse> raiseFlag();

    @POST("services/meeting/lowerAllFlags")
    Call<MeetingsUCResponse> lowerAllFlags();

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/meeting/lowerFlag")
    Call<MeetingsUCResponse> lowerFlag(@Field(value = "attendeeId") String attendeeId);

    /**
     * Both booleans are form-encoded as the text true or false next to attendeeId.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/meeting/handleAttendee")
    Call<MeetingsUCResponse> handleAttendee(@Field(value = "attendeeId") String attendeeId, @Field(value = "accepted") boolean isAccepted, @Field(value = "autoAdd") boolean autoAdd);

    @POST("services/meeting/acceptAllAttendees")
    Call<MeetingsUCResponse> acceptAllAttendees();

    @POST("services/meeting/rejectAllAttendees")
    Call<MeetingsUCResponse> rejectAllAttendees();


    /**
     * reject and ringing both post a caller-built field map, so the fields they carry are decided
     * by the caller.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/meeting/reject")
    Call<MeetingsUCResponse> rejectVideoCall(@FieldMap Map<String, Object> payload);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/meeting/ringing")
    Call<MeetingsUCResponse> ringingVideoCall(@FieldMap Map<String, Object> payload);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/meeting/setRole")
    Call<MeetingsUCResponse> setRole(@Field(value = "attendeeId") String attendeeId, @Field(value = "role") String role);

    /**
     * mode is sent as free text, and no set of allowed values is enforced on this side.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/audio/setAudioMode")
    Call<MeetingsUCResponse> setAudioMode(@Field(value = "mode") String mode);

    /**
     * Lives under services/audio like setAudioMode, not under services/meeting like the attendee
     * calls above.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("services/audio/muteAttendee")
    Call<MeetingsUCResponse> muteAttendee(@Field(value = "attendeeId") String attendeeId, @Field(value = "muted") boolean muted);
}
