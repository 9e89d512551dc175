/*
 * Records the most recent lifecycle callback in state, and subclasses read it through
 * getActivityState and isActivityVisible. Each override calls super first and records the state
 * after that.
 */
package com.valrivio.fuzeapp.ui.base.activities;

import android.os.Bundle;

/**
 * Keeps track of the activity's state.
 *
 */
public class StateAwareActivity extends BaseActivity {


    /**
     * The constants are in no lifecycle order, so compare them by identity and not by ordinal.
     */
    public enum ActivityState {
        CREATED,
        RESUMED,
        STARTED,
        PAUSED,
        STOPPED,
        DESTROYED
    }


    private ActivityState state;

    protected ActivityState getActivityState() {
        return state;
    }

    protected boolean isActivityVisible() {
        // CREATED, STARTED and RESUMED count as visible, and PAUSED, STOPPED, DESTROYED and null
        // do not.
        return (state == ActivityState.CREATED || state == ActivityState.RESUMED || state == ActivityState.STARTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = ActivityState.CREATED;
    }

    @Override
    protected void onDestroy() {
        // Exceptions from the superclass teardown are swallowed, so state still becomes DESTROYED.
        try {
            super.onDestroy();
        } catch (Exception e) {
            //ignored
        }
        state = ActivityState.DESTROYED;
    }

    @Override
    protected void onPause() {
        super.onPause();
        state = ActivityState.PAUSED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        state = ActivityState.RESUMED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        state = ActivityState.STARTED;
    }

    @Override
    protected void onStop() {
        super.onStop();
        state = ActivityState.STOPPED;
    }
}
