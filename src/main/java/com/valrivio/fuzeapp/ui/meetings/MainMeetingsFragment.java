/*
 * Shows the user's meetings in a list, with buttons to start a new meeting or join an existing
 * one. Tapping new meeting opens a bottom sheet with two choices, which launch either the
 * instant-meeting or the schedule-meeting activity. The list adapter comes from the parent
 * MeetingsFragment. Scrolling near the end asks the meetings manager for the next page of upcoming
 * or past meetings, depending on the selected tab, and MeetingsCollectionUpdated bus events
 * refresh the list. Views are bound in onCreateView and released in onDestroyView. On the RealWear
 * flavor, voice help commands are added in onResume and cleared in onPause.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.bus.MeetingsCollectionUpdated;
import com.valrivio.fuzeapp.ui.meetings.adapters.MeetingListAdapter;
import com.valrivio.fuzeapp.ui.meetings.instant_meeting.InstantMeetingActivity;
import com.valrivio.fuzeapp.ui.meetings.schedule.ScheduleMeetingActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetSimpleAdapter;
import com.valrivio.fuzeapp.ui.ngchat.view.EndlessLinearLayoutManager;
import com.valrivio.fuzeapp.ui.ngchat.view.EndlessRecyclerOnScrollListener;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public final class MainMeetingsFragment extends MeetingsFragment {

    public static MainMeetingsFragment newInstance() {
        return new MainMeetingsFragment();
    }

    /**
     * Switches on the integer key stored in the clicked pair, not on the raw position. For
     * example, position 1 holds key 1 and opens ScheduleMeetingActivity, and the mapping survives
     * a reordering of the list.
     */
    private void onMeetingTypeChosen(final List<Pair<Integer, String>> types, final FuzeBottomSheetDialog sheet,
                                     BottomSheetSimpleAdapter.ItemHolder item, int position) {
        int type = types.get(position).first;
        // 0: start now, 1: schedule for later
        switch (type) {
            case 0: {
                InstantMeetingActivity.openActivity(getActivity());
                break;
            }
            case 1: {
                ScheduleMeetingActivity.openActivity(getActivity());
                break;
            }
            default:
                break;
        }
        // Runs for every key, including unknown ones, so the sheet never stays open after a tap.
        sheet.dismiss();
    }

    /**
     * Keys 0 and 1 must match the cases in onMeetingTypeChosen. The same list goes to the adapter
     * and to the click handler, so a clicked position always indexes the entry that was displayed.
     */
    private void showStartMeetingSheet() {
        FuzeBottomSheetDialog sheetDialog = new FuzeBottomSheetDialog(getActivity());
        List<Pair<Integer, String>> action = new ArrayList<>();
        action.add(new Pair<>(0, getActivity().getString(R.string.lkid_start_now)));
        action.add(new Pair<>(1, getActivity().getString(R.string.lkid_schedule_for_later)));
        BottomSheetSimpleAdapter adapter = new BottomSheetSimpleAdapter(getActivity(), action);
        adapter.setOnItemClickListener((item, position) -> {
            onMeetingTypeChosen(action, sheetDialog, item, position);
        });
        // Inflated with no parent because the dialog takes the view as its content view.
        View sheet = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_main, null);
        final RecyclerView rv = sheet.findViewById(R.id.recyclerView);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        sheetDialog.setContentView(sheet);
        sheetDialog.show();
    }

    /**
     * Assigned by MainMeetingsFragment_ViewBinding during onCreateView and set back to null by
     * unbind in onDestroyView.
     */
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.create_instant_meeting) View createInstantMeetingView;
    @BindView(R.id.join_meeting) View joinMeetingView;
    @BindView(R.id.create_meeting_divider) View createInstantMeetingDivider;

    private EndlessLinearLayoutManager endlessLayoutManager;
    private Unbinder unbinder;

    @OnClick(R.id.create_instant_meeting)
    public void createInstantMeeting(View view) {
        showStartMeetingSheet();

        MixPanelEventsHelper.trackMeetingList(MixPanelManager.NEW, null);
    }

    @OnClick(R.id.join_meeting)
    public void joinMeeting(View view) {
        JoinMeetingDialog.show(getActivity());

        MixPanelEventsHelper.trackMeetingList("join", MixPanelManager.MAIN_ACTION);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so it is installed once per fragment instance rather than each time the
        // view is recreated.
        getMeetingListAdapter().setEmptyListDecorator(
                this::decorateMeetingList
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meetings_instant_join_row, container, false );

        // Must run before the bound fields below are used, because until then they are null. The
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        endlessLayoutManager = new EndlessLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(endlessLayoutManager);

        Drawable listDivider = ContextCompat.getDrawable(getActivity(), R.drawable.fuze_divider_list_simple);

        // The decorator receives both the divider drawable and the adapter that the list shows.
        mRecyclerView.addItemDecoration(new MeetingsDecorator(listDivider, getMeetingListAdapter()));
        mRecyclerView.setAdapter(getMeetingListAdapter());
        // A null animator makes refreshes redraw rows without change animations.
        mRecyclerView.setItemAnimator(null);

        // Paging is always allowed, and scroll direction changes are ignored. Only onLoadMore
        // acts.
        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener(endlessLayoutManager) {
            @Override
            public boolean allowToLoadMore() {
                return true;
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onLoadMore(int page) {
                // Any tab other than the upcoming one loads the next page of past meetings.
                if (getMeetingListAdapter().getTabSelected() == MeetingListAdapter.UPCOMING_TAB_INDEX) {
                    FuzeManager.getInstance().getFuzeMeetingsManager().nextPageUpcomingMeetings();
                } else {
                    FuzeManager.getInstance().getFuzeMeetingsManager().nextPagePastMeetings();
                }
            }
        };

        mRecyclerView.addOnScrollListener(listener);

        // Only the new-meeting button and its divider are hidden. Join stays available.
        if (!MeetingUtils.isMeetingsEnabled()) {
            UiUtil.hideView(createInstantMeetingView);
            UiUtil.hideView(createInstantMeetingDivider);
        }

        RealWearUtils.setRwContentDescription(createInstantMeetingView, R.string.lkid_new_meeting);
        RealWearUtils.setRwContentDescription(joinMeetingView, R.string.lkid_join_meeting_button);
        mRecyclerView.setContentDescription("hf_scroll_vertical");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners. A second unbind on the same Unbinder
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Runs refreshList whenever the Otto bus delivers a MeetingsCollectionUpdated event to this
     * fragment.
     */
    @Subscribe
    public void onMeetingListChanged(MeetingsCollectionUpdated event) {
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The voice commands mirror the visible buttons. New meeting is added only when meetings
        // are enabled, and join is always added. onPause clears them again.
        if (FlavorUtils.isRW()) {
            List<String> commands = new ArrayList<>();
            if (MeetingUtils.isMeetingsEnabled()) {
                commands.add(ResourceUtils.getString(R.string.lkid_new_meeting));
            }
            commands.add(ResourceUtils.getString(R.string.lkid_join_meeting_button));
            String[] cmdArray = commands.toArray(new String[0]);
            RealWearUtils.addHelpCommands(getContext(), cmdArray);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (FlavorUtils.isRW()) {
            RealWearUtils.clearHelpCommands(getContext());
        }
    }
}
