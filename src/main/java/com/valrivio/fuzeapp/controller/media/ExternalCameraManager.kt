/*
 * Finds USB video cameras, asks the user for USB permission, opens a granted camera through the
 * UVC library and passes every captured frame to a listener, drawing a preview only when a surface
 * texture exists. start() scans the connected devices and sends permission requests whose
 * broadcast reaches mUsbReceiver. A grant registers usbMonitor, whose callbacks record the
 * attached device and open the camera on connect. connect() prepares the preview texture and asks
 * the monitor for permission on the recorded device. A detach of the recorded device runs stop(),
 * which unregisters the monitor, releases the camera and lets start() scan again.
 */
package com.valrivio.fuzeapp.controller.media

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.view.Surface

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.util.isUsbVideoCamera
import com.serenegiant.usb.DeviceFilter
import com.serenegiant.usb.USBMonitor
import com.serenegiant.usb.USBMonitor.UsbControlBlock
import com.serenegiant.usb.UVCCamera

import java.nio.ByteBuffer

import org.webrtc.SurfaceTextureHelper
import org.webrtc.EglBase

/**
 * While listener is null, every notification and frame is dropped; setListener can replace it at
 * any time.
 */
class ExternalCameraManager(private val context: Context, private var listener: ConnectListener?) {
    /**
     * Set by onAttach and cleared only by detachDevice when the device ids match; isAttached,
     * getCameraName and connect all read it.
     */
    private var attachedDevice: UsbDevice? = null
    private var camera: UVCCamera? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var previewSurface: Surface? = null
    /**
     * Becomes true only when start() finds at least one video camera, so a scan that finds none
     * can be repeated; stop() clears it.
     */
    private var started = false
    /**
     * Set true only after onConnect opened a camera, and reset by every releaseCamera call.
     */
    private var connected = false

    private val usbMonitor: USBMonitor
    private val mUsbReceiver: BroadcastReceiver

    protected val LOGGER: LogUtils = LogUtils.getInstance()
    private val logTag = LogUtils.makeLogTag(ExternalCameraManager::class.java)

