/*
 * Ties a proximity wake lock to the fragment lifecycle. Nothing is acquired until
 * setProximitySensorEnable(true); obtainSensors then lazily creates the PowerManager and the wake
 * lock and acquires it once the fragment is added. onPause releases the lock while the screen is
 * on, onResume reacquires it, and onDestroyView drops it and briefly wakes the screen through
 * turnScreenOn. Subclasses hook around pause and resume through the pre and post methods.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class SensorFragment extends Fragment {

    public static final int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 32;

    private PowerManager powerManager;

    private PowerManager.WakeLock wakeLock;

    /**
     * False until setProximitySensorEnable(true) is called; every acquire path checks it.
     */
    private boolean proximitySensorEnabled;

    /**
     * Set in onAttach only when the host is an AppCompatActivity; otherwise it stays null, and
     * getFragmentActivity returns null as well.
     */
    private AppCompatActivity appCompatActivity;

    public SensorFragment() {
        proximitySensorEnabled = false;
    }

    @Override
    public void onDestroyView() {
        // The subclass hook runs before the lock is released and before the base view teardown.
        onSensorPreDestroyView();

        releaseWakeLock();

        super.onDestroyView();
    }

    public void onSensorPreDestroyView() {
    }

    /**
     * The screen is woken only if a held lock was actually released, but the reference is cleared
     * in every case, so the next obtainSensors builds a new lock.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            turnScreenOn();
        }
        wakeLock = null;
    }

    protected AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    public Activity getFragmentActivity() {
        return appCompatActivity;
    }

    public PowerManager.WakeLock getWakeLock() {
        return wakeLock;
    }

    public boolean isProximitySensorEnabled() {
        return proximitySensorEnabled;
    }

    @SuppressLint("InvalidWakeLockTag")
    protected final void obtainSensors() {
        // getActivity is needed for getSystemService below. Enabling before attach only sets the
        // flag; onAttach then calls this again and acquires the lock.
        if (!isAdded()) {
            return;
        }

        if (!proximitySensorEnabled) {
            return;
        }

        if (powerManager == null) {
            powerManager = (PowerManager) getActivity()
                    .getSystemService(
                            Context.POWER_SERVICE);
        }

        if (wakeLock == null && proximitySensorEnabled) {
            wakeLock = powerManager.newWakeLock(PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
        }

        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity) activity;
        }

        obtainSensors();
    }

    protected void onPostPause() {
        // Do nothing.
    }

    protected void onPostResume() {
        // Do nothing.
    }

    protected void onPrePause() {
        // Do nothing.
    }

    protected void onPreResume() {
        // Do nothing.
    }

    @Override
    public void onPause() {
        onPrePause();

        // The lock is released only while the screen is on, and the reference is kept so onResume
        // can reacquire it.
        if (proximitySensorEnabled && wakeLock != null && powerManager != null && powerManager.isScreenOn()) {
            wakeLock.release();
        }

        super.onPause();
        onPostPause();
    }

    @Override
    public void onResume() {
        onPreResume();

        if (proximitySensorEnabled && wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        super.onResume();
        onPostResume();
    }

    public void setProximitySensorEnable(boolean enable) {
        proximitySensorEnabled = enable;
        if (enable) {
            obtainSensors();
        } else {
            releaseWakeLock();
        }
    }

    /**
     * Wakes the screen by acquiring and at once releasing a bright wake lock with
     * ACQUIRE_CAUSES_WAKEUP. It does nothing unless obtainSensors has already created the
     * PowerManager.
     */
    protected final void turnScreenOn() {
        if (powerManager != null) {
            powerManager = (PowerManager) getActivity()
                    .getSystemService(
                            Context.POWER_SERVICE);
            PowerManager.WakeLock wl = powerManager
                    .newWakeLock(
                            PowerManager.ACQUIRE_CAUSES_WAKEUP
                                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                            getClass().getName());
            wl.acquire();
            wl.release();
        }
    }
}
