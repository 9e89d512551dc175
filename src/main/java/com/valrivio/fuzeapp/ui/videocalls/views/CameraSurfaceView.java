/*
 * Shows a live preview from the front-facing camera on this SurfaceView using the
 * android.hardware.Camera API. enableCamera stores the activity and requests the CAMERA permission
 * through PermissionsManager. On grant, the view registers itself as the holder callback and calls
 * surfaceCreated directly, which opens the front camera found by getCamera, sets its display
 * orientation and starts the preview. When the permission was missing before the request, a
 * RestartMeetingDialog is also launched. In split view, onMeasure picks a supported preview size
 * and sizes the view from it, and surfaceChanged applies that size before restarting the preview;
 * stop and surfaceDestroyed release the camera.
 */
package com.valrivio.fuzeapp.ui.videocalls.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingType;
import com.valrivio.fuzeapp.ui.meetings.views.RestartMeetingDialog;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.io.IOException;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag =
            LogUtils.makeLogTag("CameraSurfaceView");

    private SurfaceHolder surfaceHolder;
    /**
     * Null whenever no camera is open; isEnabled reports exactly this.
     */
    private Camera camera;
    /**
     * Filled in surfaceCreated from the opened camera's parameters; onMeasure reads it and skips
     * size selection while it is still null.
     */
    private List<Camera.Size> supportedPreviewSizes;
    /**
     * Set by onMeasure only in split view and reset to null otherwise; surfaceChanged applies it
     * to the camera only when it is non-null.
     */
    private Camera.Size previewSize;
    /**
     * Holds this view so the anonymous permission listener, where this means the listener, can
     * register the view as the holder callback.
     */
    CameraSurfaceView surfaceView;
    private Activity activity;
    /**
     * Defaults to 90 until getCamera computes it from the front camera's sensor orientation and
     * the display rotation.
     */
    private int displayOrientation = 90;
    /**
     * Reused by onMeasure on each pass instead of allocating a new Point.
     */
    private Point displaySize = new Point();

    public CameraSurfaceView(Context context) {
        super(context);
        // Requests the camera permission with no conversation id or meeting type.
        checkCameraPermission(null, null);
    }

    public CameraSurfaceView(Context context, Camera camera) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Among sizes whose height/width ratio lies within 0.1 of h/w, keeps the one whose height is
     * closest to h; ties keep the earlier entry because the comparison is strict. If no size
     * passes the ratio test, the closest height wins regardless of ratio. Example: w=1080 and
     * h=1920 give a target of 1.778, so 1920x1080 (0.5625) and 1280x720 are both rejected; the
     * fallback then compares |1080-1920|=840 with |720-1920|=1200 and returns 1920x1080.
     */
    private Camera.Size findBestPreviewSize(List<Camera.Size> sizes, int w, int h) {
        int targetHeight = h;
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) h / w;

        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.height / size.width;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Fallback for when the ratio filter rejected every size; it yields null only when sizes
        // is empty.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }

    private void checkCameraPermission(final String conversationId, final MeetingType meetingType) {
        surfaceView = this;
        PermissionsManager permissionsManager = new PermissionsManager(activity);
        // Evaluated before the request, so on grant a true value means the user has just granted
        // the permission in this request.
        final boolean shouldInformUserAboutOverride =
                !PermissionUtils.isPermissionGranted(getContext(), Manifest.permission.CAMERA);
        permissionsManager.onRegisterPermissionListener(
                new PermissionsManager.PermissionsManagerListener() {
                    @Override
                    public void onSinglePermissionGranted(PermissionGrantedResponse response) {
                        surfaceHolder = getHolder();
                        surfaceHolder.addCallback(surfaceView);

                        // Opens the camera and starts the preview at once instead of waiting for
                        // the holder to report that the surface was created.
                        surfaceCreated(surfaceHolder);

                        if (shouldInformUserAboutOverride) {
                            showRestartMeetingDialog(conversationId);
                        }
                    }

                    // Denial leaves the camera closed, so isEnabled stays false.
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                    }

                    @Override
                    public void onMultiplePermissionsGranted(
                            List<PermissionGrantedResponse> permissionGrantedResponses) {

                    }
                });
        permissionsManager.checkPermission(Manifest.permission.CAMERA);
    }

    /**
     * Starts RestartMeetingDialog with a MeetingObject built from the conversation id and an empty
     * title under the "meetingObject" extra; activity must already be set.
     */
    private void showRestartMeetingDialog(final String conversationId) {
        Intent intent = new Intent(activity, RestartMeetingDialog.class);
        String leaveMeetingTitle = "";
        intent.putExtra("meetingObject", MeetingObject.build(conversationId, leaveMeetingTitle));
        activity.startActivity(intent);
    }

    /**
     * Walks the camera ids and opens the first front-facing camera, computing displayOrientation
     * just before opening it; back cameras are skipped. A RuntimeException inside the try is
     * logged and the loop moves on to the next id. Returns null when no front camera opens.
     */
    private Camera getCamera() {

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);

            try {
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                int degrees = 0;
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }

                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Adds the display rotation to the sensor orientation, then mirrors the sum
                    // for the front camera. Example: sensor 270 at ROTATION_0 gives 270, then
                    // (360-270)%360 = 90; at ROTATION_90, (270+90)%360 = 0, which mirrors to 0.
                    displayOrientation = (cameraInfo.orientation + degrees) % 360;
                    displayOrientation = (360 - displayOrientation) % 360;
                    return Camera.open(i);
                }
            } catch (RuntimeException e) {
                logger.error(logTag, "Camera failed to open: " + e.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * The activity must be stored before the permission check, because PermissionsManager,
     * getCamera's rotation lookup and onMeasure all read it.
     */
    public void enableCamera(Activity activity, MeetingType meetingType, String conversationId) {
        this.activity = activity;
        checkCameraPermission(conversationId, meetingType);
    }

    @Override
    public boolean isEnabled() {
        // Overrides View.isEnabled so that it means a camera is currently open.
        return camera != null;
    }

    public boolean isPermissionGranted() {
        return PermissionUtils.isPermissionGranted(getContext(), Manifest.permission.CAMERA);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside split view, clearing previewSize makes surfaceChanged keep the camera's current
        // preview size, and the default measurement applies.
        if (!UiUtil.isSplitView(activity)) {
            previewSize = null;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Uses the full display size rather than the measure specs as the target for size
        // selection.
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
        int viewWidth = displaySize.x;
        int viewHeight = displaySize.y;
        if (supportedPreviewSizes != null) {
            previewSize = findBestPreviewSize(supportedPreviewSizes, viewWidth, viewHeight);
        }

        if (previewSize != null) {
            float ratio;
            // Takes the ratio as at least 1 whatever the preview's orientation, so the view is
            // always at least as tall as it is wide. Example: a 1920x1080 preview and a display
            // width of 1080 give a ratio of 1.7778 and a height of (int)(1080*1.7778) = 1920.
            if (previewSize.height >= previewSize.width)
                ratio = (float) previewSize.height / previewSize.width;
            else
                ratio = (float) previewSize.width / previewSize.height;

            setMeasuredDimension(viewWidth, (int) (viewWidth * ratio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Errors from stopPreview or release are swallowed, and the field is cleared either way so
     * isEnabled turns false.
     */
    public void stop() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.release();
        } catch (Exception ignore) {
        }
        camera = null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Checks the stored surfaceHolder field, not the holder argument.
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        // The preview is stopped first because the preview size cannot be changed while the
        // preview is running.
        try {
            camera.stopPreview();
        } catch (Exception ignored) {
            // Ignore: tried to stop a non-existent preview
        }

        try {
            if (previewSize != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                camera.setParameters(parameters);
            }

            // Any failure in setting parameters or restarting is only logged, so the preview can
            // stay stopped.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();

        } catch (Exception e) {
            logger.error(logTag, "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Returns without touching the camera field when no front camera could be opened.
        try {
            Camera openedCamera = getCamera();
            if (openedCamera == null) {
                return;
            }
            camera = openedCamera;

            // The orientation is applied only when DeXUtils.isDualDeXMode() is false.
            if (!DeXUtils.isDualDeXMode()) {
                camera.setDisplayOrientation(displayOrientation);
            }
            // Cached so the next onMeasure can choose a preview size that suits the display.
            supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            logger.error(logTag, "Error setting camera preview: " + e.getMessage());
        }
    }

    /**
     * Releases the camera when the surface goes away; unlike stop, exceptions here are not caught.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
