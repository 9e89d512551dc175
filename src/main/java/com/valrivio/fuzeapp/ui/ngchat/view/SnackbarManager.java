package com.valrivio.fuzeapp.ui.ngchat.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/// Class used for informing the user about some action via brief animated Messages
final class SnackbarManager {
    /// Interface to include on the view to inform the user
    interface DisplayCallback {

        void show();

        void dismiss(int event);
    }


    /**
     * The only message type the handler handles; any other what returns false.
     */
    private static final int MESSAGE_TIMEOUT = 0;
    private static final int LONG_DURATION_MS = 2750;
    private static final int SHORT_DURATION_MS = 1500;

    /**
     * Holds the callback weakly so a queued message does not keep its view alive. A collected
     * callback counts as gone.
     */
    private static class CallbackRecord {
        private final WeakReference<DisplayCallback> callback;
        private int duration;

        CallbackRecord(int duration, DisplayCallback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        boolean matches(DisplayCallback callback) {
            // Identity match; null never matches, even against a collected record.
            return (callback != null && this.callback.get() == callback);
        }
    }


    // ***************************************************************************
    // Static
    // ***************************************************************************
    /// Instance of the manager
    private static SnackbarManager instance;


    static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }


    // ***************************************************************************
    // Vars
    // ***************************************************************************

    private final Object lock;
    private final Handler handler;
    private CallbackRecord current;
    private CallbackRecord next;

    private SnackbarManager() {
        lock = new Object();
        // On the main looper, so timeouts and the dismiss callbacks they trigger run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case MESSAGE_TIMEOUT:
                        CallbackRecord callbackRecord = (CallbackRecord) message.obj;
                        dispatchTimeout(callbackRecord);
                        return true;
                }
                return false;
            }


        });
    }


    private void dispatchTimeout(CallbackRecord record) {
        synchronized (lock) {
            // A timeout for a record no longer current or next is ignored. The comparison is by
            // record identity.
            if ((current != null && current.equals(record)) ||
                    (next != null && next.equals(record))) {
                dispatchDismiss(record, StatusBannerView.Callback.DISMISS_EVENT_TIMEOUT);
            }
        }
    }

    /**
     * Returns false when the callback was collected; callers then treat the slot as empty.
     */
    private boolean dispatchDismiss(CallbackRecord record, int event) {
        final DisplayCallback callback = record.callback.get();
        if (callback != null) {
            callback.dismiss(event);
            return true;
        } else {
            return false;
        }
    }


    private boolean isCurrent(DisplayCallback callback) {
        return current != null && current.matches(callback);
    }

    private boolean isNext(DisplayCallback callback) {
        return next != null && next.matches(callback);
    }

    /**
     * Schedules the dismissal after the record's own duration, or after the short or long default.
     * An indefinite duration gets no timeout.
     */
    private void scheduleTimeout(CallbackRecord record) {
        // Duration codes: -2 indefinite, -1 short (1500 ms), positive values used as ms, anything
        // else long. For example, 0 gives 2750 ms.
        if (record.duration == StatusBannerView.LENGTH_INDEFINITE) {
            // If we're set to indefinite, we don't want to set a timeout
            return;
        }

        final int durationMs;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == StatusBannerView.LENGTH_SHORT) {
            durationMs = SHORT_DURATION_MS;
        } else {
            durationMs = LONG_DURATION_MS;
        }

        // The record is the message token, so its pending timeout is dropped and a reschedule
        // never fires twice.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MESSAGE_TIMEOUT, record), durationMs);
    }

    /**
     * Shows next message queued
     */
    private void showNext() {
        if (next != null) {
            current = next;
            next = null;

            // next is cleared before showing. If the callback was collected, current stays null
            // and nothing is shown.
            final DisplayCallback callback = current.callback.get();

            if (callback != null) {
                callback.show();
            } else {
                // The callback doesn't exist any more, clear out the snackbar
                current = null;
            }
        }
    }

    /**
     * Only asks the view to dismiss; state changes wait for onDismissed.
     */
    public void dismiss(DisplayCallback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                final CallbackRecord callbackRecord = current;
                dispatchDismiss(callbackRecord, event);
            } else if (isNext(callback)) {
                final CallbackRecord callbackRecord = next;
                dispatchDismiss(callbackRecord, event);
            }
        }
    }

    /**
     * Shows next message in queue when the current one has been removed
     */
    public void onDismissed(DisplayCallback callback) {
        // Ignored unless the callback is current, so a dismissed queued view does not advance the
        // queue.
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Clear the current Snackbar, since it has been dismissed
                current = null;
                // And finally, show the next message if we have it
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    /**
     * Restarts the full duration, and only for the current message.
     */
    public void restartTimeout(DisplayCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    /**
     * Queues a message as the next one to be displayed and dismisses the current one
     */
    public void enqueue(int duration, DisplayCallback callback) {
        // A new callback replaces any queued next, which is then never shown. The current one is
        // asked to leave with event 3; the next one appears on its onDismissed. With no current,
        // or a collected one, next shows immediately.
        synchronized (lock) {
            if (isCurrent(callback)) {
                // If we are already showing this Snackbar, update the
                // duration and reset the timeout
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            } else if (isNext(callback)) {
                // If we are already queued up to show this Snackbar, update the duration
                next.duration = duration;
            } else {
                // Otherwise, create a new record and set it as the next one to be displayed
                next = new CallbackRecord(duration, callback);
            }
            if (current == null || !dispatchDismiss(current, StatusBannerView.Callback.DISMISS_EVENT_CONSECUTIVE)) {
                // No current view could be dismissed
                current = null;
                // Immediately show the next Snackbar
                showNext();
            }
        }
    }
}
