/*
 * A LinearLayoutManager that can block vertical scrolling through a flag, which starts enabled
 * unless the four-argument constructor passes false. Horizontal scrolling is left to the
 * superclass unchanged.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class EndlessLinearLayoutManager extends LinearLayoutManager
{
    private boolean scrollEnabled = true;

    public EndlessLinearLayoutManager(Context context)
    {
        super(context);
    }

    public EndlessLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
    {
        super(context, orientation, reverseLayout);
    }

    public EndlessLinearLayoutManager(Context context, int orientation, boolean reverseLayout, boolean scrollEnabled)
    {
        super(context, orientation, reverseLayout);
        setScrollEnabled(scrollEnabled);
    }

    @Override
    public boolean canScrollVertically()
    {
        // Both the flag and the superclass check must pass, so a horizontal manager never reports
        // vertical scrolling whatever the flag says.
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean scrollEnabled)
    {
        this.scrollEnabled = scrollEnabled;
    }
}
