/*
 * Takes activity-recognition results that arrive in an intent and passes the most probable
 * activity type to the shared FuzeActivityRecognizer, but only when that activity's confidence is
 * above the threshold. As an IntentService it handles each intent on a worker thread, one at a
 * time.
 */
package com.valrivio.fuzeapp.ui.meetings.location;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;

import com.google.android.gms.location.DetectedActivity;

public class ActivitiesIntentService extends IntentService {

	/**
	 * The test is strictly greater than, so a confidence of exactly 75 is ignored and 76 is
	 * accepted.
	 */
	public static final int CONFIDENCE_THRESHOLD = 75;

	public ActivitiesIntentService() {
		super(ActivitiesIntentService.class.getName());
	}

	public ActivitiesIntentService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if (ActivityRecognitionResult.hasResult(intent)) {
			ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
			DetectedActivity mostProbableActivity = result.getMostProbableActivity();

			int confidence = mostProbableActivity.getConfidence();
			int activityType = mostProbableActivity.getType();
			// The recognizer singleton exists only after FuzeActivityRecognizer.init runs, so any
			// result that arrives before that is dropped.
			if (confidence > CONFIDENCE_THRESHOLD && FuzeActivityRecognizer.getInstance() != null) {
				FuzeActivityRecognizer.getInstance().setLastActivityRegistered(activityType);
			}
		}
	}
}
