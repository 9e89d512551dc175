package com.valrivio.fuzeapp.data.layer.voip.interactor.base;

import android.os.Handler;
import android.os.Looper;

import com.valrivio.fuzeapp.data.base.InteractorExecutor;
import com.valrivio.fuzeapp.data.executors.VoipExecutor;

/**
 * A base VoipInteractorExecutor class with a handler for the main thread
 */
public abstract class VoipInteractorExecutor extends InteractorExecutor {
    /**
     * The Handler is bound to the main looper, so anything posted through it runs on the UI
     * thread.
     */
    public VoipInteractorExecutor() {
        super(VoipExecutor.getInstance(), new Handler(Looper.getMainLooper()));
    }
}
