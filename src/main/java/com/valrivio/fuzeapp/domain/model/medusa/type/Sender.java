package com.valrivio.fuzeapp.domain.model.medusa.type;

import h9.c_2;

/**
 * toString returns the wire value, not the constant name. For example, NGPresenceAPI prints
 * "ngpresence-api", while valueOf("ngpresence-api") throws because valueOf matches names only.
 */
public enum Sender {
    @c_2("ngpresence-api")
    NGPresenceAPI("ngpresence-api"),
    @c_2("ngchat-v2-api")
    NGChatV2API("ngchat-v2-api"),
    @c_2("floppy")
    Floppy("floppy"),
    @c_2("core-uc")
    CoreUC("core-uc"),
    @c_2("synapse")
    Synapse("synapse");
    
    private String value;

    private Sender(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
