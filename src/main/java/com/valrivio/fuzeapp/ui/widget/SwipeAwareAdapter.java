package com.valrivio.fuzeapp.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter whose rows can be swiped open. It remembers which rows are open by a stable key (not by
 * position, since holders are recycled), so a rebound row can be reopened, and it keeps only one
 * row open: opening a row closes the one opened before.
 */
public abstract class SwipeAwareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Set<String> openItems = new HashSet<>();
    private SwipeLayout openLayout;

    /**
     * Records the row with this key as open; the layout opened before, if another, is closed.
     */
    public void setSwipeOpen(String key, SwipeLayout swipeLayout) {
        if (openLayout != null && openLayout != swipeLayout) {
            SwipeLayout previous = openLayout;
            openLayout = null;
            previous.close();
        }
        openItems.clear();
        openItems.add(key);
        openLayout = swipeLayout;
    }

    /**
     * Records the row with this key as closed.
     */
    public void setSwipeClose(String key) {
        openItems.remove(key);
        if (openItems.isEmpty()) {
            openLayout = null;
        }
    }

    public boolean isSwipeOpen(String key) {
        return openItems.contains(key);
    }

    /**
     * Forgets every open row, e.g. when the rows' keys no longer match the shown data.
     */
    public void resetOpenItems() {
        openItems.clear();
        openLayout = null;
    }
}
