/*
 * Declares two kinds of presence calls: session create, update and delete return a
 * PresenceResponse directly and can throw IOException, while the preference and presence lookups
 * report through a Retrofit Callback.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.Session;
import com.valrivio.fuzeapp.domain.response.PresenceResponse;

import java.io.IOException;

import retrofit2.Callback;

public interface PresenceServiceInterface {
    PresenceResponse<Session> createSession(Session session) throws IOException;

    /**
     * updateSession and deleteSession pick the session by its platform string.
     */
    PresenceResponse<Session> updateSession(String platform, Session session) throws IOException;

    PresenceResponse<Session> deleteSession(String platform) throws IOException;

    void getPreference(Callback<PresenceResponse<Presence>> callback);

    void patchPreference(Presence status, Callback<PresenceResponse<Presence>> callback);

    void getPresence(Callback<PresenceResponse<Presence>> callback);
}
