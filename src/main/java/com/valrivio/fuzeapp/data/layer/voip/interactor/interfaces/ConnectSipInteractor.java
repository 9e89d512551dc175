/*
 * Fluent interactor that takes user and SIP account settings plus a callback that reports whether
 * the SIP connection succeeded or failed. Its callback does not extend the shared failure
 * callback.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.base.Interactor;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;
import com.valrivio.fuzeapp.data.preference.UserAccountConfig;

/**
 * An interface that defines an Interactor to connect to SIP server
 */
public interface ConnectSipInteractor extends Interactor {

    ConnectSipInteractor userAccountConfig(UserAccountConfig userAccountConfig);

    ConnectSipInteractor sipAccountConfig(SipAccountConfig sipAccountConfig);

    ConnectSipInteractor callback(Callback callback);

    interface Callback {
        void onSipConnected();

        void onSipConnectFailed();
    }
}
