/*
 * Adapts frames from ExternalCameraManager into a WebRTC VideoCapturer. The constructor registers
 * this object as the manager's listener, initialize keeps the CapturerObserver, startCapture asks
 * the manager to connect and stopCapture asks it to stop the camera. Each NV21 frame the manager
 * hands to onExternalCameraFrame is copied into a byte array, wrapped as a 640 by 480 NV21 frame
 * with rotation 0 and a monotonic timestamp, and passed to the observer.
 */
package com.valrivio.fuzeapp.controller.media;

import android.content.Context;
import android.os.SystemClock;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import org.webrtc.CapturerObserver;
import org.webrtc.NV21Buffer;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

public class ExternalVideoCapturer implements VideoCapturer, ExternalCameraManager.ConnectListener {

    ExternalCameraManager cameraManager;
    CapturerObserver observer;

    public ExternalVideoCapturer(ExternalCameraManager cameraManager) {
        this.cameraManager = cameraManager;
        cameraManager.setListener(this);
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        this.observer = capturerObserver;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void onExternalCameraFrame(ByteBuffer nv21Buffer) {
        ((Buffer) nv21Buffer).clear();
        byte[] frameBytes = new byte[nv21Buffer.remaining()];
        nv21Buffer.get(frameBytes);
        // The elapsed-realtime clock in milliseconds is scaled to nanoseconds; for example, 1500
        // ms becomes 1,500,000,000 ns.
        long timestampNS = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
        NV21Buffer buffer = new NV21Buffer(frameBytes, 640, 480, null);
        VideoFrame videoFrame = new VideoFrame(buffer, 0, timestampNS);
        // observer is assigned only in initialize, so initialize has to run before the first frame
        // arrives.
        observer.onFrameCaptured(videoFrame);

    }

    @Override
    public void cameraDetatched() {

    }

    @Override
    public void cameraAttached() {

    }

    @Override
    public void cameraConnected() {

    }


    @Override
    public void startCapture(int width, int height, int framerate) {
        cameraManager.connect();
    }

    @Override
    public void stopCapture() throws InterruptedException {
        cameraManager.stopCamera();
    }
}
