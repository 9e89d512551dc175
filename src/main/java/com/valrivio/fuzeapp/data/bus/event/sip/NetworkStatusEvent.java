/*
 * Carries a network status as a raw int. The meaning comes from the sender, and no range is
 * checked here.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

public class NetworkStatusEvent {

    private int networkStatus;

    public NetworkStatusEvent(int networkStatus){
        this.networkStatus = networkStatus;
    }

    public final int getNetworkStatus(){
        return this.networkStatus;
    }

}
