/*
 * Declares Retrofit calls for a file upload and for meeting attendee lists. The three attendee
 * queries share one document path and differ only in the final collection name.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendeeResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import retrofit2.Call;

public interface FloppyInterface {

    @PUT
    @Headers("no-headers:true")
    Call<ResponseBody> upload(@Url String url, @Body RequestBody file);

    /**
     * tenant and instanceId are path-encoded; the response maps directly to
     * MeetingAttendeeResponse, without a wrapper.
     */
    @GET("storages/shared_objects/collections/meeting_instances/documents/tenants/{tenant}/{instanceId}/Attendees/")
    Call<MeetingAttendeeResponse> getMeetingParticipants(@Path("tenant") String tenant, @Path("instanceId") String instanceId);

    @GET("storages/shared_objects/collections/meeting_instances/documents/tenants/{tenant}/{instanceId}/WaitingAttendees/")
    Call<MeetingAttendeeResponse> getWaitingParticipants(@Path("tenant") String tenant, @Path("instanceId") String instanceId);

    @GET("storages/shared_objects/collections/meeting_instances/documents/tenants/{tenant}/{instanceId}/WebinarAttendees/")
    Call<MeetingAttendeeResponse> getWebinarParticipants(@Path("tenant") String tenant, @Path("instanceId") String instanceId);
}
