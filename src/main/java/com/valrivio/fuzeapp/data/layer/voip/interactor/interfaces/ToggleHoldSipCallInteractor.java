package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

/**
 * An interface that defines an Interactor to toggle hold on or off a SIP call
 */
public interface ToggleHoldSipCallInteractor
        extends BaseSipCallInteractor<ToggleHoldSipCallInteractor, ToggleHoldSipCallInteractor.Callback> {

    /**
     * The state is set explicitly, not flipped: true holds, false resumes the call set by
     * callId(int).
     */
    ToggleHoldSipCallInteractor setHold(boolean isHold);

    interface Callback extends BaseSipInteractorCallback {
        void onToggleHoldSuccess(CallData callData);
    }
}
