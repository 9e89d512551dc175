/*
 * Streams frames from a Camera2 device into VideoCaptureManager as NV21 byte arrays, and answers
 * queries about each camera by its index in the system camera list. Setup runs as a callback
 * chain: start opens the camera, onOpened builds a session with a preview surface and an
 * ImageReader surface, onConfigured starts a repeating request, and each ready image is copied and
 * pushed on a background handler thread. Fields such as cameraDevice, reader and captureSession
 * are shared along this chain, and stop tears them all down together. setContext must be called
 * before anything that reaches the camera manager, which is fetched once through the weak context
 * and then cached.
 */
package com.valrivio.fuzemeeting.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.Surface
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.WeakReference

class CameraCapturer : CameraCaptureInterface {

    /**
     * Held weakly so that the capturer does not keep the Context alive.
     */
    var contextRef: WeakReference<Context>? = null

    private var surfaceTexture: SurfaceTexture? = null
    private var previewSurface: Surface? = null
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var requestBuilder: CaptureRequest.Builder? = null
    private var previewSize: Size? = null
    private var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null
    /**
     * Created in createPreviewSession with room for a single image, so each frame must be closed
     * before the next one can be acquired.
     */
    var reader: ImageReader? = null
    private var isStarted: Boolean = false
    private val logTag = "CameraCapturer"
    /**
     * Evaluated once on first use and then cached, so a later setContext does not change the
     * manager in use.
     */
    private val cameraManagerLazy = lazy {
        contextRef?.get()?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
    /**
     * These defaults apply until start overrides them; with 10 and 15, the auto-exposure target
     * range becomes [10, 15] fps.
     */
    private var width: Int = 1280
    private var height: Int = 720
    private var minFrameRate: Int = 10;
    private var frameRate: Int = 15

    data class Capability(
        val format: Int,
        val width: Int,
        val height: Int,
        val minFPS: Int,
        val maxFPS: Int
    )

    /**
     * Returns 0 once the open request is issued and -1 on CameraAccessException. isStarted becomes
     * true before onOpened arrives, so it reports a requested open rather than an opened device.
     * An index outside the camera list throws out of this method uncaught.
     */
    @SuppressLint("MissingPermission")
    override fun start(
        cameraIndex: Int,
        width: Int,
        height: Int,
        minFrameRate: Int,
        framerate: Int
    ): Int {
        this.width = width
        this.height = height
        this.minFrameRate = minFrameRate;
        this.frameRate = framerate;

        var ret = 0
        /**
         * An offscreen texture that backs the preview surface; its buffer size is set later, in
         * createPreviewSession.
         */
        surfaceTexture = SurfaceTexture(0)
        startBackgroundThread()

        /**
         * Passed to openCamera with a null handler, so these callbacks run on the looper of the
         * thread that called start.
         */
        val cbCamDeviceStateCb = object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                Log.i(logTag, "onOpened ${camera.id}")
                this@CameraCapturer.cameraDevice = camera
                // Session setup can only begin here, because it needs the opened device.
                createPreviewSession()
            }

            override fun onDisconnected(camera: CameraDevice) {
                cameraDevice?.close()
                Log.i(logTag, "onDisconnected ${camera.id}")
            }

            override fun onError(camera: CameraDevice, error: Int) {
                cameraDevice?.close()
                // Cleared so that a pending onConfigured sees null and skips the repeating
                // request.
                cameraDevice = null
                Log.e(logTag, "onError: $error")
            }
        }

        try {
            val cameraId = getCameraId(cameraIndex)
            // This is the first size the scaler lists for SurfaceTexture output; the surfaces use
            // the width and height passed to start instead.
            previewSize =
                getCameraManager().getCameraCharacteristics(cameraId)[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]!!.getOutputSizes(
                    SurfaceTexture::class.java
                )[0]
            getCameraManager().openCamera(cameraId, cbCamDeviceStateCb, null)
            isStarted = true;

        } catch (e: CameraAccessException) {
            isStarted = false
            ret = -1
        }

