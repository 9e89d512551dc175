/*
 * Implements camera capture through the older android.hardware.Camera API: it lists cameras and
 * their preview capabilities, and streams NV21 preview frames into VideoCaptureManager. The open
 * camera and its SurfaceTexture live in static fields, so every instance shares one active
 * capture. start fills those fields, stop releases them, and isStarted reports whether a camera is
 * held. Frame rates cross the interface in frames per second while the camera API uses
 * thousandths, so values are scaled by 1000 on the way in and out.
 */
package com.valrivio.fuzemeeting.media;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CameraCapturerLegacy implements CameraCaptureInterface {

    /**
     * Non-null only between a successful start and the next stop.
     */
    private static Camera camera;
    private static SurfaceTexture surfaceTexture;

    @Override
    public List<CameraCapturer.Capability> getCapabilities(int index) {
        List<CameraCapturer.Capability> capabilityList = new ArrayList<CameraCapturer.Capability>();
        Camera _camera = null;
        try {
            _camera = Camera.open(index);
            Camera.Parameters parameters = _camera.getParameters();

            List<Integer> formats = parameters.getSupportedPreviewFormats();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            List<int[]> fpss = parameters.getSupportedPreviewFpsRange();

            List<int[]> fpssModified = new ArrayList<int[]>();

            // Keep one range per max fps, using the highest min fps seen for it
            for (int[] fps : fpss) {
                // For example, ranges [15000,30000] and [30000,30000] collapse to one entry with
                // max 30000 and min raised to 30000.
                boolean toAddTooModifiedList = true;
                for (int[] fpsModified : fpssModified) {
                    if (fpsModified[1] == fps[1]) {
                        if (fps[0] > fpsModified[0])
                            fpsModified[0] = fps[0];
                        toAddTooModifiedList = false;
                    }
                }
                if (toAddTooModifiedList)
                    fpssModified.add(fps);
            }

            // This only logs; a null list then throws in the loop below, and the catch returns the
            // list built so far.
            if (formats == null || sizes == null)
                Log.e("CameraCapturer", "Failed to get capabilities list");

            // One capability per format, size and fps range; min is rounded up and max truncated,
            // so 7500..30000 becomes 8..30.
            for (int fmt : formats) {
                for (Camera.Size s : sizes) {
                    for (int[] fps : fpssModified) {
                        Log.i("CameraCapturer", "Camera Format: " + index + ": " + fmt + " size: " + s.width + "x" + s.height
                                + " min-sample-rate: " + Math.ceil((double) fps[0] / 1000) + " max-sampling-rate: " + fps[1] / 1000);
                        capabilityList.add(new CameraCapturer.Capability(fmt, s.width, s.height, (int) Math.ceil((double) fps[0] / 1000), fps[1] / 1000));
                    }
                }
            }

            // The camera is opened only to query it, and is released so that start can open it
            // again.
            _camera.release();
        } catch (Exception ex) {
            Log.e("CameraCapturer", "Failed to get the capabilities: " + ex.toString());
            if (_camera != null)
                _camera.release();
        }
        return capabilityList;
    }

    @Override
    public int getLocation(int index) {
        Camera.CameraInfo cam_info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, cam_info);
        return cam_info.facing;
    }

    @Override
    public int getNaturalOrientation(int index) {
        Camera.CameraInfo cam_info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, cam_info);
        return cam_info.orientation;
    }

    @Override
    public int getNumberOfCameras() {
        int numberOfDevices = Camera.getNumberOfCameras();
        Log.i("CameraCapturer", "Number of cameras: " + numberOfDevices);
        return numberOfDevices;
    }

    @Override
    public boolean isStarted() {
        return camera != null;
    }

    @Override
    public void setContext(Context context) {}

    @Override
    public int start(int index, final int width, final int height, int minFps, int maxFps) {
        Camera _camera = null;
        try {
            _camera = Camera.open(index);
            Camera.Parameters parameters = _camera.getParameters();
            parameters.setPreviewSize(width, height);
            // For example, 15..30 fps becomes 15000..30000.
            parameters.setPreviewFpsRange(minFps * 1000, maxFps * 1000);
            int previewFormat = ImageFormat.NV21;
            parameters.setPreviewFormat(previewFormat);
            _camera.setParameters(parameters);
            // The parameters are read back so frames are tagged with the format the camera
            // actually accepted.
            parameters = _camera.getParameters();
            final int pixelFormat = parameters.getPreviewFormat();
            PixelFormat pixelFormatInfo = new PixelFormat();
            PixelFormat.getPixelFormatInfo(pixelFormat, pixelFormatInfo);
            // Preview needs a target before startPreview; this texture gives one, so frames reach
            // the callback without a visible view.
            surfaceTexture = new SurfaceTexture(0);
            _camera.setPreviewTexture(surfaceTexture);
            _camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Each frame is tagged with the read-back format and the requested width and
                    // height.
                    VideoCaptureManager.INSTANCE.pushFrame(data, pixelFormat, width, height);
                }
            });
            _camera.startPreview();
            // Assigned only after preview starts, so isStarted stays false on any failure.
            camera = _camera;
        } catch (Exception ex) {
            if (_camera != null)
                _camera.release();
            // The shared texture is released only when no earlier capture holds the camera; any
            // failure returns -1.
            if (camera == null && surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            return -1;
        }
        return 0;
    }

    @Override
    public int stop() {
        // With nothing started, stop just returns 0.
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
            } catch (Exception ex) {
                // Errors here are only logged; the finally block still releases the camera and
                // texture so that a later start can reopen it.
                Log.e("CameraCapturer", "Method called after released");
            } finally {
                camera.release();
                camera = null;
                if (surfaceTexture != null)
                    surfaceTexture.release();
                surfaceTexture = null;
            }
        }
        return 0;
    }

}
