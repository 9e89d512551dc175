/*
 * Base fragment for a searchable meetings list that keeps a MeetingListAdapter current while the
 * fragment is visible. onResume, or being shown while resumed, starts a periodic task on the main
 * thread; onPause or being hidden stops it. Each tick may ask the meetings manager to fetch again,
 * then redraws the adapter. decorateMeetingList fills the adapter's empty header with either a
 * loading spinner or a calendar prompt, based on fetch state and calendar connection. The adapter
 * is built in onCreate and the handler in onViewCreated, so starting or stopping the refresh needs
 * a view to exist first.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.domain.type.capability.ServiceType;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment;
import com.valrivio.fuzeapp.ui.base.rvadapters.GroupsRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.meetings.adapters.MeetingListAdapter;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.MeetingListEmptyHeaderViewHolder;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.settings.dualpane.DualPaneSettingsActivity;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.concurrent.TimeUnit;

abstract public class MeetingsFragment extends SearchableFragment {
    /**
     * Item decorator whose shouldIgnore returns false for every position, so the divider is drawn
     * for each row.
     */
    public static class MeetingsDecorator extends FuzeItemDecorator {
        public GroupsRecyclerViewAdapter mAdapter;

        public MeetingsDecorator(Drawable divider, GroupsRecyclerViewAdapter adapter) {
            super(divider);
            mAdapter = adapter;
        }

        @Override
        public boolean shouldIgnore(int position) {
            return false;
        }
    }

    /**
     * Main-looper handler created in onViewCreated; startPeriodicRefresh and stopPeriodicRefresh
     * dereference it.
     */
    private Handler handler;
    // Refreshes the list every 30 seconds and re-fetches meetings when not synced or stale for an hour
    private final Runnable periodicRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Example: with the calendar connected and the last request 20 minutes ago, only the
            // redraw below runs; at 61 minutes a fetch is requested as well.
            if (!MeetingUtils.isMeetingsConnectedToCalendar() || System.currentTimeMillis() - lastRefreshTime > TimeUnit.HOURS.toMillis(1)) {
                requestMeetingsRefresh();
            }
            getMeetingListAdapter().refresh();
            // Posting itself again makes the task repeat every 30 seconds until
            // stopPeriodicRefresh removes it.
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(30));
        }
    };
    /**
     * Wall-clock time in milliseconds of the last fetch request. It stays 0 until the first
     * request, so the first tick always exceeds the one-hour limit.
     */
    private long lastRefreshTime;
    private MeetingListAdapter meetingListAdapter;
    private FuzeCircularProgress circularProgress;

    protected void decorateMeetingList(MeetingListEmptyHeaderViewHolder holder) {
        // Loading is true only when a meetings manager exists and has not fetched yet; with no
        // manager the non-loading branch runs.
        boolean isLoading = FuzeManager.getInstance().getFuzeMeetingsManager() != null && !FuzeManager.getInstance().getFuzeMeetingsManager().isMeetingsFetched();

        if (isLoading && MeetingUtils.isMeetingsEnabled()) {
            UiUtil.showView(holder.loading);
            UiUtil.hideView(holder.connectCalendarLayout);

            // The item view is passed only to supply layout parameters; addView below attaches the
            // inflated view.
            View view = getActivity().getLayoutInflater().inflate(R.layout.loading_meeting_list_view, (ViewGroup) holder.itemView, false);
            holder.loading.addView(view);

            // Kept in a field so the else branch and refreshList can stop this spinner once data
            // arrives.
            circularProgress = holder.loading.findViewById(R.id.circular_progress);
            circularProgress.start();
        } else {
            UiUtil.hideView(holder.searchEmptyLayout);
            UiUtil.hideView(holder.loading);

            if (circularProgress != null) {
                circularProgress.stop();
            }

            if (!MeetingUtils.isMeetingsConnectedToCalendar()) {
                UiUtil.showView(holder.connectCalendarLayout, holder.headerNoData, holder.iconsNoData, holder.descNoData, holder.linkNoData);
                // The upcoming tab gets the no-calendar title, and any other tab gets the
                // past-meetings title.
                String titleMsg = meetingListAdapter.getTabSelected() == MeetingListAdapter.UPCOMING_TAB_INDEX ? getActivity().getString(
                        R.string.lkid_no_calendar_meetings_title) : getActivity().getString(R.string.lkid_no_calendar_meetings_past_title);
                holder.headerNoData.setText(titleMsg);
                holder.linkNoData.setOnClickListener(this::openCalendarSettings);
                // When neither calendar service type is allowed for the user, the connect controls
                // and service icons are hidden, leaving the title and description.
                if(!UserCapabilities.isContactiveServiceAllowed(ServiceType.googleCalendar, ServiceType.office365Calendar)) {
                    UiUtil.hideView(holder.connectLayout, holder.iconsNoData);
                }
            } else {
                // Calendar connected but nothing to list: only the header title is shown.
                UiUtil.showView(holder.connectCalendarLayout, holder.headerNoData);
                UiUtil.hideView(holder.iconsNoData, holder.descNoData, holder.linkNoData);
            }
        }
    }

    /**
     * Opens dual-pane settings with an extra asking for the connected-accounts page.
     */
    private void openCalendarSettings(View v) {
        Intent intent = new Intent(getAppCompatActivity(), DualPaneSettingsActivity.class);
        intent.putExtra("OPEN_SETTING", "connected_accounts");
        getAppCompatActivity().startActivity(intent);
    }

    protected final MeetingListAdapter getMeetingListAdapter() {
        return meetingListAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter exists before any view, and onResume later passes it the current context
        // again.
        meetingListAdapter = new MeetingListAdapter(getContext());

        // Paired with unregister in onDestroy, so the fragment stays registered on the bus for its
        // whole lifetime, including while paused.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);

        super.onDestroy();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Before the view exists the handler is still null, so the change is ignored.
        if (getView() == null) return;

        if (!hidden) {
            updateList();
            // Shown again while resumed, the refresh stopped on hide starts again; onResume starts
            // it otherwise.
            if (isResumed()) {
                startPeriodicRefresh();
            }
        } else {
            stopPeriodicRefresh();
        }
    }

    @Override
    public void onPause() {
        stopPeriodicRefresh();

        super.onPause();
    }

    @Override
    public void onResume() {
        meetingListAdapter.updateContext(getContext());

        updateList();
        startPeriodicRefresh();

        // Requesting here also sets lastRefreshTime. The first tick, posted above, runs only after
        // onResume returns, so with the calendar connected it skips its own fetch.
        if (!FuzeManager.getInstance().getFuzeMeetingsManager().isMeetingsFetched()) {
            requestMeetingsRefresh();
        }

        WalkieTalkieInteractor.setShowToast(true);

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handler = new Handler(Looper.getMainLooper());
    }

    private void startPeriodicRefresh() {
        // Removing first leaves only one pending copy, so onResume and onHiddenChanged both
        // calling start never run two timers.
        stopPeriodicRefresh();

        // post rather than postDelayed, so the first tick runs on the next main-loop turn and
        // later ones every 30 seconds.
        handler.post(periodicRefreshTask);
    }

    private void stopPeriodicRefresh() {
        handler.removeCallbacks(periodicRefreshTask);
    }

    private void updateList() {
        refreshList();
    }

    protected void refreshList() {
        // An empty or null query redraws the full list; any other text filters meetings by it.
        if (TextUtils.isEmpty(mQueryString)) {
            getMeetingListAdapter().refresh();
        } else {
            getMeetingListAdapter().filterMeetings(mQueryString);
        }

        // The spinner stops only once the adapter holds items; with a count of 0 it keeps running.
        if (getMeetingListAdapter().getItemCount() > 0 && circularProgress != null) {
            circularProgress.stop();
        }
        getMeetingListAdapter().refresh();
    }

    private void requestMeetingsRefresh() {
        // With no meetings manager nothing is requested and lastRefreshTime stays unchanged, so
        // the next tick tries again.
        if(FuzeManager.getInstance().getFuzeMeetingsManager() !=null) {
            lastRefreshTime = System.currentTimeMillis();
            FuzeManager.getInstance().getFuzeMeetingsManager().refreshMeetings();
        }
    }
}
