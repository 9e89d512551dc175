/*
 * Calls the presence REST API through the Retrofit service that BaseDataService supplies, and
 * installs an OkHttp interceptor that adds the common headers and turns every unsuccessful HTTP
 * response into an exception. The session calls run synchronously with execute and return the
 * parsed body. The presence and preference calls enqueue and report to the caller's Callback.
 * Error bodies are parsed as RestError with Gson. Statuses listed in isUnauthorizedCode become
 * UnauthorizedException, and all others become InternalServerErrorException.
 */
package com.valrivio.fuzeapp.data.service;

import com.valrivio.fuzeapp.data.net.PresenceInterface;
import com.valrivio.fuzeapp.domain.exception.InternalServerErrorException;
import com.valrivio.fuzeapp.domain.exception.RestError;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.Session;
import com.valrivio.fuzeapp.domain.response.PresenceResponse;
import com.valrivio.fuzeapp.domain.service.PresenceServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * {@link PresenceServiceInterface} implementation.
 */
final class PresenceDataService extends BaseDataService<PresenceInterface> implements PresenceServiceInterface {

    private final Gson gson;

    PresenceDataService(String domain, TokenProvider tokenProvider) {
        super(domain, tokenProvider, PresenceInterface.class);
        gson = new Gson();
    }

    /**
     * Six RestError status codes count as unauthorized. For example, 1004 gives true and 1005
     * gives false.
     */
    private boolean isUnauthorizedCode(int status) {
        switch (status) {
            case 1002:
            case 1006:
            case 1003:
            case 1004:
            case 1020:
            case 1013:
                return true;
            default:
                return false;
        }
    }

    /**
     * Headers are added before proceed, so every request through this client carries them. Only
     * non-2xx responses are inspected. Their body is consumed and closed here, so the method never
     * returns a failed response.
     */
    private Response interceptRequest(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        addCommonHeaders(requestBuilder);
        Response response = chain.proceed(requestBuilder.build());
        if (!response.isSuccessful()) {
            RestError restError = null;
            try {
                // A missing body throws a NullPointerException here, and a malformed body throws a
                // parse error. Both are caught below and rethrown as InternalServerErrorException,
                // and the finally block still closes any body.
                restError = gson.fromJson(response.body().charStream(), RestError.class);
            } catch (Exception e) {
                throw new InternalServerErrorException(e);
            } finally {
                if (response.body() != null) {
                    response.body().close();
                }
            }
            // A null RestError, as Gson returns for an empty body, counts as not unauthorized and
            // falls to the server-error branch.
            final boolean isUnauthorized = (restError != null) && isUnauthorizedCode(restError.getStatus());
            if (isUnauthorized) {
                throw new UnauthorizedException(new IOException());
            } else {
                // With no parsed error, the message falls back to an empty string.
                throw new InternalServerErrorException(new IOException(), ((restError != null) ?
                        restError.getMsg() : ""));
            }
        }
        // Successful responses pass through with their body still open so that Retrofit can
        // convert it.
        return response;
    }

    @Override
    protected final Interceptor buildInterceptor() {
        return chain -> interceptRequest(chain);
    }

    @Override
    public PresenceResponse<Session> createSession(Session sessionInfo) throws IOException {
        final Call<PresenceResponse<Session>> response = getService().createSession(sessionInfo);
        // Blocks the calling thread until the response arrives. Failed statuses never reach here
        // because the interceptor throws first.
        return response.execute().body();
    }

    @Override
    public PresenceResponse<Session> deleteSession(String sessionId) throws IOException {
        final Call<PresenceResponse<Session>> response = getService().deleteSession(sessionId);
        return response.execute().body();
    }

    @Override
    public void getPreference(Callback<PresenceResponse<Presence>> callback) {
        // Returns at once, and the result or failure is delivered later through the callback.
        getService().getPreference().enqueue(callback);
    }

    @Override
    public void getPresence(Callback<PresenceResponse<Presence>> callback) {
        getService().getPresence().enqueue(callback);
    }

    @Override
    public void patchPreference(Presence preference, Callback<PresenceResponse<Presence>> callback) {
        getService().patchPreference(preference).enqueue(callback);
    }

    @Override
    public PresenceResponse<Session> updateSession(String sessionId, Session newSessionInfo)
            throws IOException {
        final Call<PresenceResponse<Session>> response
                = getService().updateSession(sessionId, newSessionInfo);
        return response.execute().body();
    }

}
