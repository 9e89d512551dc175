/*
 * Otto Bus whose post, register and unregister always reach the base Bus on the main thread. The
 * no-arg Bus constructor enforces the main thread, so calls from elsewhere are queued on a Handler
 * bound to the main looper. Such calls return before the work happens, and runnables from one
 * thread run in the order they were queued.
 */
package com.valrivio.fuzeapp.data.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void post(final Object event) {
        // myLooper() is null on a thread without a looper, so that case also takes the handler
        // path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // The event is captured by the runnable and delivered later on the main thread, after
            // this method has already returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }

    @Override
    public void register(final Object listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.register(listener);
        } else {
            // Until this runnable runs, the listener is not registered, so events posted in the
            // meantime do not reach it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.register(listener);
                }
            });
        }
    }

    @Override
    public void unregister(final Object listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.unregister(listener);
        } else {
            // A deferred unregister still lets events already queued ahead of it reach the
            // listener.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.unregister(listener);
                }
            });
        }
    }
}
