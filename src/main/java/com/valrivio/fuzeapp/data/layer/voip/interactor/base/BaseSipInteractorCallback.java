package com.valrivio.fuzeapp.data.layer.voip.interactor.base;

/**
 * Base interface for VOIP callbacks
 */
public interface BaseSipInteractorCallback {
    /**
     * Shared failure hook, called when no registered account or no matching call exists.
     */
    void onSipOperationFail();
}
