/*
 * Gathers the device location for emergency calls and turns it into a location link for a SIP
 * header. acquire, throttled by canAcquire, starts a one-shot request through Play services fused
 * location, or through GPSManager when Play services are missing. startAcquire repeats this every
 * five minutes until stopAcquire cancels it. getSipHeaderValue reads the freshest location
 * available and passes the link, or null, to a Callback. The dialogs ask the user to allow
 * location access and send them to settings after a permanent denial.
 */
package com.valrivio.fuzeapp.call

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Looper
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.preference.GlobalSettings
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.data.util.PermissionsManager
import com.valrivio.fuzeapp.ui.meetings.util.GPSManager
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object EmergencyLocationTracker {

    /**
     * Receives the header value, which is null when there is no permission or no location.
     */
    interface Callback{
        fun onSipHeaderReady(header: String?)
    }

    /**
     * Created on first use, so the fused client is built only when a path needs it.
     */
    private val fusedLocationProviderClientLazy = lazy { getFusedLocationProvider(FuzeApplication.getContext()) }
    var gpsRefreshJob: Job? = null

    private fun getFusedLocationProvider (context: Context): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(context)
    }
    private val logUtils = LogUtils.getInstance()
    private val TAG = "EmergencyLocationTracker"
    /**
     * Fallback source when Play services are missing; its last known location also takes priority
     * in getBestLastLocation.
     */
    private val gpsManager = GPSManager(FuzeApplication.getContext())
    private var lastLocation : Location? = null

    /**
     * Starting at zero lets the first acquire pass the two-minute throttle.
     */
    private var lastAcquireTimeMillis = 0L

    init {
        // Makes GPSManager stop updating once it has delivered a location.
        gpsManager.setAutoStopAfterUpdateLocation(true)
    }

    private val locationCallback : LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // Stores the fused result as a fallback for later header builds.
            lastLocation = locationResult.lastLocation
            logUtils.info(TAG, "E911 location updated : ${lastLocation?.provider}")
        }
    }

    private fun requestLocationUpdates (request: LocationRequest){
        fusedLocationProviderClientLazy.value.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
    }

    private fun getBestLastLocation() : Location? {
        // GPSManager's last known fix wins, and the fused callback result is used only when
        // GPSManager has none.
        return gpsManager.lastKnownLocation ?: lastLocation
    }
    private fun getLocationLink(lat : Double, lon : Double) : String {
        return "<https://emergency-locations.example/locations/000000?lat=$lat&lon=$lon>"
    }

    /**
     * A null location yields a null header.
     */
    private fun buildEmergencyLocationUrl(location: Location?) : String? {
        location?.run {
            return getLocationLink(this.latitude, this.longitude)
        }

        return null
    }

    /**
     * Play services can succeed with a null last location; the best cached fix is used in that
     * case.
     */
    private fun onLocationSuccess(callback: Callback, it: Location?){
        val location = it ?: getBestLastLocation()
        callback.onSipHeaderReady(buildEmergencyLocationUrl(location))
    }

    private fun onLocationFailure(callback: Callback, it: Exception){
        callback.onSipHeaderReady(buildEmergencyLocationUrl(getBestLastLocation()))
    }

    private fun isPlayServicesAvailable(): Boolean{
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        return googleApiAvailability.isGooglePlayServicesAvailable(FuzeApplication.getApplication()) == ConnectionResult.SUCCESS
    }

    @SuppressLint("MissingPermission")
    fun acquire(force : Boolean = false){
        // When the request is refused, lastAcquireTimeMillis stays unchanged, so the throttle
        // window is not reset.
        if(!canAcquire(force))
            return

        if(isPlayServicesAvailable()){
            // Requests one update only, with high accuracy when emergency GPS is enabled and
            // balanced power accuracy otherwise.
            val locationRequest = LocationRequest.create()
                .setNumUpdates(1)
                .setPriority(if(UserCapabilities.isEmergencyDialingGpsEnabled()) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

            // Posted to the main thread because updates are delivered on the main looper, and
            // acquire can run from the refresh loop's IO coroutine.
            ExecuteUtils.execInMainThread {
                requestLocationUpdates(locationRequest)
            }
        }else {
            gpsManager.updateLocation(UserCapabilities.isEmergencyDialingGpsEnabled())
        }

        // Recorded on both paths, even though the location itself arrives later.
        lastAcquireTimeMillis = System.currentTimeMillis()
        logUtils.info(TAG, "911: call GPS acquire")
    }

    /**
     * Parameters default to live state so callers can pass their own. Example: a last acquire at
     * 60,000 ms and now at 150,000 ms give 90,000 ms, under the 120,000 ms window, so the result
     * is false unless force is true. A disabled flag, a dismissed banner or a missing permission
     * refuse even with force.
     */
    fun canAcquire(force: Boolean, drlEnabled : Boolean = UserCapabilities.isEmergencyDialingDLREnabled(), hasGpsPermissions: Boolean = hasPermissions(), currentTime : Long = System.currentTimeMillis(), lastAcquireTime : Long = lastAcquireTimeMillis) : Boolean{
       return drlEnabled && !GlobalSettings.getInstance().isE911BannerDismissed && hasGpsPermissions && (((currentTime - lastAcquireTime >= TimeUnit.MINUTES.toMillis(2) || force)))
    }

    private fun onE911DialogAllowed (dialog: FuzeMaterialDialog, context: Context) {
        val permissionManager = PermissionsManager()
        permissionManager.onRegisterPermissionListener(object : PermissionsManager.PermissionsManagerListener {
            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                // Only a permanent denial opens the settings dialog; an ordinary denial ends here.
                if (permissionManager.isPermanentlyDenied(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    display911DialogSettings(context)
                }
            }

            override fun onSinglePermissionGranted(response: PermissionGrantedResponse) {
                MixPanelManager.trackDLR()
            }

            override fun onMultiplePermissionsGranted(report: MutableList<PermissionGrantedResponse>?) {
            }
        })
        permissionManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        // The dialog is dismissed right away; the permission result arrives later through the
        // listener.
        dialog.dismiss()
    }

    private fun openLocationSettings(context: Context, dialog: FuzeMaterialDialog) {
        // The context must be an Activity or the cast throws.
        IntentUtils.openSettingsActivity(context as Activity)
        dialog.dismiss()
    }

    fun display911Dialog (context: Context) {
        val fuzeDialog = FuzeMaterialDialog.with(context)
        fuzeDialog.setTitle(R.string.fuzeloc_emergencydisclaimer_title)
                .setMessage(R.string.e911_dialog)
                .setOkText(R.string.welcome_connector_allow)
                .setCancelText(R.string.kdismiss)
                .setOnOkListener {
                    onE911DialogAllowed(fuzeDialog, context)
                }
                .show()

        // Marked done as soon as the dialog shows, whichever button the user picks.
        GlobalSettings.getInstance().set911FTUEDone(true)
    }

    fun display911DialogSettings (context: Context) {
        val fuzeDialog = FuzeMaterialDialog.with(context)
        fuzeDialog.setTitle(R.string.turn_on_location_services)
                .setMessage(R.string.go_to_settings_to_allow_permission)
                .setOkText(R.string.lkid_ok)
                .setCancelText(R.string.kdismiss)
                .setOnOkListener {
                    openLocationSettings(context, fuzeDialog)
                }
                .show()
    }

    @SuppressLint("MissingPermission")
    fun getSipHeaderValue(callback: Callback){
        var sipHeader : String? = null

        // Without permission, sipHeader stays null and the callback receives null right away.
        if(gpsManager.isPermissionGranted) {
            if (!isPlayServicesAvailable()) {
                sipHeader = buildEmergencyLocationUrl(getBestLastLocation())
            } else {
                // Two separate lastLocation tasks are started, one watched for success and one for
                // failure.
                fusedLocationProviderClientLazy.value.lastLocation
                    .addOnSuccessListener {
                        onLocationSuccess(callback, it)
                    }

                fusedLocationProviderClientLazy.value.lastLocation
                    .addOnFailureListener {
                        onLocationFailure(callback, it)
                    }

                // Returns so the synchronous callback below does not also fire; the task listeners
                // report instead.
                return
            }
        }

        callback.onSipHeaderReady(sipHeader)
    }

    fun hasPermissions(): Boolean {
        return gpsManager.isPermissionGranted
    }

    fun startAcquire() {
        acquire()
        // Each loop run calls startAcquire again, which launches a new job and replaces
        // gpsRefreshJob, so cancelling the latest job ends the chain.
        startAcquireLoop()
    }

    private fun startAcquireLoop() {
        gpsRefreshJob = CoroutineScope(Dispatchers.IO).launch {
            // The five-minute delay is longer than the two-minute throttle, so each refresh passes
            // it unless another condition fails.
            delay(TimeUnit.MINUTES.toMillis(5))
            startAcquire()
        }
    }

    fun stopAcquire() {
        logUtils.info(TAG, "E911 stop gps acquire")
        // Removes only the fused updates; a pending GPSManager update is not touched here.
        fusedLocationProviderClientLazy.value.removeLocationUpdates(locationCallback)
        gpsRefreshJob?.cancel()
    }
}
