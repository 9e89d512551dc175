/*
 * Wraps the screen-capture consent flow for a fragment. startScreenCapture starts a foreground
 * notification service and asks the system for capture consent. The host fragment forwards its
 * activity result to onActivityResult, and createScreenCapturer returns a WebRTC screen capturer
 * built from the stored consent data only after consent is granted. Outcomes are reported through
 * the callback, and a decline also stops the service. setId must precede startScreenCapture for
 * the service to receive the call id.
 */
package com.valrivio.fuzeapp.ui.calls.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.util.LogUtils;

import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoCapturer;

public class FuzeScreenShareCapture {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(FuzeScreenShareCapture.class);

  /**
   * Consent data from the system dialog, kept until createScreenCapturer hands it to the WebRTC
   * capturer.
   */
  private Intent permissionData;
  /**
   * Stays 0 until a granted result arrives, and 0 is not RESULT_OK, so createScreenCapturer
   * returns null before consent.
   */
  private int resultCode;
  private int callId;
  private FuzeScreenShareCaptureCallback callback;
  private Fragment fragment;
  private boolean dex = false;

  private FuzeScreenShareCapture(Fragment fragment, FuzeScreenShareCaptureCallback callback) {
    this.fragment = fragment;
    this.callback = callback;
  }

  public static FuzeScreenShareCapture with(Fragment fragment, FuzeScreenShareCaptureCallback callback) {
    return new FuzeScreenShareCapture(fragment, callback);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public VideoCapturer createScreenCapturer() {
    // Returning null is the only signal of missing consent, so callers must check for it.
    if (resultCode != Activity.RESULT_OK) {
      logger.debug(logTag, "no permission granted");
      return null;
    }
    return new ScreenCapturerAndroid(
      permissionData, new MediaProjection.Callback() {
      @Override
      public void onStop() {
        logger.debug(logTag, "User revoked permission to capture the screen.");
      }
    });
  }

  public boolean isDex() {
    return dex;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result for any other request code also takes this decline path, firing the callback and
    // stopping the service.
    if (requestCode != 8747 || resultCode != Activity.RESULT_OK) {
      callback.onScreenShareCaptureDeclined();
      stopNotification();
      return;
    }

    this.resultCode = resultCode;
    permissionData = data;
    callback.onScreenShareCaptureReady();
  }

  public void setId(int callId) {
    this.callId = callId;
  }

  public void showNotification() {
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) return;
    Intent serviceIntent = new Intent(activity, ScreenShareForegroundService.class);
    // callId is 0 unless setId was called first.
    serviceIntent.putExtra("callid", callId);

    ContextCompat.startForegroundService(activity, serviceIntent);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void startScreenCapture() {
    startScreenCapture(false);
  }

  /**
   * dex is only recorded here for isDex; it does not change how capture is requested.
   */
  public void startScreenCapture(boolean dex) {
    this.dex = dex;
    // The notification service starts before consent is known, and onActivityResult stops it again
    // if consent is denied.
    showNotification();
    Activity activity = fragment.getActivity();
    // Falls back to the application context when the fragment is detached, though the request
    // below still goes through the fragment.
    Context context = activity != null ? activity : FuzeApplication.getApplication();
    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
      context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    fragment.startActivityForResult(
      mediaProjectionManager.createScreenCaptureIntent(), 8747);
  }

  public void stopNotification() {
    Activity activity = fragment.getActivity();
    if (activity == null) return;
    Intent stopServiceIntent = new Intent(activity, ScreenShareForegroundService.class);
    activity.stopService(stopServiceIntent);
  }

  public interface FuzeScreenShareCaptureCallback {
    void onScreenShareCaptureReady();

    void onScreenShareCaptureDeclined();
  }
}
