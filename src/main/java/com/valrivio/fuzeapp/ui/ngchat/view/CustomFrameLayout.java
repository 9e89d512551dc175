/*
 * A FrameLayout whose touch dispatch can be switched off by a flag that starts enabled. While
 * disabled, dispatchTouchEvent returns false without handing the event to this view or its
 * children, so the touch counts as unhandled here and the children never see it.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout
{
    private boolean dispatchEnabled = true;

    public CustomFrameLayout(Context context)
    {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Short-circuit evaluation means super.dispatchTouchEvent is not called at all when
        // dispatch is off.
        return dispatchEnabled && super.dispatchTouchEvent(ev);
    }

    public void setShouldDispatchTouchEvent(boolean enable)
    {
        dispatchEnabled = enable;
    }

    public boolean shouldDispatchTouchEvent()
    {
        return dispatchEnabled;
    }
}
