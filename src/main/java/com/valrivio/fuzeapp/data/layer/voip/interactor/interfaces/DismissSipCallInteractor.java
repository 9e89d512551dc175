/*
 * Interactor for dismissing the call chosen by callId(). Success delivers a CallData, and failures
 * go through the inherited onSipOperationFail.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

/**
 * An interface that defines an Interactor to dismiss a SIP call
 */
public interface DismissSipCallInteractor
        extends BaseSipCallInteractor<DismissSipCallInteractor, DismissSipCallInteractor.Callback> {

    interface Callback extends BaseSipInteractorCallback {
        void onDismissCallSuccess(CallData callData);
    }
}
