/*
 * Shows the list of voicemails that are not deleted, newest first. A cursor loader with id 624
 * feeds a VoicemailRecyclerAdapter. Bus events for contact sync, new voicemails and changed
 * voicemails restart that loader, while presence changes only refresh the rows on screen. The
 * adapter is created in onCreateView and nulled in onDestroyView, and most callbacks check it
 * first, so events or loads that arrive without a view are dropped. Multi-selection state is saved
 * into the instance bundle and re-entered as an action mode after recreation, and playback is
 * paused when the list is hidden, destroyed or a call takes over.
 */
package com.valrivio.fuzeapp.ui.voicemail;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.bignerdranch.android.multiselector.MultiSelector;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.bus.event.UpdateActiveItemEvent;
import com.valrivio.fuzeapp.data.bus.event.voicemail.VoicemailAddedEvent;
import com.valrivio.fuzeapp.data.bus.event.voicemail.VoicemailChangedEvent;
import com.valrivio.fuzeapp.data.io.query.VoicemailQueries;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.calls.views.base.SensorFragment;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RecyclerViewNoDataDelegate;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;

import com.squareup.otto.Subscribe;

public class VoicemailFragment extends SensorFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Besides tagging logs, this string is the bundle key for the saved selection state, written
     * in onSaveInstanceState and read in onActivityCreated.
     */
    private static final String logTag = LogUtils.makeLogTag(VoicemailFragment.class);

    // Used for state saving/re-storing
    private final MultiSelector selectionState = new MultiSelector();
    // Recycler view stuff
    private LinearLayoutManager layoutManager;
    private VoicemailRecyclerAdapter adapter;
    /**
     * Set in onAttach by a cast, so a host that is not an AppCompatActivity fails with
     * ClassCastException.
     */
    private AppCompatActivity hostActivity;
    // No data
    private RecyclerViewNoDataDelegate noDataDelegate;

    public VoicemailRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Subscribe
    public void onActiveItemUpdate(UpdateActiveItemEvent event) {
        // Other event types, or a switch with no active call, leave playback running.
        if (event.getType() == UpdateActiveItemEvent.Type.SINGLE_CALL_SWITCH
                && SipFacade.hasAtLeastOneActiveCall()) {
            if (adapter != null) {
                //only pause on switch to call, if there is a call to switch to
                adapter.pause();
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The id 624 must match the one used in restartLoader, or a second loader would be created
        // instead of the existing one being reused.
        getLoaderManager().initLoader(624, null, this);
        if (savedInstanceState != null && savedInstanceState.getBundle(logTag) != null) {
            selectionState.restoreSelectionStates(savedInstanceState.getBundle(logTag));
        }
        // When the restored selection was in selectable mode, the action mode is restarted.
        // setClearOnPrepare(false) keeps it from wiping the just-restored selection. The adapter
        // already exists because onCreateView runs before this callback.
        if (selectionState.isSelectable()) {
            adapter.getActionModeCallback().setClearOnPrepare(false);
            ActionMode actionMode = hostActivity.startSupportActionMode(adapter.getActionModeCallback());
            adapter.updateActionBarTitle(actionMode);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On rotation to landscape, navigate back
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Subscribe
    public final void onContactSyncDoneEvent(ContactSyncDoneEvent event) {
        restartLoader();
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The selection argument "0" limits rows to deleted_status 0, and sorting by
        // history_timestamp DESC puts the newest voicemail at position 0.
        return new CursorLoader(hostActivity,
                VoicemailQueries.VoicemailQuery.URI,
                VoicemailQueries.VoicemailQuery.PROJECTION,
                "deleted_status=?",
                new String[]{String.valueOf(0)},
                "history_timestamp DESC");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        // An anonymous subclass supplies the voicemail-specific empty-state icon, title and
        // legend.
        noDataDelegate = new RecyclerViewNoDataDelegate() {
            @Override
            protected void setTextNoDataView() {
                getIconNoData().setImageDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.voicemail_empty_icon));
                getTitleNoData().setText(getString(R.string.voicemail_no_data_title_inbox));
                getLegendNoData().setText(getString(R.string.voicemail_no_data_legend_inbox));
            }
        };
        final View fragmentView = inflater.inflate(R.layout.voicemail_fragment, container, false);

        // Binds the delegate's views from the inflated layout. This must happen before
        // getRecyclerView() is used below, or it has nothing to return.
        ButterKnife.bind(noDataDelegate, fragmentView);

        // Pairs with the unregister in onDestroyView, so bus events are only delivered while the
        // view exists.
        BusProvider.getInstance().register(this);
        layoutManager = new LinearLayoutManager(hostActivity);
        adapter = new VoicemailRecyclerAdapter(hostActivity, noDataDelegate.getRecyclerView(), selectionState,
                this);
        noDataDelegate.getRecyclerView().setLayoutManager(layoutManager);
        noDataDelegate.getRecyclerView().setAdapter(adapter);
        // With no item animator, rows are redrawn directly when a new cursor is swapped in.
        noDataDelegate.getRecyclerView().setItemAnimator(null);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.fuze_divider_list);
        noDataDelegate.getRecyclerView().addItemDecoration(new VoicemailItemDecorator(adapter, divider));
        noDataDelegate.getRecyclerView().setContentDescription("hf_scroll_vertical");
        return fragmentView;
    }

    @Override
    public final void onDestroyView() {
        // Stops playback before the list is detached, so no audio outlives its view.
        if (adapter != null) {
            adapter.pause();
        }
        BusProvider.getInstance().unregister(this);
        if (noDataDelegate.getRecyclerView() != null) {
            noDataDelegate.getRecyclerView().setItemAnimator(null);
            noDataDelegate.getRecyclerView().setAdapter(null);
        }
        // Nulling the adapter turns later bus, loader and presence callbacks into no-ops until a
        // new view is created.
        adapter = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (getView() == null) {
            return;
        }

        if (hidden && adapter != null) {
            // The pause is posted to the main looper instead of running inline. pauseAdapter
            // rechecks for null because the view may be destroyed before the posted task runs.
            new Handler(Looper.getMainLooper()).post(this::pauseAdapter);
        }
    }

    private void pauseAdapter() {
        if (adapter != null) {
            adapter.pause();
        }
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The loader can deliver after onDestroyView; in that case the cursor is ignored.
        if (adapter != null) {
            // After the new cursor is handed to the adapter, the empty-state view is chosen from
            // the same cursor.
            adapter.swap(data);
            checkShowNoData(data);
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        if (adapter != null) {
            adapter.swapCursor(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On the RealWear flavor only, this clears the voice help commands that onResume adds.
        if (FlavorUtils.isRW()) {
            RealWearUtils.clearHelpCommands(getContext());
        }
    }

    @Subscribe
    public void onPresenceChangedEvent(PresenceChangedEvent event) {
        // Rows are refreshed only when the user whose presence changed appears among the visible
        // items.
        if (adapter != null && adapter.visibleListContainsPresence(event.getPresenceUser())) {
            noDataDelegate.notifyVisibleItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FlavorUtils.isRW()) {
            String[] helpCommands = new String[]{
                    ResourceUtils.getString(R.string.lkid_play),
                    ResourceUtils.getString(R.string.fuzeloc_generic_pause)
            };
            RealWearUtils.addHelpCommands(getContext(), helpCommands);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBundle(logTag, selectionState.saveSelectionStates());
        super.onSaveInstanceState(outState);
    }

    @Subscribe
    public void onVoicemailAddedEvent(VoicemailAddedEvent voicemailAddedEvent) {
        restartLoader();
    }

    @Subscribe
    public final void onVoicemailChangedEvent(VoicemailChangedEvent event) {
        restartLoader();
    }

    private void restartLoader() {
        if (adapter != null) {
            // With an existing loader and the fragment not visible, the loader is destroyed first,
            // so restartLoader builds a fresh one. When visible, it is restarted in place. With no
            // loader yet, initLoader creates one. Nothing happens while there is no adapter.
            if (getLoaderManager().getLoader(624) != null) {
                if (!isVisible()) {
                    getLoaderManager().destroyLoader(624);
                }
                getLoaderManager().restartLoader(624, null, this);
            } else {
                getLoaderManager().initLoader(624, null, this);
            }
        }
    }

    private void checkShowNoData(Cursor cursor) {
        // A null cursor or a count of 0 shows the empty state; a count of 3, for example, shows
        // the list.
        if (cursor == null || cursor.getCount() <= 0) {
            noDataDelegate.showNoData();
        } else {
            noDataDelegate.showDataList();
        }
    }
}
