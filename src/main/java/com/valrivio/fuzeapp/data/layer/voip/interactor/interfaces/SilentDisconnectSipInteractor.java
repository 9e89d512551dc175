package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.base.Interactor;

/**
 * An interface that defines an Interactor for silently disconnecting SIP server,
 * not waiting for proper SIP de-registration
 */
public interface SilentDisconnectSipInteractor extends Interactor {

    SilentDisconnectSipInteractor callback(Callback callback);

    /**
     * Same methods as DisconnectSipInteractor.Callback but a separate type, so implement the one
     * matching the interactor used.
     */
    interface Callback {
        void onSipDisconnected();

        void onSipDisconnectFailed();
    }
}
