/*
 * Client for a device backend that covers pings, voicemail history, voicemail files, anchor
 * numbers, options and device auth. Requests that pass through the interceptor from
 * buildInterceptor are checked first: the shared SettingManager must hold a Citadel account
 * config, and the token provider must return a non-empty token. The interceptor then adds the
 * common headers, attaches the stored Tipi session id, and saves any new session id the server
 * returns. A non-success response is parsed as RestError JSON and rethrown as a typed exception,
 * so callers of the synchronous methods get an exception instead of an error body. Most calls pass
 * the stored device id first; doPing is the only call that runs asynchronously.
 */
package com.valrivio.fuzeapp.data.service;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.net.CitadelInterface;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.exception.InternalServerErrorException;
import com.valrivio.fuzeapp.domain.exception.InvalidDataException;
import com.valrivio.fuzeapp.domain.exception.RestError;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.citadel.outgoing.OutgoingCall;
import com.valrivio.fuzeapp.domain.model.citadel.ping.CitadelPingBody;
import com.valrivio.fuzeapp.domain.model.citadel.user.Device;
import com.valrivio.fuzeapp.domain.model.citadel.voicemail.VoicemailsHistory;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.service.CitadelServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Callback;

public final class CitadelDataServiceInterface extends BaseDataService<CitadelInterface>
        implements CitadelServiceInterface {

    /**
     * Counted among the statuses in isUnauthorizedError, so a full-mailbox error reaches callers
     * as an UnauthorizedException rather than an invalid-data or server error.
     */
    public static final int ERROR_MAILBOX_FULL = 5018;

    /**
     * Used only to parse error bodies into RestError inside the interceptor.
     */
    private final Gson gson = new Gson();
    /**
     * Taken from the singleton when the service is built; it supplies the account config that
     * holds both the device id and the session id used on every request.
     */
    private final SettingManager settingManager = SettingManager.getInstance();

    /**
     * Package-private, so instances are created from within this package; the CitadelInterface
     * class tells BaseDataService which Retrofit interface to serve through getService.
     */
    CitadelDataServiceInterface(String host, TokenProvider tokenProvider) {
        super(host, tokenProvider, CitadelInterface.class);
    }

    @Override
    protected Interceptor buildInterceptor() {
        return this::proceedWithSessionAuth;
    }

    /**
     * Runs for each request: it checks preconditions, decorates the request, forwards it, records
     * session rotation, and maps failures. A missing manager, provider, account config or token
     * stops the request with IllegalArgumentException before anything is sent.
     */
    private Response proceedWithSessionAuth(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        if (settingManager == null || getTokenProvider() == null) {
            throw new IllegalArgumentException("Settings or Token Provider are null");
        }

        if (settingManager.getCitadelAccountConfig() == null) {
            throw new IllegalArgumentException("We don't have citadel account to begin with");
        }

        if (TextUtils.isEmpty(getTokenProvider().getToken())) {
            throw new IllegalArgumentException("We don't have token to authenticate the request");
        }

        addCommonHeaders(requestBuilder);

        // The session header is added only when a session id is stored, so a first request with no
        // session goes out without it.
        String sessionId = settingManager.getCitadelAccountConfig().getCitadelTipiSession();
        if (!TextUtils.isEmpty(sessionId)) {
            requestBuilder.addHeader("Tipi-Session-Id", sessionId);
        }

        Response response = chain.proceed(requestBuilder.build());

        // A non-empty Tipi-Session-Id in the response overwrites the stored one, so the next
        // request carries the id the server just issued.
        Headers headers = response.headers();
        if (headers != null) {
            String newSessionId = headers.get("Tipi-Session-Id");
            if (!TextUtils.isEmpty(newSessionId)) {
                SettingManager.getInstance().getCitadelAccountConfig()
                        .setCitadelTipiSession(newSessionId);
            }
        }

        // Any non-2xx response is consumed here and closed in finally. If the body is missing or
        // holds malformed JSON, the parse throws, and that exception is kept as the cause of the
        // server error thrown below.
        if (!response.isSuccessful()) {
            RestError restError = null;
            Exception exception = null;
            try {
                restError = gson.fromJson(response.body().charStream(), RestError.class);
            } catch (Exception e) {
                exception = e;
            } finally {
                response.close();
            }
            // Example: a body with status 1004 throws UnauthorizedException(code 0, status 1004);
            // status 5004 or 5012 throws InvalidDataException; status 9999 or an unparseable body
            // throws InternalServerErrorException carrying the HTTP code, e.g. 500.
            if (restError != null && isUnauthorizedError(restError.getStatus())) {
                throw new UnauthorizedException(new IOException(), 0,
                        restError.getStatus());
            } else if (restError != null && (isInvalidDataError(restError.getStatus())
                    || isMalformedRequestError(restError.getStatus()))) {
                throw new InvalidDataException(new IOException(), restError.getStatus());
            } else {
                throw new InternalServerErrorException(exception != null ? exception :
                        new IOException(), response.code());
            }
        }
        // A successful response is returned untouched, so Retrofit can still read its body.
        return response;
    }

    /**
     * Server status codes, not HTTP codes, that are treated as authentication failures.
     */
    private boolean isUnauthorizedError(int status) {
        return status == 1002 || status == 1003
                || status == 1006 || status == 1013
                || status == 1020 || status == 5011
                || status == 1004 || status == ERROR_MAILBOX_FULL;
    }

    private boolean isInvalidDataError(int status) {
        return status == 5004;
    }

    private boolean isMalformedRequestError(int status) {
        return status == 5012;
    }

    /**
     * Asynchronous; the result or failure arrives on the caller's callback.
     */
    @Override
    public void doPing(CitadelPingBody body, final Callback<FuzeResponse<Boolean>> callback) {
        getService().doPing(settingManager.getCitadelAccountConfig().getCitadelDeviceId(),
                body)
                .enqueue(callback);
    }

    /**
     * Synchronous; it sends the stored device id, the revision, a fixed "asc" string and the
     * caller's limit.
     */
    @Override
    public FuzeResponse<VoicemailsHistory> getVoicemailsHistoryByRevision(long revision,
                                                                          int limit)
            throws IOException {
        return getService().getVoicemailsHistoryByRevision(
                settingManager.getCitadelAccountConfig().getCitadelDeviceId(),
                revision, "asc", limit).execute().body();
    }

    /**
     * Returns the raw body stream, so the caller owns it and must close it after reading the
     * voicemail bytes.
     */
    @Override
    public ResponseBody downloadVoicemail(long id) throws IOException {
        return getService().downloadVoicemail(settingManager
                .getCitadelAccountConfig().getCitadelDeviceId(), id).execute().body();
    }

    @Override
    public FuzeResponse<Boolean> deleteVoicemail(long id) throws IOException {
        return getService().deleteVoicemail(settingManager
                .getCitadelAccountConfig().getCitadelDeviceId(), id).execute().body();
    }

    @Override
    public FuzeResponse<Boolean> markVoicemailListened(long id) throws IOException {
        return getService().markVoicemailListened(settingManager
                .getCitadelAccountConfig().getCitadelDeviceId(), id).execute().body();
    }

    @Override
    public FuzeResponse<Boolean> markVoicemailUnListened(long id) throws IOException {
        return getService().markVoicemailUnListened(settingManager
                .getCitadelAccountConfig().getCitadelDeviceId(), id).execute().body();
    }

    @Override
    public FuzeResponse<OutgoingCall> getAnchorNumber(String token,
                                                      String remoteParty)
            throws IOException {
        return getService()
                .getAnchorPhone(settingManager.getCitadelAccountConfig().getCitadelDeviceId(),
                        token,
                        remoteParty)
                .execute()
                .body();
    }

    @Override
    public FuzeResponse<com.google.gson.JsonObject> getOptions() throws IOException {
        return getService()
                .getOptions(settingManager.getCitadelAccountConfig().getCitadelDeviceId())
                .execute()
                .body();
    }

    /**
     * Unlike the other calls, this one sends no stored device id; the Device argument is the only
     * payload.
     */
    @Override
    public FuzeResponse<Device> auth(Device device) throws IOException {
        return getService()
                .auth(device)
                .execute()
                .body();
    }
}
