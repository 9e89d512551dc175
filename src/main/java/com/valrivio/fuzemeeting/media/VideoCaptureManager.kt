/*
 * Connects a camera capturer to a native video engine through static methods that native code
 * calls: it asks for the camera count, then each camera's capabilities, location and orientation,
 * then starts capture with a native handle. An extra "external" camera is added after the real
 * ones, at an index equal to the real camera count. It reports fixed values, and starting it only
 * records the handle so that frames given to pushFrame reach native code. Shared state lives in
 * this object: the capture handle, the rotation handle, the external index and the
 * external-started flag. getNumberOfCameras must run before any index-based call, because
 * EXTERNAL_CAMERA_INDEX stays 0 until then and index 0 would be treated as external.
 */
package com.valrivio.fuzemeeting.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.util.Log

/**
 * Simple helper class used as a bridge between the camera source
 * and the native SDK
 */
internal object VideoCaptureManager {
    /**
     * Built on first use, and this one instance serves every capturer call in the object.
     */
    val cameraCapturer: CameraCaptureInterface by lazy {
        CameraCapturerLegacy()
    }

    /*
     * Native functions used by this class
     */
    external fun reportCapability(
            format: Int,
            width: Int,
            height: Int,
            minFPS: Int,
            maxFPS: Int,
            nativeCaptureHandle: Long
    )

    external fun setNaturalOrientation(orientation: Int, nativeCaptureHandle: Long)
    /**
     * The default handle is read at call time, so it is whatever the latest start stored.
     */
    external fun pushFrame(
            data: ByteArray?,
            width: Int,
            height: Int,
            rotation: Int,
            nativeCaptureHandle: Long = mNativeCaptureHandle
    )

    /**
     * Set by start for both the external and the real cameras, and left unchanged by stop. It
     * stays 0 before the first start, so frames pushed then carry handle 0.
     */
    var mNativeCaptureHandle: Long = 0
    /**
     * Set only by deviceRotationCallback; while it is 0, orientation changes are not forwarded.
     */
    var mNativeRotationHandle: Long = 0

    @JvmStatic
    @Throws(CameraAccessException::class)
    fun getNumberOfCameras(): Int {
        val cameraCount = cameraCapturer.getNumberOfCameras()
        Log.i("VideoCaptureManager", "Number of cameras: $cameraCount")
        // For example, two real cameras give EXTERNAL_CAMERA_INDEX = 2 and a return of 3, so
        // indices 0 and 1 are real and 2 is external.
        EXTERNAL_CAMERA_INDEX = cameraCount
        return cameraCount + 1
    }

    @JvmStatic
    fun getCapability(cameraIndex: Int, nativeCaptureHandle: Long): Int {
        // the external camera reports fixed values
        if (cameraIndex == EXTERNAL_CAMERA_INDEX) {
            // The external camera advertises exactly one mode, NV21 640x480 at 1 to 30 fps, which
            // is why it returns 1.
            reportCapability(
                    ImageFormat.NV21,
                    640,
                    480,
                    1,
                    30,
                    nativeCaptureHandle
            )
            return 1
        } else {
            val capabilities = cameraCapturer.getCapabilities(cameraIndex)
            capabilities.forEach {
                reportCapability(it.format, it.width, it.height, it.minFPS, it.maxFPS, nativeCaptureHandle)
            }
            // Returns the number of modes reported, which is 0 when the capturer lists none.
            return capabilities.size
        }
    }

    @JvmStatic
    @Throws(CameraAccessException::class)
    fun getLocation(cameraIndex: Int): Int {
        // the external camera reports fixed values
        return if (cameraIndex == EXTERNAL_CAMERA_INDEX) 2 else cameraCapturer.getLocation(cameraIndex)
    }

    @JvmStatic
    @Throws(CameraAccessException::class)
    fun getNaturalOrientation(cameraIndex: Int): Int {
        // the external camera reports fixed values
        return if (cameraIndex == EXTERNAL_CAMERA_INDEX) 0 else cameraCapturer.getNaturalOrientation(cameraIndex)
    }

    /**
     * True from a start on the external index until the next stop.
     */
    private var externalCameraStarted = false
    @JvmField
    var EXTERNAL_CAMERA_INDEX: Int = 0

    @JvmStatic
    fun isStarted(): Boolean {
        // True while either the external camera or the real capturer is running.
        return (externalCameraStarted || cameraCapturer.isStarted())
    }

    fun setContext(context: Context) {
        cameraCapturer.setContext(context)
    }

    @JvmStatic
    fun setNaturalOrientation(orientation: Int) {
        // Uses the handle from the latest start, or 0 if start has not run yet.
        setNaturalOrientation(orientation, mNativeCaptureHandle)
    }

    /**
     * This function is supposed to be called when the orientation of the device
     * changed. The `activity` is assumed to be the root activity
     */
    @JvmStatic
    fun onDeviceOrientationChanged(activity: Activity) {
        // This is the default display's rotation constant, passed to native code unchanged.
        val currentRotation = activity.windowManager.defaultDisplay.rotation
        Log.i(
                "VideoCaptureManager",
                "onDeviceOrientationChanged = ${Integer.toString(
                        currentRotation
                )} mNativeCaptureHandle = ${java.lang.Long.toHexString(mNativeCaptureHandle)}"
        )
        // Orientation changes are dropped until native code has registered through
        // deviceRotationCallback.
        if (mNativeRotationHandle != 0L) {
            onDeviceOrientationChange(
                    currentRotation,
                    mNativeRotationHandle
            )
        }
    }

    external fun onDeviceOrientationChange(rotation: Int, handle: Long)

    @JvmStatic
    fun deviceRotationCallback(nativeCaptureHandle: Long): Int {
        Log.i(
                "VideoCaptureManager",
                "deviceRotationCallback ${java.lang.Long.toHexString(nativeCaptureHandle)}"
        )
        // Stores the handle used by onDeviceOrientationChanged and always returns 0.
        mNativeRotationHandle = nativeCaptureHandle
        return 0
    }

    @JvmStatic
    fun stop(): Int {
        // The external flag is cleared on every call, and the result is always the real capturer's
        // stop result, even if only the external camera was running.
        externalCameraStarted = false
        return cameraCapturer.stop()
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun start(
            cameraIndex: Int,
            nativeCaptureHandle: Long,
            width: Int,
            height: Int,
            minFrameRate: Int,
            framerate: Int
    ): Int {
        // The external branch ignores the size and frame rates, never touches the capturer and
        // returns 0.
        return if (cameraIndex == EXTERNAL_CAMERA_INDEX) {
            mNativeCaptureHandle = nativeCaptureHandle;
            externalCameraStarted = true
            0
        } else {
            mNativeCaptureHandle = nativeCaptureHandle;
            // The result is whatever the capturer's start returns.
            cameraCapturer.start(
                    cameraIndex, width, height, minFrameRate, framerate
            )
        }
    }

    /**
     * Overload for callers that don't pass a handle; data, which may be null, goes to native code
     * with the handle stored by start.
     */
    fun pushFrame(data: ByteArray?, width: Int, height: Int,rotation: Int) {
        pushFrame(data, width, height, rotation, mNativeCaptureHandle)
    }
}
