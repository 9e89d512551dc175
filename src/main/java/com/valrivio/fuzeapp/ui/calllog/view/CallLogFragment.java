/*
 * Base fragment that shows call history in a RecyclerView fed by a cursor loader. onCreateView
 * builds the no-data delegate, binds the layout into it and attaches an adapter supplied by the
 * subclass. onActivityCreated then starts loader 11, whose cursor reaches the adapter through the
 * subclass's load callbacks. Hooks run at fixed points: onPreCreateView before the adapter exists,
 * onPostCreateView after setup, and onPreDestroyVew before teardown. Subclasses reuse the same
 * loader id to reload after call or sync events.
 */
package com.valrivio.fuzeapp.ui.calllog.view;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.ui.base.fragments.SearchableByLoaderFragment;
import com.valrivio.fuzeapp.ui.calllog.adapter.base.CallLogRecyclerAdapter;
import com.valrivio.fuzeapp.ui.main.search.SearchableFragmentInterface;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RecyclerViewNoDataDelegate;
import com.valrivio.fuzeapp.util.UiUtil;

/**
 * Adapter and layout manager exist only between onCreateView and onDestroyView, so callers check
 * the adapter for null.
 */
public abstract class CallLogFragment extends SearchableByLoaderFragment implements SearchableFragmentInterface {

    private RecyclerViewNoDataDelegate rvNoDataDelegate;
    private CallLogRecyclerAdapter callLogAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Unbinder unbinder;


    protected abstract CallLogRecyclerAdapter createCallLogRecyclerAdapter();

    protected final CallLogRecyclerAdapter getCallLogRecyclerAdapter() {
        return callLogAdapter;
    }

    protected final LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    protected final RecyclerViewNoDataDelegate getRecyclerViewNoDataDelegate() {
        return rvNoDataDelegate;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restartCallLogLoader();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before createCallLogRecyclerAdapter, so a subclass can set up state the adapter or
        // the loader reads.
        onPreCreateView();
        rvNoDataDelegate = new RecyclerViewNoDataDelegate() {
            @Override
            protected void setTextNoDataView() {
                getIconNoData().setImageDrawable(ContextCompat.getDrawable(CallLogFragment.this.getAppCompatActivity(),
                        R.drawable.calls_empty_icon));
                getTitleNoData().setText(CallLogFragment.this.getString(R.string.main_no_data_title_calllog));
                getLegendNoData().setText(CallLogFragment.this.getString(R.string.main_no_data_legend_calllog));
            }
        };

        View view = inflater.inflate(R.layout.recyclerview_fragment, container, false);
        // ButterKnife fills the delegate's views from the inflated layout; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(rvNoDataDelegate, view);

        linearLayoutManager = new LinearLayoutManager(getAppCompatActivity());
        callLogAdapter = createCallLogRecyclerAdapter();
        rvNoDataDelegate.getRecyclerView().setLayoutManager(linearLayoutManager);
        rvNoDataDelegate.getRecyclerView().setAdapter(callLogAdapter);
        // A null animator turns off item animations.
        rvNoDataDelegate.getRecyclerView().setItemAnimator(null);
        rvNoDataDelegate.getRecyclerView().setContentDescription("hf_scroll_vertical");
        // The listener is attached to the RecyclerView, but it hides the keyboard of the whole
        // fragment view.
        setHideInputOnTouchListener(view);

        onPostCreateView();

        return view;
    }

    @Override
    public void onDestroyView() {
        onPreDestroyVew();
        super.onDestroyView();

        // Detaching the adapter lets the RecyclerView drop its reference to it before the fields
        // are cleared.
        if (rvNoDataDelegate.getRecyclerView() != null) {
            rvNoDataDelegate.getRecyclerView().setItemAnimator(null);
            rvNoDataDelegate.getRecyclerView().setAdapter(null);
        }

        callLogAdapter = null;
        linearLayoutManager = null;

        unbinder.unbind();
    }

    protected void onPreCreateView() {
    }

    protected void onPostCreateView() {
    }

    protected void onPreDestroyVew() {
    }

    /**
     * Must stay equal to the id used by restartCallLogLoader and checked by subclasses, or results
     * are ignored.
     */
    @Override
    protected int getLoaderId() {
        return 11;
    }

    @Override
    public void stopScroll() {
        rvNoDataDelegate.getRecyclerView().stopScroll();
    }

    /**
     * Swapping in null drops the adapter's reference to the cursor the loader is about to close.
     */
    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        if (callLogAdapter != null) {
            callLogAdapter.swapCursor(null);
        }
    }

    private void setHideInputOnTouchListener(final View view) {
        getRecyclerViewNoDataDelegate().getRecyclerView().setOnTouchListener((v, event) -> hideInputOnTouch(view, v, event));
    }

    /**
     * Returns false so the touch is not consumed and the list still scrolls.
     */
    private static boolean hideInputOnTouch(View view, View v, MotionEvent event) {
        UiUtil.hideInputMethod(view);
        return false;
    }

    protected final void handleCallFinishedEvent() {
        restartCallLogLoader();
    }

    /**
     * Refreshes only the visible rows, and only when one of them shows the user whose presence
     * changed.
     */
    protected final void handlePresenceChangedEvent(PresenceChangedEvent event) {
        if (getCallLogRecyclerAdapter() != null) {
            if (getCallLogRecyclerAdapter().visibleListContainsPresence(event.getPresenceUser())) {
                rvNoDataDelegate.notifyVisibleItems();
            }
        }
    }

    /**
     * Does nothing when the no-data container is not bound, for example after the view is
     * destroyed.
     */
    protected final void showEmptyscreen() {
        if (rvNoDataDelegate.getContainerNoData() != null) {
            rvNoDataDelegate.getIconNoData().setImageDrawable(ContextCompat.getDrawable(getAppCompatActivity(),
                    R.drawable.calls_empty_icon));
            rvNoDataDelegate.getTitleNoData().setText(getString(R.string.main_no_data_title_calllog));
            rvNoDataDelegate.getLegendNoData().setText(getString(R.string.main_no_data_legend_calllog));
            rvNoDataDelegate.getContainerNoData().setVisibility(View.VISIBLE);
        }
    }

    /**
     * restartLoader discards any previous load and queries again, so it picks up new sort or call
     * data.
     */
    private void restartCallLogLoader() {
        getLoaderManager().restartLoader(11, null, this);
    }
}