        return ret
    }

    /**
     * Quits the background thread first and waits for it, so no frame callback is running while
     * the reader and surfaces are released. Each release checks for null, so stop also works when
     * start failed or was never called.
     */
    override fun stop(): Int {
        stopBackgroundThread()
        try {
            cameraDevice?.close();
        } catch (e: Exception) {
            Log.e(logTag, "Method called after released");
        }

        cameraDevice = null;
        reader?.close()
        reader = null
        previewSurface?.release()
        previewSurface = null
        surfaceTexture?.release()
        surfaceTexture = null;
        isStarted = false;
        return 0
    }

    /**
     * Runs from onOpened. The session is created with both surfaces because a capture request may
     * only target surfaces the session was configured with.
     */
    private fun createPreviewSession() {

        try {

            // Prepare the image reader
            reader =
                ImageReader.newInstance(this.width, this.height, ImageFormat.YUV_420_888, 1);

            val surface: Surface;
            val surfaces: MutableList<Surface?> = mutableListOf()

            surfaceTexture?.setDefaultBufferSize(this.width, this.height)
            surface = Surface(surfaceTexture)
            previewSurface = surface

            requestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            requestBuilder?.addTarget(surface)

            surfaces.add(surface)

            surfaces.add(reader?.surface)

            cameraDevice?.createCaptureSession(
                surfaces,
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        // stop or onError may have closed the device while the session was still
                        // being configured.
                        if (cameraDevice == null) return
                        captureSession = session
                        startRepeatingRequest()
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {}
                },
                null
            )

        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    private fun getCameraManager(): CameraManager {
        return cameraManagerLazy.value
    }

    private fun getCameraId(index: Int): String {
        return getCameraManager().cameraIdList[index]
    }

    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("Camera Background").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    private fun stopBackgroundThread() {
        backgroundThread?.quitSafely()

        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs once the session is configured. It turns on automatic control, sets the fps range, adds
     * the reader as a second target, and starts the repeating request on the background handler,
     * where the frame callbacks also run.
     */
    private fun startRepeatingRequest() {
        if (null == cameraDevice) {
            Log.e(logTag, "camera closed");
        }

        requestBuilder?.set(
            CaptureRequest.CONTROL_MODE,
            CaptureRequest.CONTROL_MODE_AUTO
        );

        val range = Range(this.minFrameRate, this.frameRate);

        requestBuilder?.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);

        val onImageAvailableListener = object : ImageReader.OnImageAvailableListener {
            override fun onImageAvailable(reader: ImageReader) {
                var image: Image? = null;

                try {
                    // acquireLatestImage drops older queued frames; because the reader holds one
                    // buffer, the close in finally is what lets the next frame in.
                    image = reader.acquireLatestImage();
                    if (image == null || image.planes.count() == 0) {
                        Log.e(logTag, "invalid frame");
                        return;
                    }

                    val bytes = extractYuvBytes(image);

                    // width and height are the values given to start, not values read from the
                    // image.
                    VideoCaptureManager.pushFrame(bytes, ImageFormat.NV21, width, height);
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    image?.close();
                }
            }
        }

        requestBuilder?.addTarget(reader!!.surface);
        reader?.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);

        try {
            captureSession?.setRepeatingRequest(requestBuilder!!.build(), null, backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies all remaining bytes of plane 0 (Y), then all remaining bytes of plane 2 (V), into one
     * array; plane 1 is never read. For example, 921600 and 460799 remaining bytes give an array
     * of 1382399.
     */
    private fun extractYuvBytes(imgYUV420: Image): ByteArray {
        val plane0 = imgYUV420.planes[0]
        val plane2 = imgYUV420.planes[2]
        val buffer0 = plane0.buffer
        val buffer2 = plane2.buffer
        val buffer0_size = buffer0.remaining()
        val buffer2_size = buffer2.remaining()
        val data = ByteArray(buffer0_size + buffer2_size)
        buffer0[data, 0, buffer0_size]
        buffer2[data, buffer0_size, buffer2_size]
        return data
    }

    /**
     * Builds the cross product of output formats, their sizes and the auto-exposure fps ranges; 2
     * formats with 3 sizes each and 4 ranges give 24 entries. A missing map, missing ranges or any
     * exception returns whatever was collected so far, which may be an empty list.
     */
    override fun getCapabilities(cameraIndex: Int): List<Capability> {
        val capabilities = mutableListOf<Capability>();

        try {
            val chars = getCameraManager().getCameraCharacteristics(getCameraId(cameraIndex));
            val scalerMap = chars[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP];
            val aeFps = chars[CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES];

            if (scalerMap != null) {
                val outputFormats = scalerMap.outputFormats;

                for (format in outputFormats) {
                    val sizes = scalerMap.getOutputSizes(format);

                    for (size in sizes) {
                        if (aeFps != null) {
                            for (range in aeFps) {
                                capabilities.add(Capability(
                                    format,
                                    size.width,
                                    size.height,
                                    range.lower,
                                    range.upper
                                ));
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // do NOT throw here
        }

        return capabilities;
    }

    @Throws(CameraAccessException::class)
    override fun getLocation(cameraIndex: Int): Int {
        val chars = getCameraManager().getCameraCharacteristics(getCameraId(cameraIndex))
        // The LENS_FACING constant for the camera, or 0 when the key is absent.
        return chars.get(CameraCharacteristics.LENS_FACING) ?: 0;
    }

    @Throws(CameraAccessException::class)
    override fun getNaturalOrientation(cameraIndex: Int): Int {
        val chars = getCameraManager().getCameraCharacteristics(getCameraId(cameraIndex))
        // Sensor rotation in degrees, or 0 when the key is absent.
        return chars.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0;
    }

    @Throws(CameraAccessException::class)
    override fun getNumberOfCameras(): Int {
        return getCameraManager().getCameraIdList().size;
    }

    override fun isStarted(): Boolean {
        return isStarted;
    }

    override fun setContext(context: Context) {
        contextRef = WeakReference(context);
    }
}
