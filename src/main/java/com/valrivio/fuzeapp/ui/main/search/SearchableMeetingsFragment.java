/*
 * Meetings list for search that inflates its own layout, binds the RecyclerView, and reuses the
 * base fragment's meeting adapter with a divider. Setting a query string filters that adapter. An
 * empty-list decorator installed in onCreate shows either the normal empty meeting list or a
 * no-results message that names the query. Touches on the list hide the keyboard, and a
 * meetings-collection bus event refreshes the list. The view binding is created in onCreateView
 * and released in onDestroyView.
 */
package com.valrivio.fuzeapp.ui.main.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.bus.MeetingsCollectionUpdated;
import com.valrivio.fuzeapp.ui.meetings.MeetingsFragment;
import com.valrivio.fuzeapp.ui.meetings.adapters.MeetingListEmptyDecorator;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.MeetingListEmptyHeaderViewHolder;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

public final class SearchableMeetingsFragment extends MeetingsFragment implements SearchableFragmentInterface {

    /**
     * Bound from R.id.recyclerview in onCreateView and set to null by unbind, so it is usable only
     * between those two calls.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    private void hideKeyboardOnTouch(final View fragmentView) {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch to the RecyclerView, so scrolling still works
                // after the keyboard is hidden.
                UiUtil.hideInputMethod(fragmentView);
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed in onCreate, before any view exists, because it only needs the adapter.
        getMeetingListAdapter().setEmptyListDecorator(new MeetingListEmptyDecorator(){

            @Override
            public void decorateViewHolder(final MeetingListEmptyHeaderViewHolder holder) {
                // With no query, the regular empty meeting decoration is used. Otherwise the
                // calendar prompt is hidden, and the search empty state shows the query in its
                // title along with the search legend.
                if (TextUtils.isEmpty(getQueryString())) {
                    decorateMeetingList(holder);
                } else {
                    UiUtil.hideView(holder.connectCalendarLayout);
                    UiUtil.showView(holder.searchEmptyLayout);

                    holder.iconNoData.setImageDrawable(ContextCompat.getDrawable(getAppCompatActivity(), R.drawable.search_empty_icon));
                    holder.titleNoData.setText(StringUtils.getFormattedStringApplayer(R.string.fuze_recents_search_no_results_found_for, getQueryString()));
                    holder.legendNoData.setTextColor(getAppCompatActivity().getResources().getColor(R.color.grey3));
                    // Paint flags are reset to 0 so the legend draws as plain text.
                    holder.legendNoData.setPaintFlags(0);
                    holder.legendNoData.setText(getString(R.string.regular_search_result_legend_inbox));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.search_meeting_fragment, container, false);
        // The unbinder is kept so that onDestroyView can release this binding.
        unbinder = ButterKnife.bind(this, fragmentView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Draw divider
        final Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.fuze_divider_list_simple);
        mRecyclerView.addItemDecoration(new MeetingsFragment.MeetingsDecorator(dividerDrawable, getMeetingListAdapter()));

        mRecyclerView.setAdapter(getMeetingListAdapter());
        mRecyclerView.setItemAnimator(null);

        hideKeyboardOnTouch(fragmentView);

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding after super leaves mRecyclerView null until the next onCreateView.
        unbinder.unbind();
    }

    @Subscribe
    public void onMeetingListChanged(MeetingsCollectionUpdated meetingsCollectionUpdated) {
        refreshList();
    }

    @Override
    public void setQueryString(final String queryString) {
        super.setQueryString(queryString);

        // When the adapter is null, only the stored query string changes.
        if (getMeetingListAdapter() != null) {
            getMeetingListAdapter().filterMeetings(queryString);
        }
    }

    @Override
    public void stopScroll() {
        // Halts any fling or smooth scroll in progress on the bound list.
        mRecyclerView.stopScroll();
    }
}
