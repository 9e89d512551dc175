/*
 * Watches activity lifecycle callbacks to decide when the app is in the foreground, switching
 * FuzeManager to foreground mode when an activity starts and to background mode, while also
 * stopping the central service proxy, when the app leaves view. init must run with the Application
 * before getInstance returns anything but null. Going to background is held back while a call,
 * meeting or upload is active; the blocked stop is remembered in triedToStop, and the setOn*State
 * setters retry through tryGoToBackground once those activities end. A pause schedules a delayed
 * move to background that a following activity start cancels, and configuration changes are
 * ignored throughout.
 */
package com.valrivio.fuzeapp.communication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.lang.ref.WeakReference;

/*
 * Monitor the state transition of the foregrounding/ backgrounding of the app, switching FuzeManager
 * between foreground and background mode.
 */
public final class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
  private static final LogUtils log = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(ActivityLifecycleMonitor.class);

  private static ActivityLifecycleMonitor instance;
  /**
   * Static, so it is shared by the class; the constructor resets it to false.
   */
  private static boolean inForeground = false;

  /**
   * Held weakly so keeping a reference here does not stop a finished activity from being garbage
   * collected.
   */
  private WeakReference<Activity> currentActivityRef;

  /**
   * Set when a stop could not move the app to background, so a later state change knows a retry is
   * due.
   */
  private boolean triedToStop;
  private boolean onCall;
  private boolean onMeeting;
  private boolean uploading;
  private Handler handler = new Handler();
  /**
   * At most one delayed background task is tracked; each pause or start removes the previous one
   * before anything new is posted.
   */
  private Runnable pendingBackgroundTask;

  private ActivityLifecycleMonitor() {
    inForeground = false;
  }

  private boolean canGoBackground() {
    return !onCall && !onMeeting && !uploading;
  }

  private void handleDelayedPause(WeakReference activityRef) {
    // The activity may already have been collected, in which case moveToBackground receives null
    // and does nothing.
    Activity activity = (Activity) activityRef.get();
    moveToBackground(activity);
  }

  private void moveToBackground(Activity activity) {
    // The inForeground guard makes repeated calls harmless: once in background, later calls change
    // nothing until onActivityStarted sets it again.
    if (inForeground && activity != null && !activity.isChangingConfigurations()) {
      inForeground = false;
      FuzeManager.getInstance().setBackgroundMode();
      FuzeCentralServiceProxy.getInstance().stop();
    }
  }

  private void tryGoToBackground() {
    boolean canGoBackground = canGoBackground();
    boolean isInBackground =
        UiUtil.isAppIsInBackground(FuzeApplication.getContext());
    log.info(
        logTag,
        "ActivityLifecycleMonitor tryGoToBackground, canGoBackground: "
            + canGoBackground
            + " mTriedToStop: "
            + triedToStop
            + " mIsInForeground: "
            + inForeground
            + " isAppIsInBackground: "
            + isInBackground);
    // Example: the app is stopped during a call, so onActivityStopped records triedToStop; when
    // setOnCallState(false) arrives and the app is still hidden, all four checks pass and the
    // switch to background happens here.
    if (canGoBackground && triedToStop && inForeground && isInBackground) {
      FuzeManager.getInstance().setBackgroundMode();
      FuzeCentralServiceProxy.getInstance().stop();
      inForeground = false;
      triedToStop = false;
    }
  }

  public static ActivityLifecycleMonitor getInstance() {

    // Null until init has been called.
    return instance;
  }

  public static ActivityLifecycleMonitor init(Application app) {
    // Registration happens once; later calls return the same instance without registering again.
    if (null == instance) {
      instance = new ActivityLifecycleMonitor();
      app.registerActivityLifecycleCallbacks(instance);
    }

    return instance;
  }

  public Activity getCurrentActivity() {
    return null == this.currentActivityRef ? null : this.currentActivityRef.get();
  }

  public boolean isInForeground() {

    return inForeground;
  }

  public boolean isOnCallOrMeeting() {
    return onCall || onMeeting;
  }

  public boolean isOnUploading() {
    return uploading;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}

  @Override
  public void onActivityPaused(final Activity activity) {
    // Pauses during a configuration change, or while a call, meeting or upload is active, never
    // schedule a background move.
    if (!activity.isChangingConfigurations() && canGoBackground()) {
      boolean isInBackground =
          UiUtil.isAppIsInBackground(FuzeApplication.getContext());
      if (isInBackground || UiUtil.isScreenOff()) {
        if (pendingBackgroundTask != null) {
          handler.removeCallbacks(pendingBackgroundTask);
        }

        // Go to background after a short delay unless another activity starts meanwhile.
        final WeakReference weakActivity = new WeakReference<>(activity);
        pendingBackgroundTask = () -> handleDelayedPause(weakActivity);
        // Waits 1000 ms so that an activity starting in between can cancel the move in
        // onActivityStarted.
        handler.postDelayed(pendingBackgroundTask, 1000);
      }
    }
  }

  @Override
  public void onActivityResumed(final Activity activity) {
    this.currentActivityRef = new WeakReference<>(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityStarted(final Activity activity) {
    this.currentActivityRef = new WeakReference<>(activity);
    // Cancels a move to background still pending from a recent pause, e.g. when one activity
    // pauses and another starts within the delay.
    if (pendingBackgroundTask != null) {
      handler.removeCallbacks(pendingBackgroundTask);
    }
    if (!inForeground && activity != null && !activity.isChangingConfigurations()) {
      inForeground = true;
      FuzeManager.getInstance().setForegroundMode();
      // Clears any earlier blocked stop so that a later state change does not push the now-visible
      // app to background.
      triedToStop = false;
    }
  }

  @Override
  public void onActivityStopped(final Activity activity) {
    // When background is allowed and the app is hidden or the screen is off, the move happens at
    // once and any delayed task is dropped; otherwise, including when the app is still visible,
    // the stop is recorded for a later retry.
    if (canGoBackground()
        && (UiUtil.isAppIsInBackground(FuzeApplication.getContext()) || UiUtil.isScreenOff())) {
      if (pendingBackgroundTask != null) {
        handler.removeCallbacks(pendingBackgroundTask);
      }
      moveToBackground(activity);
    } else {
      triedToStop = true;
    }
  }

  /**
   * Each setter updates its flag and then retries a blocked stop, so clearing the last busy flag
   * can move the app to background immediately.
   */
  public void setOnCallState(boolean onCall) {
    this.onCall = onCall;
    tryGoToBackground();
  }

  public void setOnMeetingState(boolean onMeeting) {
    this.onMeeting = onMeeting;
    tryGoToBackground();
  }

  public void setOnUploadingState(boolean uploading) {
    this.uploading = uploading;
    tryGoToBackground();
  }
}
