/*
 * Offers to send diagnostic logs when the user shakes the device. A single companion instance
 * follows the resumed activity through application lifecycle callbacks installed by register, and
 * holds the accelerometer registration and a weak reference to that activity as its shared state.
 * A shake above 2.7 g shows a dialog. Accepting it runs CollectLogsTask, whose result triggers a
 * screenshot of the activity window, after which the log attachments and the screenshot are handed
 * to a send-multiple chooser. Each step after the dialog reads the activity through the weak
 * reference, so once it is released the activity-bound parts are skipped.
 */
package com.valrivio.fuzeapp.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.util.AppLayerUtils
import com.valrivio.fuzeapp.data.util.SystemUtils
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.math.sqrt

/**
 * activityRef is replaced on every resume and cleared on release, so it holds only the most
 * recently resumed activity, or nothing.
 */
class ShakerLogs(
    private var activityRef: WeakReference<Activity>
) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    /**
     * Time of the last accepted shake, used for the 500 ms debounce in onSensorChanged; the
     * starting zero lets the first shake through.
     */
    private var lastShakeTimeMillis: Long = 0

    /**
     * Nothing is shown when the activity has been collected or released; the OK action starts log
     * collection through the companion.
     */
    private fun showSendLogsDialog() {
        activityRef.get()?.let {
            FuzeMaterialDialog.with(activityRef.get())
                .setMessage("Shake detected. Send logs?")
                .setOnOkListener { startCollectLogs(this@ShakerLogs) }
                .show()
        }
    }

    /**
     * Unregisters the sensor listener and drops the activity reference if the given activity
     * is the one this instance currently holds
     */
    internal fun releaseIfNotCurrent(activity: Activity?) {
        val current: Activity? = activityRef.get()
        // Activities are compared by identity, so only the held instance releases the listener.
        if (current != null && current === activity) {
            sensorManager?.unregisterListener(this)
            sensorManager = null
            activityRef = WeakReference<Activity>(null)
        }
    }

    internal fun registerSensor(activity: Activity) {
        // Drops any earlier registration of this listener before switching to the newly resumed
        // activity, so sensor events are not delivered to it twice.
        sensorManager?.unregisterListener(this)
        activityRef = WeakReference(activity)
        sensorManager = activityRef.get()?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensorManager?.apply {
            registerListener(
                this@ShakerLogs,
                getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    /**
     * Builds a send-multiple intent with a plain-text type, a fixed recipient, a subject holding
     * the localized title plus the app version with code, the localized body, and every URI in
     * list as a stream. NEW_TASK is added, and the chooser is started for a result through the
     * held activity, so nothing is launched once that activity is gone.
     */
    internal fun shareLogs(list: List<Uri>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {

            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            type = "text/plain"

            val emailRecpt = arrayOf("androiddev@app.example")
            putExtra(Intent.EXTRA_EMAIL, emailRecpt)

            putExtra(
                Intent.EXTRA_SUBJECT,
                "[APP ANDROID] " + activityRef.get()?.getString(R.string.collector_logs_email_title) + " " + SystemUtils.getVersionNameWithCode()
            )

            putExtra(Intent.EXTRA_TEXT, activityRef.get()?.getString(R.string.collector_logs_email_body))

            val fileUris = ArrayList(list)
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
        }

        activityRef.get()?.startActivityForResult(
            Intent.createChooser(intent, activityRef.get()?.getString(R.string.chooser_title)),
            123
        )
    }

    /**
     * Use [android.view.PixelCopy] to grab a screenshot from the current activity window,
     * falling back to the view's drawing cache before Oreo
     */
    private fun takeScreenshot(callback: ScreenshotCallback) {
        // Requires a live activity: if it was released before the log task finished, the callback
        // runs without a screenshot.
        val activity = activityRef.get() ?: return callback.onScreenShotDone()

        // The root view of the content view spans the whole window, so the capture includes the
        // decor. The file goes under the app cache path and is overwritten on each capture.
        val rootView = activity.findViewById<View>(android.R.id.content)!!.rootView
        val settingsFile = File(AppLayerUtils.getCachePath(activityRef.get()), "Screenshot.png")
        // From Oreo the copy is asynchronous: PixelCopy fills a bitmap sized to the root view from
        // the window region at the view's window position, and saveScreenshot runs on the Handler
        // of the calling thread once the copy finishes.
        if (SdkUtils.hasOreo()) {
            val finalScreenshot = Bitmap.createBitmap(
                rootView.width,
                rootView.height, Bitmap.Config.ARGB_8888
            )
            val viewLocationInWindow = IntArray(2)
            rootView.getLocationInWindow(viewLocationInWindow)
            try {
                PixelCopy.request(
                    activityRef.get()!!.window,
                    Rect(
                        viewLocationInWindow[0],
                        viewLocationInWindow[1],
                        viewLocationInWindow[0] + rootView.width,
                        viewLocationInWindow[1] + rootView.height
                    ),
                    finalScreenshot, { copyResult: Int ->
                        saveScreenshot(settingsFile, callback, finalScreenshot, copyResult)
                    },
                    Handler()
                )
            } catch (e: IllegalArgumentException) {
                // PixelCopy may throw IllegalArgumentException, make sure to handle it
                e.printStackTrace()
                callback.onScreenShotDone()
            }
        } else {
            // Before Oreo the drawing cache is enabled only long enough to copy it into a new
            // bitmap. The callback then runs synchronously after the PNG write, whether or not the
            // write failed.
            rootView.isDrawingCacheEnabled = true
            rootView.buildDrawingCache()
            val bm: Bitmap? = Bitmap.createBitmap(rootView.drawingCache)
            rootView.isDrawingCacheEnabled = false
            try {
                FileOutputStream(settingsFile).use { out ->
                    bm?.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            callback.onScreenShotDone()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Ignore null events
        event ?: return
        // Each axis is divided by standard gravity, so the magnitude is in g.
        val x = event.values[0] / SensorManager.GRAVITY_EARTH
        val y = event.values[1] / SensorManager.GRAVITY_EARTH
        val z = event.values[2] / SensorManager.GRAVITY_EARTH
        val gForce = sqrt(x * x + y * y + z * z)
        // Example: readings of (20, 15, 9.81) m/s² give about (2.04, 1.53, 1.0) g and a magnitude
        // near 2.74, which exceeds the threshold.
        if (gForce > 2.7f) {
            // gForce will be close to 1 when there is no movement.
            val now = System.currentTimeMillis()
            // ignore shake events too close to each other (500ms)
            if (lastShakeTimeMillis + 500 > now) {
                return
            }
            // Only accepted shakes move the timestamp, so a continuous shake triggers at most once
            // every 500 ms. For example, with the last shake at 1000, an event at 1400 is dropped
            // and one at 1500 is accepted.
            lastShakeTimeMillis = now
            // showing dialog
            showSendLogsDialog()
        }
    }

    companion object {
        /**
         * Starts with an empty reference and only tracks an activity after register installs the
         * lifecycle callbacks and an activity resumes.
         */
        private val instance = ShakerLogs(WeakReference<Activity>(null))

        @JvmStatic
        fun register() {
            FuzeApplication.getApplication()
                .registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
                    override fun onActivityStarted(activity: Activity) {}
                    override fun onActivityPaused(activity: Activity) {}
                    // Resume moves the listener to the foreground activity. Stop releases it only
                    // when the stopped activity is still the held one, so a stop that arrives
                    // after the next activity has resumed leaves the new registration in place.
                    override fun onActivityResumed(activity: Activity) {
                        instance.registerSensor(activity)
                    }
                    override fun onActivityStopped(activity: Activity) {
                        instance.releaseIfNotCurrent(activity)
                    }
                    override fun onActivitySaveInstanceState(
                        activity: Activity,
                        outState: Bundle
                    ) {
                    }

                    override fun onActivityDestroyed(activity: Activity) {}
                })
        }

        private fun startCollectLogs(logs: ShakerLogs) {
            // The task receives the activity held when OK is pressed, which is null if it has
            // already been released.
            logs.CollectLogsTask(logs.activityRef.get()).execute()
        }

        private fun saveScreenshot(
            settingsFile: File,
            callback: ScreenshotCallback,
            finalScreenshot: Bitmap?,
            copyResult: Int
        ) {
            // On a failed copy nothing is saved, but the callback still runs so logs are shared.
            if (copyResult == PixelCopy.SUCCESS) {
                try {
                    FileOutputStream(settingsFile).use { out ->
                        finalScreenshot?.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            callback.onScreenShotDone()
        }
    }

    inner class CollectLogsTask(sendLogActivityParam: Activity?) :
        CollectLogTask(sendLogActivityParam) {
        /**
         * Sharing waits for the screenshot callback, so the screenshot URI follows the log
         * attachments, and the progress dialog is dismissed only after the chooser has been
         * requested.
         */
        override fun onPostExecute(logs: CollectLogTask.Logs?) {
            val shakerLogs = this@ShakerLogs
            val task = this
            takeScreenshot(object : ScreenshotCallback {
                override fun onScreenShotDone() {
                    // A null result passes a null settings file to getAttachmentURI. The
                    // screenshot URI is built from the provider prefix and the same fixed file
                    // name that takeScreenshot writes.
                    val attachmentURI = task.getAttachmentURI(logs?.settingsFile)
                    shakerLogs.shareLogs(
                        attachmentURI + Uri.parse(
                            CollectLogTask.CONTENT_PROVIDER_PREFIX + "Screenshot.png"
                        )
                    )
                    task.dismissProgressDialog()
                }
            })
        }
    }

    /**
     * Lets the asynchronous and synchronous screenshot paths report completion the same way; each
     * branch of takeScreenshot and saveScreenshot ends by calling it once.
     */
    interface ScreenshotCallback {
        fun onScreenShotDone()
    }
}
