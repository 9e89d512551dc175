/*
 * Fluent interactor that runs SIP resolution for a given account config and reports only success
 * or failure, with no result data.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces;

import com.valrivio.fuzeapp.data.base.Interactor;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;

/**
 * An interface that defines an Interactor sip resolver
 */
public interface SipResolverInteractor extends Interactor {

    SipResolverInteractor sipAccountConfig(SipAccountConfig sipConfig);

    SipResolverInteractor callback(SipResolverInteractor.Callback callback);

    interface Callback {
        void onSipResolverSuccess();

        void onSipResolverFail();
    }
}
