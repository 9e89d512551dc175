/*
 * Fluent contract whose callback() takes a V listener and returns U, keeping chained calls on the
 * concrete type.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.base;

import com.valrivio.fuzeapp.data.base.Interactor;

/**
 * Base interface for VOIP interactors
 */
public interface BaseSipInteractor<U extends BaseSipInteractor, V extends BaseSipInteractorCallback> extends Interactor {

    U callback(V callback);

}
