package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.BaseSipInteractorCallback;

/**
 * An interface that defines an Interactor for adding a call to an active call
 */
public interface AddCallToACallInteractor extends BaseSipInteractor<AddCallToACallInteractor, AddCallToACallInteractor.Callback> {

    /**
     * Id of the existing call that the new call is added to.
     */
    AddCallToACallInteractor idCallToAddTo(int idCallToAddTo);

    AddCallToACallInteractor callToDial(String callToDial);

    interface Callback extends BaseSipInteractorCallback {
        /**
         * Gets both the previously active call id and the id of the call now active.
         */
        void onCallCreated(int oldActiveCallId, int newActiveCallId);
    }
}
