package com.valrivio.fuzeapp.config;

import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.stubs.server.BackendServer;

import host.HostApplication;

import java.io.IOException;

/**
 * The host application with the DEV environment chosen through the app's settings before the app
 * starts (the app reads the scope once, in onCreate), and the back-end stand-in serving the dev
 * scope's port. Records the environment the settings held before, for the settings test.
 */
public class DevEnvironmentApplication extends HostApplication {

    public static GlobalSettings.Environment environmentBefore;
    public static BackendServer server;

    @Override
    public void onCreate() {
        SettingManager.getInstance().init(this);
        GlobalSettings settings = SettingManager.getInstance().getGlobalSettings();
        environmentBefore = settings.getEnvironment();
        settings.setEnvironment(GlobalSettings.Environment.DEV);
        try {
            server = new BackendServer();
            FuzeScopeDev.port = server.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
