/*
 * Pads every RecyclerView item by spacing on the left and right, so spacing 8 puts 16 between
 * neighbours and 8 at each end.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public HorizontalSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        outRect.right = outRect.left = spacing;
    }
}
