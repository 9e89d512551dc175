package com.valrivio.fuzeapp.ui.welcome;

import android.preference.PreferenceManager;

import com.valrivio.fuzeapp.config.FuzeScopeDev;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.stubs.server.BackendServer;

import host.HostApplication;

/** The host application on the DEV environment, its scope pointing at a fresh back-end stand-in. */
public class DevServerApplication extends HostApplication {

    static BackendServer server;

    @Override
    public void onCreate() {
        try {
            server = new BackendServer();
            FuzeScopeDev.port = server.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("environment", GlobalSettings.Environment.DEV.name()).commit();
        super.onCreate();
    }
}
