/*
 * Carries one app-layer action across the event bus, and sometimes a token string. The
 * one-argument constructor leaves the token null, so a subscriber must not assume every action
 * comes with one.
 */
package com.valrivio.fuzeapp.data.bus.event.applayer;

public final class AppLayerEvent {

    public enum AppLayerAction {
        APP_LAYER_LOADED,
        APP_LAYER_SIGNEDIN,
        APP_LAYER_SIGNEDOUT
    }

    private AppLayerAction appLayerAction;
    private String token;

    public AppLayerEvent(AppLayerAction appLayerAction) {
        this.appLayerAction = appLayerAction;
    }

    public AppLayerEvent(AppLayerAction appLayerAction, String token) {
        this.appLayerAction = appLayerAction;
        this.token = token;
    }

    /**
     * The getter name does not match the field name. It returns the action passed to the
     * constructor.
     */
    public AppLayerAction getFuzeAppLayerAction() {
        return appLayerAction;
    }

    public String getToken() {
        return token;
    }

}
