/*
 * One ICE server entry, made of URLs, a username, a credential and a ttl. It is read-only and
 * filled from JSON through SerializedName.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import com.google.gson.annotations.SerializedName;

public class IceServerConfig {
    @SerializedName("credential")
    private String mCredential;
    @SerializedName("ttl")
    private long mTTL;
    /**
     * The urls key must be a JSON array. A lone string there makes Gson's array parsing throw.
     */
    @SerializedName("urls")
    private String[] mUrls;
    @SerializedName("username")
    private String mUsername;

    public final String getCredential() {
        return this.mCredential;
    }

    public final long getTTL() {
        return this.mTTL;
    }

    public final String[] getUrls() {
        return this.mUrls;
    }

    public final String getUsername() {
        return this.mUsername;
    }
}
