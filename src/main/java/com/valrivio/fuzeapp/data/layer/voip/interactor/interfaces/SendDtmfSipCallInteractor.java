package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

/**
 * An interface that defines an Interactor to send DTMF codes in a SIP call
 */
public interface SendDtmfSipCallInteractor
        extends BaseSipCallInteractor<SendDtmfSipCallInteractor, SendDtmfSipCallInteractor.Callback> {

    /**
     * Returns the interactor for chaining; the codes go to the call chosen by callId(int).
     */
    SendDtmfSipCallInteractor setDtmf(String dtmfCodes);

    interface Callback extends BaseSipInteractorCallback {
        void onSendDtmfSuccess(CallData callData);
    }
}
