/*
 * Interactor for receiving the call chosen by callId(). Success delivers a CallData, and failures
 * use the inherited onSipOperationFail.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

/**
 * An interface that defines an Interactor to receive a SIP call
 */
public interface ReceiveSipCallInteractor extends BaseSipCallInteractor<ReceiveSipCallInteractor, ReceiveSipCallInteractor.Callback> {

    interface Callback extends BaseSipInteractorCallback {
        void onReceiveCallSuccess(CallData callData);
    }
}
