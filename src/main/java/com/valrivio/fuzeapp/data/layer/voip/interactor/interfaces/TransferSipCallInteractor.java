/*
 * Interactor that transfers the call chosen by callId() either to another call or to a phone
 * number. It has a setter for each kind of destination and one for the transfer type. Success
 * reports no data, and failures go through onSipOperationFail.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.enums.TransferSipCallType;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

/**
 * An interface that defines an Interactor to transfer to a specific number
 * or a specific call
 */
public interface TransferSipCallInteractor
        extends BaseSipCallInteractor<TransferSipCallInteractor, TransferSipCallInteractor.Callback> {

    TransferSipCallInteractor setDestinationPhoneNumber(String destinationPhoneNumber);

    TransferSipCallInteractor setDestinationCallData(CallData destinationCallData);

    TransferSipCallInteractor setTransferSipCallType(TransferSipCallType transferSipCallType);

    interface Callback extends BaseSipInteractorCallback {
        void onTransferCallSuccess();
    }
}
