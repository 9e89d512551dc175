/*
 * A ScrollView whose measured height never exceeds a pixel cap. The XML constructors read the cap
 * from the scrollMaxHeight attribute in loadAttributes, and the code-only constructor uses 200dp.
 * onMeasure applies the cap on every measure pass, so taller content scrolls inside it.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.UiUtil;

/**
 * Extensions for {@link ScrollView} that allow setting maximum height to limit screen real estate.
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * The cap is in pixels, not dp, and onMeasure reads it on each pass.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
        // This is 200dp converted to pixels, because this constructor has no attributes to read.
        this.maxHeight = (int) UiUtil.convertDpToPixel(200);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, 0, 0);
        if (typedArray == null) {
            return;
        }

        // If scrollMaxHeight is absent, the cap falls back to 200dp.
        this.maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_scrollMaxHeight, (int) UiUtil.convertDpToPixel(200));
        // The TypedArray is recycled only after the dimension has been read and must not be used
        // afterwards.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded in favour of AT_MOST maxHeight, even when the
        // parent offers less room. With a 300px cap, 500px of content measures 300px and scrolls,
        // while 100px of content stays 100px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
