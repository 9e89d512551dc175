// Stand-in for the UVCCamera library (com.serenegiant.usb), which no registry serves: only the
// members the app calls. It keeps the state of one camera (open, preview size, preview on or off);
// without a native UVC driver no frame is ever delivered.
package com.serenegiant.usb;

import android.view.Surface;

public class UVCCamera {

    public static final int FRAME_FORMAT_YUYV = 0;
    public static final int FRAME_FORMAT_MJPEG = 1;

    private USBMonitor.UsbControlBlock ctrlBlock;
    private IFrameCallback frameCallback;
    private IStatusCallback statusCallback;
    private IButtonCallback buttonCallback;
    private Surface previewSurface;
    private int previewWidth;
    private int previewHeight;
    private boolean previewing;

    public synchronized void open(USBMonitor.UsbControlBlock ctrlBlock) {
        if (ctrlBlock == null) {
            throw new IllegalArgumentException("no device to open");
        }
        this.ctrlBlock = ctrlBlock;
    }

    public synchronized void setFrameCallback(IFrameCallback callback, int pixelFormat) {
        this.frameCallback = callback;
    }

    public synchronized void setStatusCallback(IStatusCallback callback) {
        this.statusCallback = callback;
    }

    public synchronized void setButtonCallback(IButtonCallback callback) {
        this.buttonCallback = callback;
    }

    /**
     * @throws IllegalArgumentException for a closed camera, a size that is not positive or an
     *                                  unknown frame format
     */
    public synchronized void setPreviewSize(int width, int height, int frameFormat) {
        if (ctrlBlock == null || width <= 0 || height <= 0
                || (frameFormat != FRAME_FORMAT_YUYV && frameFormat != FRAME_FORMAT_MJPEG)) {
            throw new IllegalArgumentException("Failed to set preview size " + width + "x" + height
                    + " with frame format " + frameFormat);
        }
        previewWidth = width;
        previewHeight = height;
    }

    public synchronized void setPreviewDisplay(Surface surface) {
        this.previewSurface = surface;
    }

    public synchronized void startPreview() {
        if (ctrlBlock != null) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    public synchronized void stopCapture() {
        frameCallback = null;
    }

    public synchronized void close() {
        stopPreview();
        previewSurface = null;
        ctrlBlock = null;
    }

    public synchronized void destroy() {
        close();
        frameCallback = null;
        statusCallback = null;
        buttonCallback = null;
    }
}
