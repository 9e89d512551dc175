/*
 * Turns display rotation values into device orientation states and passes each state's numeric
 * value to native code. updateDisplayRotation caches the last rotation so only changes are sent,
 * while registerClient sends OrientationUp unconditionally without touching that cache.
 */
package com.valrivio.fuzemeeting.applayer;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;

import com.valrivio.fuzemeeting.jni.orientation.IOrientationStateMonitor;
import com.valrivio.fuzemeeting.log.FuzeLogger;

public class OrientationMonitor {
    public static Context mContext = null;
    /**
     * -1 matches no rotation constant, so the first update always notifies.
     */
    private static int rotation = -1;

    private static void notifyOrientation(IOrientationStateMonitor.DeviceOrientationState deviceOrientationState) {
        // swigValue gives the numeric form the native method takes.
        onOrientationChanged(deviceOrientationState.swigValue());
    }

    static native void onOrientationChanged(long state);

    public static void registerClient() {
        // Because the cache is left alone, a later update repeating the cached rotation sends
        // nothing even if it differs from Up.
        notifyOrientation(IOrientationStateMonitor.DeviceOrientationState.OrientationUp);
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void updateDisplayRotation(int displayRotation) {
        IOrientationStateMonitor.DeviceOrientationState deviceOrientationState;
        if (rotation != displayRotation) {
            rotation = displayRotation;
            FuzeLogger.info("updateDisplayRotation(" + displayRotation + ")");
            if (displayRotation == Surface.ROTATION_0) {
                deviceOrientationState = IOrientationStateMonitor.DeviceOrientationState.OrientationUp;
            } else if (displayRotation == Surface.ROTATION_90) {
                deviceOrientationState = IOrientationStateMonitor.DeviceOrientationState.OrientationRight;
            } else if (displayRotation == Surface.ROTATION_180) {
                deviceOrientationState = IOrientationStateMonitor.DeviceOrientationState.OrientationDown;
            } else {
                deviceOrientationState = IOrientationStateMonitor.DeviceOrientationState.OrientationLeft;
            }
            notifyOrientation(deviceOrientationState);
        }
    }

    public static void updateDisplayRotation(Activity activity) {
        if (activity != null) {
            // A null activity is ignored.
            updateDisplayRotation(activity.getWindowManager().getDefaultDisplay().getRotation());
        }
    }
}
