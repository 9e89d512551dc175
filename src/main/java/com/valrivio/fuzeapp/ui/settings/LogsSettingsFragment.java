/*
 * Hosts the log viewer screen in a platform Fragment. onCreateView inflates the layout, binds
 * mLogsView through ButterKnife and turns on the options menu, whose refresh action reloads the
 * viewer. The viewer is paused when the fragment pauses and refreshed each time it resumes, so its
 * activity follows the fragment's lifecycle.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.LogsViewer;

public class LogsSettingsFragment extends Fragment {

    @BindView(R.id.logs_view)
    protected LogsViewer mLogsView;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.logs_settings_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_logs_fragment, container, false);

        ButterKnife.bind(this, view);
        // Without this call onCreateOptionsMenu is never invoked, and the refresh action would not
        // be added to the menu.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            mLogsView.refresh();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        mLogsView.pause();

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        mLogsView.refresh();
    }

}
