/*
 * A LinearLayoutManager that never reports vertical scrolling, so the RecyclerView does not scroll
 * vertically itself.
 */
package com.valrivio.fuzeapp.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollLinearLayoutManager extends LinearLayoutManager {
    public NonScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NonScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NonScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttrResId, int defStyleResId) {
        super(context, attrs, defStyleAttrResId, defStyleResId);
    }

    /**
     * Horizontal scrolling is left to the superclass.
     */
    @Override
    public boolean canScrollVertically(){
        return false;
    }
}
