package com.valrivio.fuzeapp.domain.model.meetings;

import h9.c_2;

/**
 * ttl reads 0 when absent.
 */
public class IceServerConfig {
    @c_2("credential")
    private String mCredential;
    @c_2("ttl")
    private long mTTL;
    @c_2("urls")
    private String[] mUrls;
    @c_2("username")
    private String mUsername;

    public final String getCredential() {
        return this.mCredential;
    }

    public final long getTTL() {
        return this.mTTL;
    }

    /**
     * Returns the array itself; callers must not modify it in place.
     */
    public final String[] getUrls() {
        return this.mUrls;
    }

    public final String getUsername() {
        return this.mUsername;
    }
}
