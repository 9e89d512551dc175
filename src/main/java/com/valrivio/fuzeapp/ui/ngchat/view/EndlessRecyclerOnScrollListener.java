/*
 * Watches scroll events on a RecyclerView and asks the subclass for another page when the first
 * visible item nears the end of the loaded items. On each scroll it first reports the direction,
 * then reads counts from the layout manager, clears the loading flag once the item count has grown
 * past the count recorded at the last request, and finally requests the next page if nothing is
 * loading and allowToLoadMore agrees. The page counter starts at 1, so the first request asks for
 * page 2.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener
{
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = false; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 10;
    private int firstVisibleItem, visibleItemCount, totalItemCount;

    private int currentPage = 1;

    private EndlessLinearLayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(EndlessLinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy < 0) {
            onScrollUp();
        } else if (dy > 0) {
            onScrollDown();
        }

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Loading ends only when the total grows; if a load adds no items, loading stays true and
        // no further page is ever requested.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Example: 50 items, 8 child views and first visible position 32 give 42 <= 32 + 10, so a
        // page is requested; at position 31 the test is 42 <= 41 and nothing happens.
        final int numberOfItemsLeft = totalItemCount - visibleItemCount;
        final int lastVisibleItem = firstVisibleItem + visibleThreshold;
        if (!loading && numberOfItemsLeft <= lastVisibleItem && allowToLoadMore())
        {
            // The current total is recorded before asking for the page, so the next growth past it
            // ends the loading state.
            previousTotal = totalItemCount;
            loading = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);

    public abstract boolean allowToLoadMore();

    public abstract void onScrollUp();

    public abstract void onScrollDown();
}
