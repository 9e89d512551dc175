/*
 * Shows an extra full-screen overlay window on the device's default display while the app is in
 * dual DeX mode, and removes it again on pause. On Marshmallow and later, onResumeDeXDualMode
 * first checks the overlay permission; if it is missing, it opens the system settings screen for a
 * result, and onActivityResult goes back into the resume path once permission is granted.
 * Subclasses supply the layout resource and receive the inflated view in onViewBinded. The
 * overlayView and windowManager fields are set together and cleared together, and isEnabled
 * reports whether overlayView is non-null.
 */
package com.valrivio.fuzeapp.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.display.DisplayManager
import android.net.Uri
import android.provider.Settings
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.DeXUtils
import com.valrivio.fuzeapp.util.SdkUtils

abstract class BaseDexDualModeController(val context: Context) {

  /**
   * Does nothing below Marshmallow. The context is cast to Activity here, so it has to be one for
   * the settings screen to be started for a result.
   */
  private fun requestOverlayPermission() {
    if (!SdkUtils.hasMarshmallow()) {
      return
    }

    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
    // The package URI opens the settings screen on this app's own overlay entry.
    intent.data = Uri.parse("package:" + context.packageName)
    (context as Activity).startActivityForResult(intent, requestCode)
  }
  /**
   * Matched in onActivityResult to recognise the return from the overlay settings screen.
   */
  private val requestCode = 333

  private var overlayView: View? = null
  private var windowManager: WindowManager? = null

  /**
   * Set only after a successful addView, and pausing does not clear it.
   */
  protected var layoutInflater: LayoutInflater? = null

  val isEnabled: Boolean
    get() = overlayView != null

  abstract val layout: Int

  abstract fun onViewBinded(dexView: View)

  /**
   * Retries only for this request code with permission now granted; a denial leaves the overlay
   * off until the next resume call.
   */
  fun onActivityResult(rc: Int, result: Int, data: Intent?) {
    if (rc == requestCode && SdkUtils.hasMarshmallow() && Settings.canDrawOverlays(context)) {
      onResumeDeXDualMode()
    }
  }

  /**
   * Does nothing when no overlay is showing. Otherwise it removes the view and clears both fields,
   * so the next resume builds a fresh view.
   */
  fun onPauseDeXDualMode() {
    if (overlayView != null) {
      windowManager!!.removeView(overlayView)
      overlayView = null
      windowManager = null
    }
  }

  fun onResumeDeXDualMode() {
    // The null check stops a second resume from adding a duplicate overlay. Outside dual DeX mode
    // nothing happens.
    if (overlayView == null && DeXUtils.isDualDeXMode()) {
      if (SdkUtils.hasMarshmallow() && !Settings.canDrawOverlays(context)) {
        requestOverlayPermission()
      } else {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val defaultDisplay = displayManager.getDisplay(Display.DEFAULT_DISPLAY)

        // A context bound to the default display makes the window manager and inflater below
        // target that display.
        val displayContext = context.createDisplayContext(defaultDisplay)
        windowManager =
            displayContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The theme is set before inflation so the layout's theme attributes resolve against it.
        displayContext.setTheme(R.style.TpnTheme_Material)

        val inflater =
            displayContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(layout, null, false)
        overlayView = view

        // onViewBinded runs before ButterKnife.bind, so subclass code there cannot yet rely on
        // @BindView fields.
        onViewBinded(view)
        ButterKnife.bind(this, view)

        val params = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        params.type = 2038 // TYPE_APPLICATION_OVERLAY

        windowManager!!.addView(overlayView, params)
        layoutInflater = inflater
      }
    }
  }
}
