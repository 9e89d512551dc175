package com.valrivio.fuzeapp.data.layer.voip.interactor.base;

/**
 * Base interface for VOIP interactors that require also a CallID
 */
public interface BaseSipCallInteractor<U extends BaseSipCallInteractor, V extends BaseSipInteractorCallback>
        extends BaseSipInteractor<U, V> {

    /**
     * Returns U so setters chain on the concrete interactor type.
     */
    U callId(int callId);
}
