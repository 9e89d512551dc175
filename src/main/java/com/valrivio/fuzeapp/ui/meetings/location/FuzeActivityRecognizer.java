/*
 * Keeps one process-wide recognizer that connects a Play services client for activity recognition
 * and remembers the last detected activity type. init creates the instance, and setForegroundMode
 * connects the client. Once onConnected fires, updates are requested through a PendingIntent that
 * starts ActivitiesIntentService, which reports back through setLastActivityRegistered.
 * setBackgroundMode removes the updates and disconnects, and a failed or suspended connection also
 * removes them. Each change of the stored type posts an ActivityDetectionEvent on the bus.
 */
package com.valrivio.fuzeapp.ui.meetings.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ActivityDetectionEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.common.ConnectionResult;

public class FuzeActivityRecognizer implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Stays null until init runs, which is why callers such as the intent service check it.
	 */
	private static FuzeActivityRecognizer instance;
	private static final LogUtils logger = LogUtils.getInstance();
	private static final String TAG = FuzeActivityRecognizer.class.getName();

	private GoogleApiClient apiClient;
	private PendingIntent pendingIntent;

	// initial activity type until a detection arrives
	private int lastActivityRegistered = 3;

	public FuzeActivityRecognizer(Context context) {
		apiClient = new GoogleApiClient.Builder(context)
				.addApi((com.google.android.gms.common.api.Api)ActivityRecognition.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.build();

		Intent intentService = new Intent(context, ActivitiesIntentService.class);
		// The same PendingIntent is used for both request and removal. FLAG_MUTABLE lets the
		// system add the recognition result extras that the service reads.
		pendingIntent = PendingIntent.getService(context, 0, intentService, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
	}

	private void removeActivityUpdates() {
		if (apiClient != null && apiClient.isConnected()) {
			// Removal only matches the registration made in requestActivityUpdates because it
			// passes that same pendingIntent.
			ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(apiClient, pendingIntent);
		}
	}

	private boolean hasActivityPermission() {
		// When SdkUtils.hasQ is false, no runtime check is made and the permission is treated as
		// granted.
		if (SdkUtils.hasQ()) {
			return ContextCompat.checkSelfPermission(FuzeApplication.getContext(), "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED;
		}
		return true;
	}

	private void requestActivityUpdates() {
		if (apiClient != null && apiClient.isConnected()) {
			// updates are requested every 10 seconds
			ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(apiClient, 10000L, pendingIntent);
		}
	}

	public static FuzeActivityRecognizer getInstance() {
		return instance;
	}

	/**
	 * The method is not synchronized. Later calls keep the first instance and ignore the context
	 * they pass.
	 */
	public static void init(Context context) {
		if (instance == null) {
			instance = new FuzeActivityRecognizer(context);
		}
	}

	public int getLastActivityRegistered() {
		return lastActivityRegistered;
	}

	/**
	 * Returns true only while the stored type is 0. The initial value of 3 keeps it false until a
	 * detection arrives.
	 */
	public boolean isOnCar() {
		return lastActivityRegistered == 0;
	}

	@Override
	public void onConnected(Bundle bundle) {
		// Updates are requested here because requestActivityUpdates does nothing while the client
		// is not connected.
		requestActivityUpdates();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		removeActivityUpdates();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		removeActivityUpdates();
	}

	/**
	 * Without the permission, the whole step is skipped and the client is left in whatever state
	 * it is in.
	 */
	public void setBackgroundMode() {
		if (apiClient != null && hasActivityPermission()) {
			// Removal comes before apiClient.disconnect() because removeActivityUpdates only acts while
			// apiClient.isConnected() holds.
			removeActivityUpdates();
			apiClient.disconnect();
		}
	}

	public void setForegroundMode() {
		if (apiClient != null && hasActivityPermission()) {
			// connect is asynchronous, so updates begin later from onConnected, not here.
			apiClient.connect();
		}
	}

	/**
	 * This is called from the intent service's worker thread. The event is posted only when the
	 * type changes: going from 3 to 0 posts once, and repeated 0s post nothing.
	 */
	public void setLastActivityRegistered(int activityType) {
		if (lastActivityRegistered != activityType) {
			lastActivityRegistered = activityType;
			BusProvider.getInstance().post(new ActivityDetectionEvent());
		}
	}
}
