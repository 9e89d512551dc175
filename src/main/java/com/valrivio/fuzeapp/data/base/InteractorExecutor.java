/*
 * Abstract Runnable whose subclass supplies run(). executeInBackground submits this object to the
 * executor and postInMain posts it to the handler, so the same run() body executes on whichever
 * side the caller picks.
 */
package com.valrivio.fuzeapp.data.base;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

public abstract class InteractorExecutor implements Runnable {

    private final ExecutorService executor;
    private final Handler handler;

    public InteractorExecutor(ExecutorService executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    public final void executeInBackground() {
        executor.execute(this);
    }

    public final void postInMain() {
        handler.post(this);
    }
}
