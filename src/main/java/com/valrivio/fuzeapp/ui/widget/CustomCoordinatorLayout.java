/*
 * A coordinator layout whose nested pre-scroll handling can be switched off with
 * setAllowForScroll. While it is off, both pre-scroll overloads skip the superclass, so child
 * behaviors get no pre-scroll dispatch and consume nothing before the scrolling child scrolls.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CustomCoordinatorLayout extends CoordinatorLayout {

    private boolean allowScroll = true;

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (allowScroll) {
            super.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (allowScroll) {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

    public void setAllowForScroll(boolean allowScroll) {
        this.allowScroll = allowScroll;
    }
}
