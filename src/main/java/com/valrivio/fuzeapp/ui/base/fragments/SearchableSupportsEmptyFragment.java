/*
 * Fills the no-data container with a search icon, a title and a legend. It shows either a generic
 * empty state or a no-results message that names the current query. Both methods do nothing when
 * the delegate has no container, and both need an attached activity to load the icon.
 */
package com.valrivio.fuzeapp.ui.base.fragments;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.StringUtils;

public abstract class SearchableSupportsEmptyFragment extends RecyclerViewBaseFragment {

    protected final void showDefaultEmpty() {
        // Only the container is null-checked; the icon, title and legend views are assumed to be
        // present whenever it is.
        if (getRecyclerViewNoDataDelegate().getContainerNoData() != null) {
            getRecyclerViewNoDataDelegate().getIconNoData().setImageDrawable(ContextCompat.getDrawable
                    (getAppCompatActivity(), R.drawable.search_empty_icon));

            getRecyclerViewNoDataDelegate().getTitleNoData().
                    setText(getString(R.string.regular_search_no_data_title_inbox));

            getRecyclerViewNoDataDelegate().getLegendNoData().
                    setText(R.string.regular_search_no_data_legend_inbox);

            getRecyclerViewNoDataDelegate().getContainerNoData().setVisibility(View.VISIBLE);
        }
    }

    protected final void showNoResultsFound() {
        if (getRecyclerViewNoDataDelegate().getContainerNoData() != null) {
            getRecyclerViewNoDataDelegate().getIconNoData().setImageDrawable(ContextCompat.getDrawable
                    (getAppCompatActivity(), R.drawable.search_empty_icon));

            // Formats the current query into the not-found title, so the message names what was
            // searched for.
            String notFound = StringUtils.getFormattedStringApplayer(R.string.fuze_recents_search_no_results_found_for, mQueryString);
            getRecyclerViewNoDataDelegate().getTitleNoData().setText(notFound);

            getRecyclerViewNoDataDelegate().getLegendNoData().
                    setText(R.string.regular_search_result_legend_inbox);

            getRecyclerViewNoDataDelegate().getContainerNoData().setVisibility(View.VISIBLE);
        }
    }
}
