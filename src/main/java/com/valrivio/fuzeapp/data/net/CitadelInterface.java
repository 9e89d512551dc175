/*
 * Declares Retrofit calls for per-device calling services: registration, session pings, options,
 * voicemail history and files, and anchor-number lookup. Every response is wrapped in FuzeResponse
 * except the raw voicemail download. Every method after auth addresses a device through the
 * deviceId path segment.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.citadel.outgoing.OutgoingCall;
import com.valrivio.fuzeapp.domain.model.citadel.ping.CitadelPingBody;
import com.valrivio.fuzeapp.domain.model.citadel.user.Device;
import com.valrivio.fuzeapp.domain.model.citadel.voicemail.VoicemailsHistory;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import retrofit2.Call;

public interface CitadelInterface {

    /**
     * Posts a Device as JSON and receives a Device back inside FuzeResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("users/me/devices")
    Call<FuzeResponse<Device>> auth(@Body Device device);

    @PUT("users/me/devices/{deviceId}/session")
    Call<FuzeResponse<Boolean>> doPing(@Path("deviceId") String deviceId, @Body CitadelPingBody body);

    /**
     * Options come back as an untyped JsonObject, so callers read fields by key.
     */
    @GET("users/me/devices/{deviceId}/options")
    Call<FuzeResponse<JsonObject>> getOptions(@Path("deviceId") String deviceId);

    /**
     * Incremental fetch: minRevision, sortOrder and limit go in the query string, and the two
     * primitives are always present.
     */
    @GET("users/me/devices/{deviceId}/voicemails")
    Call<FuzeResponse<VoicemailsHistory>> getVoicemailsHistoryByRevision(@Path("deviceId") String deviceId,
                                                                         @Query("minRevision") long minRevision,
                                                                         @Query("sortOrder") String sortOrder,
                                                                         @Query("limit") int limit);

    @PUT("users/me/devices/{deviceId}/voicemails/{voicemailItemId}/read")
    Call<FuzeResponse<Boolean>> markVoicemailListened(@Path("deviceId") String deviceId, @Path("voicemailItemId") long voicemailItemId);

    @PUT("users/me/devices/{deviceId}/voicemails/{voicemailItemId}/unread")
    Call<FuzeResponse<Boolean>> markVoicemailUnListened(@Path("deviceId") String deviceId, @Path("voicemailItemId") long voicemailItemId);

    @GET("users/me/devices/{deviceId}/voicemails/{voicemailItemId}/download")
    @Streaming
    Call<ResponseBody> downloadVoicemail(@Path("deviceId") String deviceId, @Path("voicemailItemId") long voicemailItemId);

    /**
     * This path ends with a slash, unlike the read and unread paths for the same item.
     */
    @DELETE("users/me/devices/{deviceId}/voicemails/{voicemailItemId}/")
    Call<FuzeResponse<Boolean>> deleteVoicemail(@Path("deviceId") String deviceId, @Path("voicemailItemId") long voicemailItemId);

    /**
     * destination is URL-encoded as a path segment, so a '/' in it is escaped; peerName is left
     * out when null.
     */
    @GET("users/me/devices/mobile/{deviceId}/anchor/{destination}")
    Call<FuzeResponse<OutgoingCall>> getAnchorPhone(@Path("deviceId") String deviceId,
                                                    @Path("destination") String destination,
                                                    @Query("peerName") String peerName);

}
