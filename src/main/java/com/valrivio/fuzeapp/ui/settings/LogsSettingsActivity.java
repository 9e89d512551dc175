package com.valrivio.fuzeapp.ui.settings;

import android.os.Bundle;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;

/**
 * Shows the application's logs, {@link LogsSettingsFragment}; opened from the labs settings.
 */
public class LogsSettingsActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = LogsSettingsFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_logs_activity);

        // A recreated activity gets its fragment back from the fragment manager.
        if (getFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LogsSettingsFragment(), FRAGMENT_TAG)
                    .commit();
        }
    }
}
