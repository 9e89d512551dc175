package com.valrivio.fuzeapp.ui.widget.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A class which implements {@link ClickableSpan} with some defaults, such that only
 * {@link #onClick(android.view.View)} needs to be overridden.
 */
public abstract class FuzeClickableSpan extends ClickableSpan {

    /**
     * Not calling super keeps ClickableSpan's link color and underline off.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
      // leave text color and appearance unchanged
    }
}
