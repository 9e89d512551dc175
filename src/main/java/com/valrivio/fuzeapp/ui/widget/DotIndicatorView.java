/*
 * Draws a horizontal row of dot views: one dot uses the selected color and the rest use the
 * unselected color. Size, colors, spacing and a minimum item count come from XML attributes, with
 * defaults. setDots rebuilds every dot from those fields. setPager and setRecyclerView draw an
 * initial row, then register listeners that redraw it as the page or first visible item changes.
 * The setters only store values, so they take effect at the next setDots call.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;

public class DotIndicatorView extends LinearLayout
{

    private int selectedColor;
    private int unselectedColor;
    private int dotSize;
    private int minimumItems;

    private int dotPadding;


    public DotIndicatorView(Context context)
    {
        super(context);
        applyAttributes(null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public DotIndicatorView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DotIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs)
    {
        setOrientation(HORIZONTAL);
        // With a null AttributeSet, as passed by the one-argument constructor, every value falls
        // back to its default.
        TypedArray obtainedAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DotIndicatorView, 0, 0);

        try
        {
            // The defaults of 10 and 3 are raw pixels, not dp.
            dotSize = obtainedAttributes.getDimensionPixelSize(R.styleable.DotIndicatorView_dotIndicatorSize, 10);
            selectedColor = obtainedAttributes.getColor(R.styleable.DotIndicatorView_dotIndicatorSelectedColor, getResources().getColor(R.color.grey2));
            unselectedColor = obtainedAttributes.getColor(R.styleable.DotIndicatorView_dotIndicatorUnselectedColor, getResources().getColor(R.color.grey1b));
            minimumItems = obtainedAttributes.getInteger(R.styleable.DotIndicatorView_dotIndicatorMinItems, 2);
            dotPadding = obtainedAttributes.getDimensionPixelSize(R.styleable.DotIndicatorView_dotIndicatorPadding, 3);
        }
        finally
        {
            obtainedAttributes.recycle();
        }
    }

    public final void setDotPadding(int padding)
    {
        this.dotPadding = padding;
    }

    public final void setDotSelectedColor(int color)
    {
        this.selectedColor = color;
    }

    public final void setDotSize(int size)
    {
        this.dotSize = size;
    }

    public final void setDotUnSelectedColor(int color)
    {
        this.unselectedColor = color;
    }

    public final void setDots(int number, int selectedDot)
    {

        // selectedDot must lie in 0..number-1 or an IllegalArgumentException is thrown, so with
        // number 0 every index fails. The range check runs before the minimum check. For example,
        // number 1 with selectedDot 0 and a minimum of 2 returns without touching the existing
        // dots.
        if (selectedDot < 0 || selectedDot > number - 1)
        {
            throw new IllegalArgumentException("Invalid selected dot");
        }
        else if (number < minimumItems)
        {
            return;
        }

        removeAllViews();

        for (int i = 0; i < number; i++)
        {
            final Drawable dotDrawable = getContext().getResources().getDrawable(R.drawable.dotindicator);

            // Apply color to the indicator
            final int color = (i == selectedDot) ? selectedColor : unselectedColor;
            // SRC_ATOP makes the color replace the drawable's own color within its shape, so each
            // dot is tinted to its color.
            dotDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            final View view = new View(getContext());
            view.setBackgroundDrawable(dotDrawable);

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Margins on both sides put 2*dotPadding between neighbours. With padding 3 the gaps
            // are 6px, and a row of three 10px dots is 48px wide.
            params.setMargins(dotPadding, 0, dotPadding, 0);
            view.setLayoutParams(params);

            addView(view);
        }
    }

    public final void setMinimumItems(int minimumItems)
    {
        this.minimumItems = minimumItems;
    }

    /**
     * Needs the pager's adapter already set. Each call adds another page-change listener.
     */
    public final void setPager(final ViewPager viewPager)
    {
        setDots(viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                setDots(viewPager.getAdapter().getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    /**
     * Starts at item 0 whatever the current scroll position. It updates only when the scroll state
     * changes, not on every scrolled pixel. The cast requires a LinearLayoutManager.
     */
    public final void setRecyclerView(final RecyclerView recyclerView)
    {

        setDots(recyclerView.getAdapter().getItemCount(), 0);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                final int total = recyclerView.getAdapter().getItemCount();
                final int position = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is visible,
                // and this range check skips that case.
                if (position >= 0 && position <= total - 1)
                {
                    setDots(total, position);
                }
            }
        });
    }
}
