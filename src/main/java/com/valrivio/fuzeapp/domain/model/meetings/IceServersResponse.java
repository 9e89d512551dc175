/*
 * Response wrapping the iceServers array. It is null, not empty, when that key is missing.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import com.google.gson.annotations.SerializedName;

public class IceServersResponse {
    @SerializedName("iceServers")
    private IceServerConfig[] mIceServerConfigs;

    public IceServerConfig[] getIceServerConfigs() {
        return this.mIceServerConfigs;
    }
}
