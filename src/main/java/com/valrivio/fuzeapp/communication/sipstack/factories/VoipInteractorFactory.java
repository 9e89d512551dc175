/*
 * Hands the SIP call actions to callers as interface types, so callers depend only on the
 * interactor interfaces while the sip package supplies the executors behind them. Each of the
 * thirteen static methods builds a fresh executor with no arguments, and nothing is cached or
 * shared between calls. Any state an executor keeps therefore belongs only to the caller that
 * asked for it. The methods need no setup and can be called in any order.
 */
package com.valrivio.fuzeapp.communication.sipstack.factories;

import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.AddCallToACallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.DismissSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.EndAllSipCallsInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.EndSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.MakeSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.MergeSipCallsInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ReceiveSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SendDtmfSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SetListOfSipCallsToHoldInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SplitSipCallsInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ToggleHoldSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ToggleMuteSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.TransferSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.AddCallToACallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.DismissSipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.EndAllSipCallsInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.EndSipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.MakeSipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.MergeSipCallsInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.ReceiveSipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.SendDtmfSipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.SetListOfSipCallsToHoldInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.SplitSipCallsInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.ToggleHoldSipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.ToggleMuteSipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.sip.TransferSipCallInteractorExecutor;

/**
 * Builds the VoIP interactors: each call returns a new executor, typed by its interface.
 */
public final class VoipInteractorFactory {

    /**
     * Private so no instance is ever made; the class is only a holder of static methods.
     */
    private VoipInteractorFactory() {
    }

    /**
     * A new executor on every call, so two callers adding calls never share one object.
     */
    public static AddCallToACallInteractor createAddCallToACallInteractor() {
        return new AddCallToACallInteractorExecutor();
    }

    public static DismissSipCallInteractor createDismissSipCallInteractor() {
        return new DismissSipCallInteractorExecutor();
    }

    /**
     * A separate interactor from the single-call end below; the two types are not interchangeable
     * at the call site.
     */
    public static EndAllSipCallsInteractor createEndAllSipCallsInteractor() {
        return new EndAllSipCallsInteractorExecutor();
    }

    public static EndSipCallInteractor createEndSipCallInteractor() {
        return new EndSipCallInteractorExecutor();
    }

    /**
     * Callers keep the returned executor for as long as they need it; a later call returns a
     * different instance.
     */
    public static MakeSipCallInteractor createMakeSipCallInteractor() {
        return new MakeSipCallInteractorExecutor();
    }

    public static MergeSipCallsInteractor createMergeSipCallsInteractor() {
        return new MergeSipCallsInteractorExecutor();
    }

    public static ReceiveSipCallInteractor createReceiveSipCallInteractor() {
        return new ReceiveSipCallInteractorExecutor();
    }

    /**
     * Typed as SendDtmfSipCallInteractor, so swapping the implementation means changing only this
     * line and its import.
     */
    public static SendDtmfSipCallInteractor createSendDtmfSipCallInteractor() {
        return new SendDtmfSipCallInteractorExecutor();
    }

    /**
     * Works on a list of calls, unlike the single-call hold toggle built by
     * createToggleHoldSipCallInteractor.
     */
    public static SetListOfSipCallsToHoldInteractor createSetListOfSipCallsToHoldInteractor() {
        return new SetListOfSipCallsToHoldInteractorExecutor();
    }

    public static SplitSipCallsInteractor createSplitSipCallsInteractor() {
        return new SplitSipCallsInteractorExecutor();
    }

    public static ToggleHoldSipCallInteractor createToggleHoldSipCallInteractor() {
        return new ToggleHoldSipCallInteractorExecutor();
    }

    public static ToggleMuteSipCallInteractor createToggleMuteSipCallInteractor() {
        return new ToggleMuteSipCallInteractorExecutor();
    }

    /**
     * Like every method here, this takes no arguments, so any data the transfer needs must go to
     * the executor itself.
     */
    public static TransferSipCallInteractor createTransferSipCallInteractor() {
        return new TransferSipCallInteractorExecutor();
    }
}
