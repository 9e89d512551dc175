/*
 * Describes one client device: app name and platform, client and device ids, IMEI, phone number
 * and a push flag, each string stored and returned as given with no validation.
 */
package com.valrivio.fuzeapp.domain.model.citadel.user;

public final class Device {
    private String appName;
    private String appPlatform;
    private String clientId;
    private String deviceId;
    private String imei;
    private String phoneNumber;
    private boolean pushEnabled = false;

    public final String getAppName() {
        return this.appName;
    }

    public final String getAppPlatform() {
        return this.appPlatform;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getImei() {
        return this.imei;
    }

    /**
     * These two accessors are not marked final like the others, but the class itself is final, so
     * no subclass can override any accessor.
     */
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setImei(String imei) {
        this.imei = imei;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
