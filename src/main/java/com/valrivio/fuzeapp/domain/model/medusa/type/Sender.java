/*
 * Known sender identifiers, each bound to its wire string by SerializedName for Gson.
 */
package com.valrivio.fuzeapp.domain.model.medusa.type;

import com.google.gson.annotations.SerializedName;

public enum Sender {
    @SerializedName("ngpresence-api")
    NGPresenceAPI("ngpresence-api"),
    @SerializedName("ngchat-v2-api")
    NGChatV2API("ngchat-v2-api"),
    @SerializedName("floppy")
    Floppy("floppy"),
    @SerializedName("core-uc")
    CoreUC("core-uc"),
    @SerializedName("synapse")
    Synapse("synapse");
    
    /**
     * Holds the same text as the constant's annotation, so toString returns the wire string rather
     * than the constant name. When adding a constant, keep the constructor argument and the
     * annotation identical.
     */
    private String value;

    private Sender(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
