package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

/**
 * Linear layout that limits its measured width and height to optional maximum values.
 */
public class FuzeLinearLayout extends LinearLayout {

    private final int maxWidth;
    private final int maxHeight;

    /**
     * Only the two-argument constructor reads the XML caps; elsewhere both stay 0, so measuring is
     * unchanged.
     */
    public FuzeLinearLayout(Context context) {
        super(context);
        this.maxWidth = 0;
        this.maxHeight = 0;
    }

    /**
     * Construct a new linear layout from the given context and attribute set.
     *
     * @param context
     * @param attrs
     */
    public FuzeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FuzeLinearLayout);
        // layoutMaxWidth is read as the width cap and layoutMaxHeight as the height cap. A missing
        // attribute yields 0, meaning no cap.
        this.maxWidth = typedArray.getLayoutDimension(R.styleable.FuzeLinearLayout_layoutMaxWidth, 0);
        this.maxHeight = typedArray.getLayoutDimension(R.styleable.FuzeLinearLayout_layoutMaxHeight, 0);
        typedArray.recycle();
    }

    public FuzeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxWidth = 0;
        this.maxHeight = 0;
    }

    public FuzeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.maxWidth = 0;
        this.maxHeight = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // The cap only ever shrinks the spec and keeps its mode: max 300 with AT_MOST 500 becomes
        // AT_MOST 300. A size of 0 is never replaced.
        if (this.maxWidth > 0 && this.maxWidth < measuredWidth) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth, widthMode);
        }
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.maxHeight > 0 && this.maxHeight < measuredHeight) {
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, heightMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