    init {
        val usbFilter = IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        val permissionFilter = IntentFilter(ACTION_USB_PERMISSION)
        usbMonitor = USBMonitor(context, object : USBMonitor.OnDeviceConnectListener {
            override fun onAttach(device: UsbDevice) {
                LOGGER.info(logTag, "onAttach ${device.deviceName} id ${device.deviceId} connected and it has deviceClass: ${device.deviceClass}, subclass: ${device.deviceSubclass}")
                attachedDevice = device
                listener?.cameraAttached()
             }

            override fun onDettach(device: UsbDevice) {
                LOGGER.info(logTag, "onDettach ${device.deviceName} id ${device.deviceId} connected and it has deviceClass: ${device.deviceClass}, subclass: ${device.deviceSubclass}")
                detachDevice(device)
            }

            override fun onDisconnect(device: UsbDevice, ctrlBlock: UsbControlBlock) {
                LOGGER.info(logTag, "onDisconnect ${device.deviceName} id ${device.deviceId} connected and it has deviceClass: ${device.deviceClass}, subclass: ${device.deviceSubclass}")
                releaseCamera()
            }

            override fun onConnect(device: UsbDevice, ctrlBlock: UsbControlBlock, createNew: Boolean) {
                LOGGER.info(logTag, "onConnect ${device.deviceName} id ${device.deviceId} connected and it has deviceClass: ${device.deviceClass}, subclass: ${device.deviceSubclass}")
                // Drops any camera still open from an earlier connection before opening the new
                // one.
                releaseCamera()
                try {
                    openCamera(ctrlBlock)
                } catch (e: Exception) {
                    LOGGER.error(
                            logTag,
                            "something went wrong opening external camera",
                            e)
                }

                // camera stays null when open threw or both preview formats were rejected, so the
                // listener hears nothing and connected stays false.
                if (camera != null) {
                    listener?.cameraConnected()
                    setConnected(true)
                }
            }

            override fun onCancel(device: UsbDevice?) {
                LOGGER.info(logTag, "onCancel ${device?.deviceName} id ${device?.deviceId} connected and it has deviceClass: ${device?.deviceClass}, subclass: ${device?.deviceSubclass}")
            }
        })

        // The filters from the device_filter resource limit which devices the monitor reports.
        usbMonitor.setDeviceFilter(DeviceFilter.getDeviceFilters(context, R.xml.device_filter))

        mUsbReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED == intent.action) {
                    // A newly plugged device triggers a fresh scan, which does nothing if start()
                    // already ran successfully.
                    start()
                    return
                }
                if (ACTION_USB_PERMISSION == intent.action) {
                    synchronized(this) {
                        val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                        // Permission counts only if the broadcast says it was granted, carries a
                        // device, and UsbManager confirms it for that device.
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) &&
                                device != null && usbManager.hasPermission(device)) {
                            LOGGER.info(logTag, "Permission granted for ${device?.deviceName} id ${device?.deviceId} connected and it has deviceClass: ${device?.deviceClass}, subclass: ${device?.deviceSubclass}")
                            // registerMonitor checks isRegistered first, so several granted
                            // devices register the monitor only once.
                            registerMonitor()
                        } else {
                            LOGGER.info(logTag, "USB permission denied for device $device")
                        }
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == intent.action) {
                    synchronized(this) {
                        val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                        LOGGER.info(logTag, "ACTION_USB_DEVICE_DETACHED for ${device?.deviceName} id ${device?.deviceId} connected and it has deviceClass: ${device?.deviceClass}, subclass: ${device?.deviceSubclass}")
                        // A broadcast without a device extra is ignored.
                        device?.let { detachDevice(it) }
                    }
                }
            }
        }

        // register receiver for device attach and permission broadcasts
        context.registerReceiver(mUsbReceiver, usbFilter)
        // The same receiver is registered twice, once per filter, so both actions arrive at one
        // onReceive.
        context.registerReceiver(mUsbReceiver, permissionFilter)
    }

    private fun openCamera(ctrlBlock: UsbControlBlock) {
        releaseCamera()

        val cam = UVCCamera()

        cam.open(ctrlBlock)
        // The callback is set before the preview size, so frames go to whichever listener is
        // current when each one arrives.
        cam.setFrameCallback({ buffer -> listener?.onExternalCameraFrame(buffer) }, 4)
        try {
            // Tries 640x480 with MJPEG frames, then YUYV. If both are rejected the camera is
            // destroyed and the camera field stays null.
            cam.setPreviewSize(640, 480, UVCCamera.FRAME_FORMAT_MJPEG)
        } catch (e: IllegalArgumentException) {
            try {
                // retry with the other frame format
                cam.setPreviewSize(640, 480, UVCCamera.FRAME_FORMAT_YUYV)
            } catch (e1: IllegalArgumentException) {
                // Both formats were rejected, so the half-opened camera is destroyed and camera
                // keeps the null that releaseCamera left.
                cam.destroy()
                return
            }
        }

        val st = surfaceTexture
        // Without a texture, which means connect() has not run, the camera is stored and sends
        // frames but shows no preview; an older preview Surface is released before it is replaced.
        if (st != null) {
            previewSurface?.release()
            previewSurface = Surface(st)
            cam.setPreviewDisplay(previewSurface)
            cam.startPreview()
        }
        camera = cam
    }

    private fun detachDevice(device: UsbDevice) {
        LOGGER.info(logTag, "Detaching external camera mAttachedDevice id: ${attachedDevice?.deviceId} device id: ${device.deviceId}")
        // Only the recorded device counts, matched by id; detaching any other USB device changes
        // nothing.
        if (attachedDevice?.deviceId == device.deviceId) {
            try {
                // The listener hears about the detach first; if it throws, attachedDevice stays
                // set, stop() is skipped and only the error is logged.
                listener?.cameraDetatched()
                attachedDevice = null
                stop()
                LOGGER.info(logTag, "external camera detached")
            } catch (e: Exception) {
                LOGGER.error(logTag, "something went wrong detaching external camera", e)
            }
        }
    }

    private fun registerMonitor() {
        when (usbMonitor.isRegistered) {
            true -> {
                /** already registered, nothing to do */
            }
            false -> {
                usbMonitor.register()
            }
        }
    }

    /**
     * Locks on this instance, so the monitor callbacks, stop() and stopCamera() cannot tear down
     * the same camera at once.
     */
    @Synchronized
    private fun releaseCamera() {
        try {
            // Each teardown call runs in order, and an exception skips the remaining ones.
            camera?.apply {
                stopCapture()
                stopPreview()
                setStatusCallback(null)
                setButtonCallback(null)
                close()
                destroy()
            }
        } catch (e: Exception) {
            LOGGER.error(logTag, "release external camera failed", e)
        }
        // The fields are reset even when teardown failed, so a later open starts fresh.
        camera = null
        connected = false
    }

    fun connect() {
        // The texture is created once and kept for later connects; later calls skip creating a new
        // EglBase.
        if (surfaceTexture == null) surfaceTexture = SurfaceTextureHelper.create("FuzeSurfaceTextureHelper", EglBase.create().eglBaseContext).surfaceTexture
        // attachedDevice is null until onAttach has run for a device.
        usbMonitor.requestPermission(attachedDevice)
    }

    fun getCameraName(): String? {
        return attachedDevice?.productName
    }

    fun isAttached(): Boolean {
        return attachedDevice != null
    }

    fun isConnected(): Boolean {
        return connected
    }

    /**
     * Public, so callers can change the flag without any camera state changing.
     */
    fun setConnected(v: Boolean) {
        connected = v
    }

    fun setListener(listener: ConnectListener) {
        this.listener = listener
    }

    fun start() {
        if (started) return

        // initial check any connected devices
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // FLAG_MUTABLE lets the system add the granted flag and device extras that onReceive
        // reads; setPackage keeps the broadcast within this app.
        val permissionIntent = PendingIntent.getBroadcast(context, 0, Intent(ACTION_USB_PERMISSION).setPackage(context.packageName), PendingIntent.FLAG_MUTABLE)

        val devices = usbManager.deviceList
        for (device in devices.values) {
            LOGGER.info(logTag, "USB ${device.deviceName} id ${device.deviceId} connected and it has deviceClass: ${device.deviceClass}, subclass: ${device.deviceSubclass}")
            // Only devices for which isUsbVideoCamera returns true get a permission request, one
            // request per matching device.
            if (device.isUsbVideoCamera()) {
                started = true
                LOGGER.info(logTag, "send request permission for ${device.deviceName}")
                usbManager.requestPermission(device, permissionIntent)
            }
        }
    }

    /**
     * The monitor is unregistered first so it sends no more callbacks while the camera is
     * released; clearing started lets the next attach broadcast scan again.
     */
    fun stop() {
        usbMonitor.unregister()
        releaseCamera()
        started = false
    }

    /**
     * Unlike stop(), this releases only the camera and leaves the monitor registered and started
     * unchanged.
     */
    fun stopCamera() {
        releaseCamera()
    }

    /**
     * Frame buffers reach onExternalCameraFrame through the UVC library's callback.
     */
    interface ConnectListener {
        fun cameraAttached()
        fun cameraConnected()
        fun cameraDetatched()
        fun onExternalCameraFrame(buffer: ByteBuffer)
    }

    companion object {
        /**
         * The pending intent in start() and permissionFilter both use this action, so the two must
         * match for grants to arrive.
         */
        private const val ACTION_USB_PERMISSION = "com.valrivio.fuzeapp.USB_PERMISSION"
    }
}
