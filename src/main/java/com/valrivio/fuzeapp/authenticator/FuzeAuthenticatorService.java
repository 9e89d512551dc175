package com.valrivio.fuzeapp.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A new authenticator is built on each bind, and its binder is handed to the system account
 * framework.
 */
public class FuzeAuthenticatorService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        FuzeAuthenticator authenticator = new FuzeAuthenticator(this);
        // attach the Auth system to the Android system
        return authenticator.getIBinder();
    }

}
