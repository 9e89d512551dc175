/*
 * Declares the presence service calls for the current user: creating, replacing and deleting
 * sessions by id, and reading or patching the presence preference. Bodies are serialized by the
 * converter of the Retrofit instance this is built with, and each answer is wrapped in
 * PresenceResponse.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.Session;
import com.valrivio.fuzeapp.domain.response.PresenceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PresenceInterface {

    @POST("entities/me/sessions")
    Call<PresenceResponse<Session>> createSession(@Body Session payload);

    /**
     * PUT sends the whole Session for the given id rather than a partial change.
     */
    @PUT("entities/me/sessions/{sessionId}")
    Call<PresenceResponse<Session>> updateSession(@Path("sessionId") String sessionId, @Body Session payload);

    @DELETE("entities/me/sessions/{sessionId}")
    Call<PresenceResponse<Session>> deleteSession(@Path("sessionId") String sessionId);

    /**
     * The merge-patch media type asks the server to change only the fields present in the body and
     * keep the rest.
     */
    @PATCH("entities/me/preference")
    @Headers({"Content-Type: application/merge-patch+json"})
    Call<PresenceResponse<Presence>> patchPreference(@Body Presence payload);

    @GET("entities/me/preference")
    Call<PresenceResponse<Presence>> getPreference();

    @GET("entities/me/presence")
    Call<PresenceResponse<Presence>> getPresence();
}
