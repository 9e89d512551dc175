/*
 * Reserves and draws a horizontal divider between RecyclerView rows, with subclasses deciding
 * through shouldIgnore which adapter positions get no divider. getItemOffsets reserves the
 * divider's height above each row that is not ignored, and onDraw paints the divider into the gap
 * below the row before it, so both methods must use the same position test. The nested
 * FuzeSimpleItemDecorator never ignores a position.
 */
package com.valrivio.fuzeapp.ui.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This is a RecyclerView.ItemDecoration with only one method {@link #shouldIgnore(int)}
 * to have the option to ignore a view based on its adapter position.
 */

public abstract class FuzeItemDecorator extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public FuzeItemDecorator(Drawable divider) {
        super();
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The space is reserved above the row; for example, a divider with an intrinsic height of
        // 2 gives outRect.top = 2, or 0 when this position is ignored.
        outRect.top = shouldIgnore(parent.getChildAdapterPosition(view)) ? 0 : divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // The loop stops one row early because each divider goes below child i, and whether it is
        // drawn depends on child i + 1; the first row's top offset stays blank.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            if (!shouldIgnore(parent.getChildAdapterPosition(parent.getChildAt(i + 1)))) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // For example, a child bottom of 100 with a margin of 0 and a divider height of 2
                // gives bounds from 100 to 102.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * It may be called with RecyclerView.NO_POSITION when a view has no adapter position.
     */
    public abstract boolean shouldIgnore(int position);

    /**
     * Decorator that never ignores any position.
     */
    public static class FuzeSimpleItemDecorator extends FuzeItemDecorator {

        public FuzeSimpleItemDecorator(Drawable divider) {
            super(divider);
        }

        @Override
        public boolean shouldIgnore(int position) {
            return false;
        }
    }

}
