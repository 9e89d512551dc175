/*
 * Lets callers look up a camera by its index (capabilities, facing, orientation, count) and start
 * or stop capture; setContext supplies the Context an implementation uses for system services.
 */
package com.valrivio.fuzemeeting.media

import android.content.Context
import android.hardware.camera2.CameraAccessException

interface CameraCaptureInterface {
    fun getCapabilities(cameraIndex: Int): List<CameraCapturer.Capability>

    @Throws(CameraAccessException::class)
    fun getLocation(cameraIndex: Int): Int

    @Throws(CameraAccessException::class)
    fun getNaturalOrientation(cameraIndex: Int): Int

    @Throws(CameraAccessException::class)
    fun getNumberOfCameras(): Int

    fun isStarted(): Boolean

    fun setContext(context: Context)

    /**
     * The result is a status code: CameraCapturer returns 0 on success and -1 on a camera access
     * failure.
     */
    fun start(cameraIndex: Int, width: Int, height: Int, minFrameRate: Int, framerate: Int): Int

    fun stop(): Int
}
