/*
 * Carries a warden grant: a token, a cacheUntil value and an authSessionId. authSessionId has a
 * getter but no setter in this class.
 */
package com.valrivio.fuzeapp.domain.model.warden;

public class Grant {

    private String authSessionId;
    private String token;
    private long cacheUntil;

    public String getAuthSessionId() {
        return authSessionId;
    }

    public final String getToken() {
        return token;
    }

    public final long getCacheUntil() {
        return cacheUntil;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setCacheUntil(long cacheUntil) {
        this.cacheUntil = cacheUntil;
    }
}
