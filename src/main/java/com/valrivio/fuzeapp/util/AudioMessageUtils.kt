/*
 * Checks and requests the record-audio permission. The check only compares the current grant
 * state. The request first registers a listener with a new PermissionsManager and then asks, so
 * that a permanent denial shows a dialog offering the app settings. Grants need no action here, so
 * both granted callbacks do nothing.
 */
package com.valrivio.fuzeapp.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor
import com.valrivio.fuzeapp.data.util.PermissionsManager
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

object AudioMessageUtils {

    @JvmStatic
    fun isMicrophonePermissionRequired(context: Context): Boolean {
        // True while the permission is not granted, meaning callers still have to request it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Creates [PermissionsManager] instance, listener for reject the used action
     * created if microphone is permanently denied and checks permission with [Manifest.permission.RECORD_AUDIO]
     */
    @JvmStatic
    fun requestMicrophonePermission(context: Context) {
        val manager = PermissionsManager()
        // Registered before checkPermission is called at the end, so the listener is in place when
        // the result arrives.
        manager.onRegisterPermissionListener(object : PermissionsManager.PermissionsManagerListener {
            override fun onSinglePermissionGranted(permission: PermissionGrantedResponse) = Unit
            override fun onMultiplePermissionsGranted(permissionsGranted: MutableList<PermissionGrantedResponse>) = Unit

            override fun onPermissionDenied(permission: PermissionDeniedResponse) {
                // Only a permanent denial of RECORD_AUDIO shows the dialog; an ordinary denial, or
                // the denial of any other permission, does nothing.
                if (Manifest.permission.RECORD_AUDIO == permission.permissionName &&
                    manager.isPermanentlyDenied(Manifest.permission.RECORD_AUDIO)
                ) {
                    // Inside with, this is the dialog itself, which the cancel listener passes to
                    // dismissDialog.
                    with(FuzeMaterialDialog.with(context)) {
                        setMessage(R.string.ptt_need_microphone_permission)
                            .setOkText(R.string.ksettings).setOnOkListener { openAppSettings() }
                            .setCancelText(R.string.not_now)
                            .setOnCancelListener { dismissDialog(this) }
                            .show()
                    }
                }
            }

            private fun openAppSettings() {
                // Settings open from whichever activity is current when OK is tapped, not from the
                // context given to the request.
                val activity = ActivityLifecycleMonitor.getInstance().currentActivity
                IntentUtils.openSettingsActivity(activity)
            }

            private fun dismissDialog(dialog: FuzeMaterialDialog) = dialog.dismiss()
        })

        manager.checkPermission(Manifest.permission.RECORD_AUDIO)
    }
}
