package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;

/**
 * An interface that defines an Interactor to end all SIP calls
 */
public interface EndAllSipCallsInteractor
        extends BaseSipInteractor<EndAllSipCallsInteractor, EndAllSipCallsInteractor.Callback> {

    /**
     * Extends BaseSipInteractor, not the call variant, so no call id is set; it acts on all calls.
     */
    interface Callback extends BaseSipInteractorCallback {
        void onEndAllCallsSuccess();
    }
}
