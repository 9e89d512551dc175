package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.base.Interactor;

/**
 * An interface that defines an Interactor to delete a SIP account
 */
public interface DeleteSipAccountInteractor extends Interactor {

    /**
     * Account id in URI form; SipAccountsHolder lookups require the "sip:" prefix.
     */
    DeleteSipAccountInteractor accountIdUri(String accountIdUri);

    DeleteSipAccountInteractor callback(Callback callback);

    interface Callback {
        void onAccountDeleteSuccess(String sipUri);

        void onAccountDeleteFail(String sipUri);
    }
}
