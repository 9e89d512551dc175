/*
 * Fluent interactor that creates a SIP account from its config. Its callback receives the SIP URI
 * both when the account connects and when it fails.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.base.Interactor;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;

/**
 * An interface that defines an Interactor to create a SIP account
 */
public interface CreateSipAccountInteractor extends Interactor {

    CreateSipAccountInteractor accountData(SipAccountConfig sipAccountConfig);

    CreateSipAccountInteractor callback(CreateSipAccountInteractor.Callback callback);

    interface Callback {
        void onAccountConnected(String sipUri);

        void onAccountFail(String sipUri);
    }
}
