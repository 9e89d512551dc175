/*
 * Schedules a delayed cancel, one minute after add, of a notification by id on a Handler. The map
 * keeps at most one pending cancel per id, so add can reset the timer and remove can stop it.
 * Callers share one instance that getInstance creates lazily.
 */
package com.valrivio.fuzeapp.statusreporting.helpers;

import android.os.Handler;

import com.valrivio.fuzeapp.statusreporting.BaseNotification;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DismissFallbackHelper {

    private static DismissFallbackHelper instance;
    Handler handler;
    Map<Integer, Runnable> pendingRunnables;

    public DismissFallbackHelper() {
        // new Handler() binds to the Looper of the constructing thread, so that thread must have
        // one.
        handler = new Handler();
        pendingRunnables = new HashMap<>();
    }

    public static DismissFallbackHelper getInstance() {
        if (instance == null) {
            instance = new DismissFallbackHelper();
        }

        return instance;
    }

    public void add(int notificationId) {
        // Removing first makes a repeated add restart the one-minute timer instead of queuing two
        // cancels.
        remove(notificationId);

        Runnable dismissRunnable = new DismissRunnable(notificationId);
        pendingRunnables.put(notificationId, dismissRunnable);
        handler.postDelayed(dismissRunnable, TimeUnit.MINUTES.toMillis(1));
    }

    public void remove(int notificationId) {
        if (pendingRunnables.containsKey(notificationId)) {
            handler.removeCallbacks(pendingRunnables.get(notificationId));
            pendingRunnables.remove(notificationId);
        }
    }

    private static class DismissRunnable implements Runnable {

        private int notificationId;

        public DismissRunnable(int notificationId) {
            this.notificationId = notificationId;
        }

        @Override
        public void run() {
            // The map entry stays after this runs until remove or add is called for the same id.
            BaseNotification.cancel(notificationId);
        }
    }
}
