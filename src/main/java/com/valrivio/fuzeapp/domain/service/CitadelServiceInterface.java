/*
 * Declares the voicemail, device, outgoing call and ping operations. Only doPing is asynchronous,
 * through a Retrofit Callback. Every other method blocks, returns its result directly and throws
 * IOException on transport failure, so those calls must not run on a thread that cannot block.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.domain.model.citadel.outgoing.OutgoingCall;
import com.valrivio.fuzeapp.domain.model.citadel.ping.CitadelPingBody;
import com.valrivio.fuzeapp.domain.model.citadel.user.Device;
import com.valrivio.fuzeapp.domain.model.citadel.voicemail.VoicemailsHistory;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Callback;

@SuppressWarnings({"JavaDoc", "unused"})
public interface CitadelServiceInterface {
    void doPing(CitadelPingBody pingBody, Callback<FuzeResponse<Boolean>> checkBack);

    FuzeResponse<Boolean> markVoicemailUnListened(long id) throws IOException;

    FuzeResponse<Boolean> markVoicemailListened(long id) throws IOException;

    FuzeResponse<Boolean> deleteVoicemail(long id) throws IOException;

    FuzeResponse<JsonObject> getOptions() throws IOException;

    FuzeResponse<Device> auth(Device device) throws IOException;

    FuzeResponse<OutgoingCall> getAnchorNumber(String contactiveUserAnchor, String contactiveAnchor) throws IOException;

    // Returns a raw OkHttp ResponseBody, which the caller must close after reading the voicemail
    // bytes.
    ResponseBody downloadVoicemail(long anchor) throws IOException;

    // Fetches voicemail history for an anchor starting from a revision number.
    FuzeResponse<VoicemailsHistory> getVoicemailsHistoryByRevision(long anchor, int revision) throws IOException;
}
