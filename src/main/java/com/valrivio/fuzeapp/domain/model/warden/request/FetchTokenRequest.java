/*
 * Request body with a user key and a password for fetching an auth token. Both fields stay null
 * until their setters are called.
 */
package com.valrivio.fuzeapp.domain.model.warden.request;

/**
 * body for get auth token from warden service
 */
public class FetchTokenRequest {
    private String userKey;
    private String password;

    public final String getUserKey() {
        return userKey;
    }

    public final String getPassword() {
        return password;
    }

    public final void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
