package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.base.Interactor;

/**
 * An interface that defines an Interactor to disconnect from the SIP server
 */
public interface DisconnectSipInteractor extends Interactor {

    DisconnectSipInteractor callback(Callback callback);

    /**
     * Own callback type; failures come through onSipDisconnectFailed, not onSipOperationFail.
     */
    interface Callback {
        void onSipDisconnected();

        void onSipDisconnectFailed();
    }
}
