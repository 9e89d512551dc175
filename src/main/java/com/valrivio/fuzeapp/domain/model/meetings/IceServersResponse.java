package com.valrivio.fuzeapp.domain.model.meetings;

import h9.c_2;

/**
 * May return null when no servers were given; the array is not copied.
 */
public class IceServersResponse {
    @c_2("iceServers")
    private IceServerConfig[] mIceServerConfigs;

    public IceServerConfig[] getIceServerConfigs() {
        return this.mIceServerConfigs;
    }
}
