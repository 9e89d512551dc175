/*
 * setViewsToUse inflates the bubble and handle, and setRecyclerView hooks a scroll listener that
 * moves the handle in proportion to the list's scroll offset. A drag that starts in the handle's
 * column moves the handle under the finger and scrolls the list to the item at the same proportion
 * of its length, filling the bubble from the adapter. height, set in onSizeChanged, is the scale
 * for both directions, and the dragging flag keeps the scroll listener from moving the handle
 * while the finger does. Without setViewsToUse the handle is null and no touch is taken.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast scroller for a recycler view: a handle on the side that follows the list's scroll
 * position and can be dragged to jump through the list. While dragging, a bubble shows the text
 * the adapter gives for the row reached, when the adapter is a {@link BubbleTextGetter}.
 */
public class RecyclerFastScroller extends LinearLayout {

    /**
     * Implemented by adapters that label rows in the fast-scroll bubble.
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);

        boolean showBubble();
    }

    private RecyclerView recyclerView;
    private TextView bubble;
    private View handle;
    private int height;
    /**
     * While true, scroll callbacks, including any caused by the jumps made during the drag, leave
     * the handle where the finger put it.
     */
    private boolean dragging;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (handle == null || dragging) {
                return;
            }
            int offset = rv.computeVerticalScrollOffset();
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            // Scrollable distance is range minus visible extent; with offset 500, a scrollable
            // distance of 2000 and a height of 800, the handle centres at 200. When everything
            // fits, range is 0 or less and the handle goes to the top.
            setBubbleAndHandlePosition(range <= 0 ? 0 : height * (float) offset / range);
        }
    };

    public RecyclerFastScroller(Context context) {
        super(context);
        init();
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Inflates the scroller's views: the layout must hold a bubble text view and a handle view.
     */
    public void setViewsToUse(int layoutResId, int bubbleResId, int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        View bubbleView = findViewById(bubbleResId);
        // A bubble id that is not a TextView counts as no bubble.
        bubble = bubbleView instanceof TextView ? (TextView) bubbleView : null;
        if (bubble != null) {
            bubble.setVisibility(INVISIBLE);
        }
        handle = findViewById(handleResId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Unhooks the previous list so it stops moving the handle.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches left of the handle's padded left edge are refused, so the gesture goes
                // to other views and only the handle's column starts a drag.
                if (handle == null || event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                dragging = true;
                handle.setSelected(true);
                showBubble();
                // fall through: the list jumps to the touched position at once
            case MotionEvent.ACTION_MOVE:
                // y is in this view's coordinates, the same scale as height.
                setBubbleAndHandlePosition(event.getY());
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (handle != null) {
                    handle.setSelected(false);
                }
                if (bubble != null) {
                    bubble.setVisibility(INVISIBLE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void showBubble() {
        if (bubble == null || recyclerView == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof BubbleTextGetter && ((BubbleTextGetter) adapter).showBubble()) {
            bubble.setVisibility(VISIBLE);
        }
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0 || height == 0) {
            return;
        }
        float proportion;
        // A handle at the very top or touching the bottom forces the first or last item, so the
        // ends are reachable wherever the finger is. Otherwise, with 50 items, height 1000 and y
        // 400, the proportion 0.4 gives position 20; proportion 1 gives 50, clamped to 49.
        if (handle != null && handle.getY() == 0) {
            proportion = 0f;
        } else if (handle != null && handle.getY() + handle.getHeight() >= height) {
            proportion = 1f;
        } else {
            proportion = y / height;
        }
        int targetPos = clamp(0, itemCount - 1, (int) (proportion * itemCount));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(targetPos);
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (bubble != null && adapter instanceof BubbleTextGetter) {
            bubble.setText(((BubbleTextGetter) adapter).getTextToShowInBubble(targetPos));
        }
    }

    private void setBubbleAndHandlePosition(float y) {
        if (handle == null) {
            return;
        }
        int handleHeight = handle.getHeight();
        // Centres the handle on y within 0 and height minus its height: with height 800 and a 100
        // px handle, y 30 gives 0 and y 790 gives 700.
        handle.setY(clamp(0, height - handleHeight, (int) (y - handleHeight / 2f)));
        if (bubble != null) {
            int bubbleHeight = bubble.getHeight();
            // The bubble's bottom edge sits at y, kept above the bottom by half the handle's
            // height.
            bubble.setY(clamp(0, height - bubbleHeight - handleHeight / 2, (int) (y - bubbleHeight)));
        }
    }

    private static int clamp(int min, int max, int value) {
        // When max is below min, as for a view shorter than the handle, the result is min.
        return Math.max(min, Math.min(value, max));
    }
}
