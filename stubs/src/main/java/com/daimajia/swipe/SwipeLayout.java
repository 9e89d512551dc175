package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for daimajia's SwipeLayout (com.daimajia.swipe:library), which no registry here serves,
 * with only the members the app calls. The first child is the bottom view (the actions revealed by
 * a swipe), the last child is the surface. open() slides the surface left by the width of the
 * bottom view and close() slides it back, each telling the swipe listeners; the drag gesture
 * itself is not reproduced, so a row opens only through open().
 */
public class SwipeLayout extends FrameLayout {

    public enum Status {
        Open,
        Close
    }

    /**
     * Told when the layout has opened or closed.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    /**
     * Told after every layout pass of the SwipeLayout.
     */
    public interface OnLayout {
        void onLayout(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private boolean swipeEnabled = true;
    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public Status getOpenStatus() {
        return status;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    public void removeOnLayoutListener(OnLayout listener) {
        onLayoutListeners.remove(listener);
    }

    /**
     * Reveals the bottom view. Does nothing when already open.
     */
    public void open() {
        if (status == Status.Open) {
            return;
        }
        status = Status.Open;
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface != null && bottom != null && surface != bottom) {
            surface.setTranslationX(-bottom.getWidth());
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onOpen(this);
        }
    }

    /**
     * Covers the bottom view again. Does nothing when already closed.
     */
    public void close() {
        if (status == Status.Close) {
            return;
        }
        status = Status.Close;
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(0);
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onClose(this);
        }
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() == 0 ? null : getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (OnLayout listener : new ArrayList<>(onLayoutListeners)) {
            listener.onLayout(this);
        }
    }
}
