/*
 * Interactor that merges the given participant calls into a conference. It reports the resulting
 * CallData on success and failures through onSipOperationFail. It takes no call id, because the
 * participant list carries the calls.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

import java.util.List;

/**
 * An interface that defines an Interactor to merge a SIP call
 */
public interface MergeSipCallsInteractor extends BaseSipInteractor<MergeSipCallsInteractor, MergeSipCallsInteractor.Callback> {

    MergeSipCallsInteractor participantList(List<CallData> participantList);

    interface Callback extends BaseSipInteractorCallback {
        void onConferenceCallCreated(CallData callData);
    }
}
