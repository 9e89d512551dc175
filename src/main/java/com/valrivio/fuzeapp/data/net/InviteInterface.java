/*
 * Creates an invitation by posting an InviteRequest as JSON to invites and returns the Invitation
 * inside FuzeResponse through a single-use Retrofit Call.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.invite.invite.Invitation;
import com.valrivio.fuzeapp.domain.model.invite.invite.InviteRequest;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface InviteInterface {

    @Headers("Content-Type: application/json")
    @POST("invites")
    Call<FuzeResponse<Invitation>> createInvitation(@Body InviteRequest body);

}
