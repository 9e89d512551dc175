package com.valrivio.fuzeapp.ui.settings;

import android.os.Bundle;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;

/**
 * Hosts the labs settings (developer options) screen, {@link LabsSettingsFragment}.
 */
public class LabsSettingsActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = LabsSettingsFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.labs_settings_activity);

        // A recreated activity gets its fragment back from the fragment manager.
        if (getFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LabsSettingsFragment(), FRAGMENT_TAG)
                    .commit();
        }
    }
}
