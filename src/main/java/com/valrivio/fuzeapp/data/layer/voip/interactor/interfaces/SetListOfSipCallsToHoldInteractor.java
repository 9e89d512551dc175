/*
 * Interactor that holds or resumes a list of calls, with one CallData passed alongside the list to
 * exclude. Success reports only that the batch finished, with no per-call data.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

import java.util.List;

/**
 * An interface that defines an Interactor to hold or resume a list of SIP calls
 */
public interface SetListOfSipCallsToHoldInteractor
        extends BaseSipInteractor<SetListOfSipCallsToHoldInteractor, SetListOfSipCallsToHoldInteractor.Callback> {

    SetListOfSipCallsToHoldInteractor activeCallList(
            List<CallData> activeCallList, CallData callIdToExclude);

    /**
     * true puts the calls on hold and false resumes them.
     */
    SetListOfSipCallsToHoldInteractor setHold(boolean hold);

    interface Callback extends BaseSipInteractorCallback {
        void onHoldCallsSuccess();
    }
}
