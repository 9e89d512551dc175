/*
 * Keeps the latest screen frame in one shared static slot and hands it to native code on request.
 * setCapturedScreenFrame overwrites the slot, and getCapturedScreenFrame passes the stored frame
 * with the caller's timestamp, returning -1 until a frame has been set.
 */
package com.valrivio.fuzemeeting.media;

public class ScreenSharingCaptureManager {

    private static ScreenCaptureFrame capturedFrame;

    public static int getCapturedScreenFrame(long timestamp) {
        if (capturedFrame != null) {
            // Repeated calls resend the same stored frame under each new timestamp.
            passCapturedFrame(capturedFrame.getData(), capturedFrame.getWidth(), capturedFrame.getHeight(), capturedFrame.getRotation(), timestamp);
            return 0;
        }

        return -1;
    }

    public static native void passCapturedFrame(byte[] data, int width, int height, int rotation, long timestamp);

    public static void setCapturedScreenFrame(byte[] data, int width, int height, int rotation) {
        if (capturedFrame == null) {
            capturedFrame = new ScreenCaptureFrame(data, width, height, rotation);
            return;
        }

        capturedFrame.setData(data);
        capturedFrame.setWidth(width);
        capturedFrame.setHeight(height);
        capturedFrame.setRotation(rotation);
    }
}
