/*
 * Interactor for dialing a phone number together with DTMF codes. onCallDialled reports success
 * without call data. dtmfCodes() returns the concrete executor type, so any calls chained after it
 * use that class's API rather than this interface.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.MakeSipCallInteractorExecutor;

/**
 * An interface that defines an Interactor to make a SIP call
 */
public interface MakeSipCallInteractor extends BaseSipInteractor<MakeSipCallInteractor, MakeSipCallInteractor.Callback> {

    MakeSipCallInteractor phoneNumberToCall(String phoneNumber);

    MakeSipCallInteractorExecutor dtmfCodes(String dtmfCodes);

    interface Callback extends BaseSipInteractorCallback {
        void onCallDialled();
    }
}
