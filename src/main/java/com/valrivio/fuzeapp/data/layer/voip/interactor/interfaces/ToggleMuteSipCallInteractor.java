package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

/**
 * An interface that defines an Interactor to toggle mute on or off a SIP call
 */
public interface ToggleMuteSipCallInteractor
        extends BaseSipCallInteractor<ToggleMuteSipCallInteractor, ToggleMuteSipCallInteractor.Callback> {

    /**
     * The state is set explicitly, not flipped: true mutes, false unmutes the call set by
     * callId(int).
     */
    ToggleMuteSipCallInteractor setMute(boolean isMute);

    interface Callback extends BaseSipInteractorCallback {
        void onToggleMuteSuccess(CallData callData);
    }
}
