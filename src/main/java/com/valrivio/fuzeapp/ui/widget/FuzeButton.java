/*
 * A button that applies the app typeface outside edit mode, can cap its measured width and height
 * from XML attributes, and draws its right compound drawable with its top bound moved to 3px. Only
 * the two-argument constructor reads the caps, and the one-argument form delegates to it. The
 * three-argument form leaves both caps at 0, which means uncapped.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;

public class FuzeButton extends AppCompatButton
{
    private int layoutWidth;
    private int layoutHeight;

    public FuzeButton(Context context)
    {
        this(context, null);
    }

    public FuzeButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        if (attrs != null)
        {
            final TypedArray buttonAttrs = context.obtainStyledAttributes(attrs, R.styleable.FuzeButton);

            // buttonMaxWidth is read as the width cap and buttonMaxHeight as the height cap. A value
            // of 0 means no cap.
            layoutWidth = buttonAttrs.getLayoutDimension(R.styleable.FuzeButton_buttonMaxWidth, 0);
            layoutHeight = buttonAttrs.getLayoutDimension(R.styleable.FuzeButton_buttonMaxHeight, 0);

            buttonAttrs.recycle();
        }

        if (!isInEditMode())
        {
            FuzeTextViewUtils.initTypeface(this, context, attrs);
        }
    }

    public FuzeButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
        {
            FuzeTextViewUtils.initTypeface(this, context, attrs);
        }
    }

    protected final void onDraw(Canvas canvas)
    {
        Drawable[] compoundDrawable = getCompoundDrawables();

        if (compoundDrawable != null)
        {
            Drawable right = compoundDrawable[2];
            if (right != null)
            {
                // Keeps left, right and bottom but sets the top to 3, so bounds of 0,0,24,24
                // become 0,3,24,24. This is set before super draws, so the change shows in this
                // frame.
                right.setBounds(right.getBounds().left, 3, right.getBounds().right, right.getBounds().bottom);
                super.onDraw(canvas);
                return;
            }
        }
        super.onDraw(canvas);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // A cap only lowers the size and keeps the mode: a cap of 200 turns AT_MOST 500 into
        // AT_MOST 200, while a spec of size 150 is kept as it is.
        if (layoutWidth > 0 && layoutWidth < measuredWidth)
        {
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutWidth, widthMode);
        }

        final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (layoutHeight > 0 && layoutHeight < measuredHeight)
        {
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutHeight, heightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
