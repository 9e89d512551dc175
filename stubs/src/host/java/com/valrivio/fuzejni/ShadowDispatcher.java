package com.valrivio.fuzejni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni native of dispatch.Dispatcher (see FuzeJni). FuzeJni.post hands a task
 * to Dispatcher.runOnMainThread, and the main thread comes back here to run it, as the library's
 * callbacks do.
 */
@Implements(className = "com.valrivio.fuzemeeting.dispatch.Dispatcher", isInAndroidSdk = false)
public class ShadowDispatcher {

    @Implementation
    public static void dispatcherCallback(long nativeHandlerPtr, long nativeExtra) {
        FuzeJni.dispatch(nativeHandlerPtr);
    }
}
