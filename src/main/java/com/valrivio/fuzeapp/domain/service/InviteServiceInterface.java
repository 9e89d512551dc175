/*
 * Creates an invitation from an InviteRequest and returns the Invitation inside FuzeResponse
 * through a Retrofit callback.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.domain.model.invite.invite.Invitation;
import com.valrivio.fuzeapp.domain.model.invite.invite.InviteRequest;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;

import retrofit2.Callback;

public interface InviteServiceInterface {
    void createInvitation(InviteRequest data, Callback<FuzeResponse<Invitation>> callback);
}
