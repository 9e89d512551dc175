package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.base.Interactor;

/**
 * An interface that defines an Interactor for shutting down SIP server
 */
public interface ShutdownSipInteractor extends Interactor {

    ShutdownSipInteractor callback(Callback callback);

    /**
     * Separate from BaseSipInteractorCallback; failure is reported as onSipShutdownFailed.
     */
    interface Callback {
        void onSipShutdown();

        void onSipShutdownFailed();
    }
}
