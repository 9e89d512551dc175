/*
 * Holds the description of one device as plain mutable fields: identifiers, type and model
 * strings, a display name and push-notification settings. No field is checked, so each getter
 * returns exactly what was last set. An unset deviceId reads as zero, an unset pushEnabled reads
 * as false, and unset strings read as null.
 */
package com.valrivio.fuzeapp.domain.model.contactive;

public class Device {
    private String clientId;
    private long deviceId;
    private String deviceType;
    private String itemType;
    private String model;
    private String name;
    /**
     * Stored apart from pushToken, and nothing here ties the flag to whether a token is present.
     */
    private boolean pushEnabled;
    private String pushToken;

    public final String getClientId() {
        return clientId;
    }

    public final long getDeviceId() {
        return deviceId;
    }

    public final String getDeviceType() {
        return deviceType;
    }

    public final String getItemType() {
        return itemType;
    }

    public final String getModel() {
        return model;
    }

    public final String getName() {
        return name;
    }

    public final String getPushToken() {
        return pushToken;
    }

    public final boolean isPushEnabled() {
        return pushEnabled;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public final void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
