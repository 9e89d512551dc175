package com.valrivio.fuzeapp.ui.meetings.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzemeeting.log.FuzeLogger;

import java.util.List;

/**
 * Several request calls do not check permission. Callers must hold location permission first, or
 * the platform throws SecurityException.
 */
@SuppressLint("MissingPermission")
public class GPSManager implements LocationListener {

	private Context context;
	private LocationManager locationManager = null;
	private GPSCallback gpsCallback = null;
	private Location lastLocation;
	private boolean autoStopAfterUpdate = false;

	public GPSManager(@NonNull Context context) {
		this.context = context;
		this.locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Prefers a fix received from updates. Otherwise it falls back to getLastKnownLocation, which
	 * may also be null, and then null is passed to the callback.
	 */
	private void notifyCallback(GPSCallback callback) {
		if (lastLocation != null) {
			callback.onGPSUpdate(lastLocation);
		}
		else {
			callback.onGPSUpdate(getLastKnownLocation());
		}
	}

	/**
	 * Returns the passive provider's last known location, or the location kept from updates if there is none
	 *
	 * @return The last known location, or null if none is available
	 */
	public Location getLastKnownLocation(){
		Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		// Unlike notifyCallback, the passive provider's fix takes precedence here.
		return location != null ? location : lastLocation;
	}

	/**
	 * Requests location updates from the network and GPS providers and, if a callback is given,
	 * calls it back after a delay. If the callback is null, only the updates are requested and
	 * it is up to the caller to call getLastKnownLocation to get the result
	 *
	 * @param gpsCallback the callback to notify, may be null
	 */
	public void getPossibleLocation(GPSCallback gpsCallback){
		// Clearing lastLocation means the delayed callback reports only fixes from this request or
		// the passive fallback. Updates keep running, every 500 ms with 0 m minimum distance,
		// until stopListening.
		lastLocation = null;
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 0, this);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);
		if (gpsCallback != null) {
			// The callback fires once after the delay, whether or not a fix has arrived.
			ExecuteUtils.exec(() -> notifyCallback(gpsCallback), 3000);
		}
	}

	/**
	 * Checks if location is enabled in system settings
	 */
	public boolean isLocationEnabled() {
		boolean enabled = false;
		try {
			// A missing setting is treated as location disabled.
			int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
			enabled =  (locationMode != Settings.Secure.LOCATION_MODE_OFF);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

		return enabled;
	}

	/**
	 * Checks if location permission is granted in Settings
	 */
	public boolean isPermissionGranted() {
		return PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
	}


	@Override
	public void onLocationChanged(Location location) {
		// Every fix also goes to the callback set by setGPSCallback, which is separate from the
		// one passed to getPossibleLocation.
		if (gpsCallback != null) {
			gpsCallback.onGPSUpdate(location);
		}
		if (lastLocation == null || location.getAccuracy() < lastLocation.getAccuracy()) {
			lastLocation = location;
		}
		// Auto-stop removes this listener from every provider after the first fix.
		if (autoStopAfterUpdate) {
			stopListening();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void setAutoStopAfterUpdateLocation(boolean autoStop) {
		autoStopAfterUpdate = autoStop;
	}

	/*
	* Set the callback here, if there's one available; otherwise the calling class
	* will have to call getLastKnownLocation to get the value
	*/
	public void setGPSCallback(GPSCallback callback) {
		gpsCallback = callback;
	}

	/**
	 * Starts listening for location updates
	 */
	@SuppressWarnings("ConstantConditions")
	@SuppressLint("MissingPermission")
	public void startListening() {
		final String bestProvider;
		Criteria criteria;

		criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setSpeedRequired(true);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);


		// Only enabled providers are considered. The best provider is registered only when fine or
		// coarse permission is granted, and otherwise nothing is registered.
		bestProvider = locationManager.getBestProvider(criteria, true);
		if (bestProvider != null && bestProvider.length() > 0) {
			if (PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) || PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				locationManager.requestLocationUpdates(bestProvider, 500, 0, this);
			}
		} else {
			// When no provider matches the criteria, every enabled provider is registered.
			final List<String> providers = locationManager.getProviders(true);
			for (String provider : providers) {
				locationManager.requestLocationUpdates(provider, 500, 0, this);
			}
		}
	}

	/**
	 * Stops listening for location updates
	 */
	public void stopListening() {
		try {
			if (locationManager != null) {
				// Updates are removed only while either location permission is held. Exceptions
				// are logged, not rethrown.
				if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
					== PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					locationManager.removeUpdates(GPSManager.this);
				}
			}
		} catch (Exception e) {
			FuzeLogger.error(Log.getStackTraceString(e));
		}
	}

	public void updateLocation(boolean highFrequency) {
		// The network provider is always requested. GPS is added only for high frequency.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 0, this);
		if (highFrequency) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);
		}
	}

	public interface GPSCallback {
		void onGPSUpdate(Location location);
	}
}
