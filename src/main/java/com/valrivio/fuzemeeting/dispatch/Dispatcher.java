/*
 * Lets native code queue work onto the Android main thread: each runOnMainThread call posts a
 * Runnable that later hands both values, unchanged, to the native dispatcherCallback.
 */
package com.valrivio.fuzemeeting.dispatch;

import android.os.Handler;
import android.os.Looper;

class Dispatcher {

    private static class RunnableWithExtras implements Runnable {

        private final long nativeHandlerPtr;
        private final long nativeExtra;

        public RunnableWithExtras(long nativeHandlerPtr, long nativeExtra) {
            this.nativeHandlerPtr = nativeHandlerPtr;
            this.nativeExtra = nativeExtra;
        }

        @Override
        public void run() {
            dispatcherCallback(nativeHandlerPtr, nativeExtra);
        }
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * post.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static void runOnMainThread(long nativeHandlerPtr, long nativeExtra) {
        mainHandler.post(new RunnableWithExtras(nativeHandlerPtr, nativeExtra));
    }

    public static native void dispatcherCallback(long nativeHandlerPtr, long nativeExtra);
}
