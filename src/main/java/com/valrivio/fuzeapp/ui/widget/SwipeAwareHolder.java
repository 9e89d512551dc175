package com.valrivio.fuzeapp.ui.widget;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;

/**
 * Contact row holder with a swipe layout. Once {@link #startSwipeAwareness(SwipeLayout)} is
 * called, opening and closing the swipe and each relayout of it are reported to the subclass,
 * which usually records them in its {@link SwipeAwareAdapter}.
 */
public abstract class SwipeAwareHolder extends ContactSubtitleViewHolder {

    private SwipeLayout swipeLayout;

    public SwipeAwareHolder(View view) {
        super(view);
    }

    /**
     * Starts reporting the given layout's swipe events. A null layout (a row without one) is
     * ignored.
     */
    public void startSwipeAwareness(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                onSwipeOpen();
            }

            @Override
            public void onClose(SwipeLayout layout) {
                onSwipeClose();
            }
        });
        swipeLayout.addOnLayoutListener(layout -> onSwipeLayoutChange());
    }

    /**
     * Opens the swipe layout given to {@link #startSwipeAwareness(SwipeLayout)}.
     */
    public void open() {
        if (swipeLayout != null) {
            swipeLayout.open();
        }
    }

    public abstract void onSwipeOpen();

    public abstract void onSwipeClose();

    public abstract void onSwipeLayoutChange();
}
