/*
 * Gives each item of a recycler view a bottom offset of spacing pixels, the last item included;
 * the left, right and top offsets stay zero.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public VerticalSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Space below every item, so neighbouring items end up spacing apart.
        outRect.bottom = spacing;
    }
}
