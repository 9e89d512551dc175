/*
 * Interactor for ending the call chosen by callId(). Success delivers a CallData, and failures go
 * through the inherited onSipOperationFail.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

/**
 * An interface that defines an Interactor to end a call
 */
public interface EndSipCallInteractor
        extends BaseSipCallInteractor<EndSipCallInteractor, EndSipCallInteractor.Callback> {

    interface Callback extends BaseSipInteractorCallback {
        void onEndCallSuccess(CallData callData);
    }
}
