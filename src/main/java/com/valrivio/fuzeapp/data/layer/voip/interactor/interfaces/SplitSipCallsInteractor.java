/*
 * Interactor that splits one conference call, given as CallData rather than a call id. Success
 * carries no data, and failures use onSipOperationFail.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

/**
 * An interface that defines an Interactor to split a conference SIP call
 */
public interface SplitSipCallsInteractor
        extends BaseSipInteractor<SplitSipCallsInteractor, SplitSipCallsInteractor.Callback> {

    SplitSipCallsInteractor conferenceCall(CallData conferenceCallId);

    interface Callback extends BaseSipInteractorCallback {
        void onSplitCallsSuccess();
    }
}
