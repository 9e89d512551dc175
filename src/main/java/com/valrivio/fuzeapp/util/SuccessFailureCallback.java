package com.valrivio.fuzeapp.util;

/**
 *  Callback interface for processes with response (success/failure)
 */
public interface SuccessFailureCallback {
    /**
     * Called once the process completes successfully.
     */
    void onSuccess();
    /**
     * Called when the process fails.
     */
    void onFailure();
}
