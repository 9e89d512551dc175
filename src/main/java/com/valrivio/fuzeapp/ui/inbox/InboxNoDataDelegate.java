/*
 * Concrete inbox list delegate bound to its owning fragment. It uses the recent-tabs layout
 * whatever show is, and fills the no-data icon, title and legend from the fragment's resources.
 */
package com.valrivio.fuzeapp.ui.inbox;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.R;

/**
 * Sets up the inbox tabs and the view shown when the inbox has no data.
 */
class InboxNoDataDelegate extends InboxFragment.InboxRecyclerViewNoDelegate {

    final InboxFragment fragment;

    InboxNoDataDelegate(InboxFragment fragment) {
        // The parent is a non-static inner class of InboxFragment, so this qualified super call
        // supplies the fragment as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    protected int getTabViewId(boolean show) {
        return R.layout.tabs_recent;
    }

    @Override
    protected void setTextNoDataView() {
        getIconNoData().setImageDrawable(ContextCompat.getDrawable(fragment.getAppCompatActivity(), R.drawable.recent_empty_icon));
        getTitleNoData().setText(fragment.getString(R.string.main_no_data_title_inbox));
        getLegendNoData().setText(fragment.getString(R.string.main_no_data_legend_inbox));
    }
}
