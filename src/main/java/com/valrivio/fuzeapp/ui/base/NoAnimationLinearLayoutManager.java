/*
 * A LinearLayoutManager that turns off predictive item animations and otherwise lays out rows the
 * same way.
 */
package com.valrivio.fuzeapp.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * This class disables predictive RecyclerView item animations.
 *
 */
public class NoAnimationLinearLayoutManager extends LinearLayoutManager {
    public NoAnimationLinearLayoutManager(Context context) {
        super(context);
    }

    public NoAnimationLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoAnimationLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttrResId, int defStyleResId) {
        super(context, attrs, defStyleAttrResId, defStyleResId);
    }

    /**
     * Returning false means RecyclerView skips the pre-layout pass that predictive animations use,
     * so changes appear without predictive animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
