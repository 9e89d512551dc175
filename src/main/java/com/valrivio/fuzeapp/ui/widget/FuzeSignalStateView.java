/*
 * Four-bar signal indicator whose bars grow from a quarter of the bar height to the full height,
 * lighting the first signalState bars. init sets colors and a horizontal, bottom-aligned layout
 * with weight sum 4. The bars themselves are created lazily by the first onResume call.
 * setSignalState clamps the value and recolors the bars only once they exist, so a state set
 * before that is only stored.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

/**
 * Simple custom view to display current signal state
 */
public class FuzeSignalStateView extends LinearLayout {

    /**
     * Number of lit bars after clamping in setSignalState: 0, 1, 2 or 4.
     */
    private int signalState = 0;
    private Context context;
    private int inactiveColor;
    private int activeColor;

    public FuzeSignalStateView(Context context) {
        super(context);
        init(context);
    }

    public FuzeSignalStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FuzeSignalStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FuzeSignalStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.inactiveColor = ResourceUtils.getColor(context, R.color.white30);
        this.activeColor = ResourceUtils.getColor(this.context, android.R.color.white);
        setOrientation(HORIZONTAL);
        setWeightSum(4.0f);
        setGravity(Gravity.BOTTOM);
    }

    private void initBars() {
        int barHeight = (int) UiUtil.convertDpToPixel(13);
        addBarViews(context, barHeight);
        updateBarColors();
    }

    private void addBarViews(Context context, int maxHeight) {
        double percentageIncrement = 0.25;

        for (int counter = 0; counter < 4; counter++) {
            View barItem = new View(context);
            // Heights are 0.25, 0.5, 0.75 and 1 times maxHeight; for a maxHeight of 52 px the bars
            // are 13, 26, 39 and 52 px tall.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(percentageIncrement * maxHeight));
            params.weight = 1;
            params.setMargins(3, 0, 3, 0);
            barItem.setLayoutParams(params);
            barItem.setBackground(getDrawableBackground());
            addView(barItem);
            percentageIncrement += 0.25;
        }
    }

    private void updateBarColors() {
        if (getChildCount() == 0) {
            return;
        }
        for (int counter = 0; counter < 4; counter++) {
            // Bar indexes below signalState are active: a state of 2 lights bars 0 and 1.
            int colorToUse = counter <= (signalState - 1) ? activeColor : inactiveColor;
            // The cast holds because addBarViews gives every bar a GradientDrawable background.
            GradientDrawable drawable = (GradientDrawable) getChildAt(counter).getBackground();
            drawable.setColor(toColor(colorToUse));
        }
    }

    private int toColor(int colorId) {
        // Formats the color int as a '#' hex string and parses it back with Color.parseColor.
        String stringColor = "#" + Integer.toHexString(colorId);
        return Color.parseColor(stringColor);
    }

    private GradientDrawable getDrawableBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(8);
        gradientDrawable.setColor(toColor(inactiveColor));
        return gradientDrawable;
    }

    public void onResume(int signalState) {
        // Bars are built only on the first call; later calls just apply the new state.
        if (getChildCount() == 0) {
            initBars();
        }
        setSignalState(signalState);
    }

    public void setSignalState(int signalState) {
        // Negative values become 0, and any value from 3 up becomes 4.
        if (signalState < 0) {
            signalState = 0;
        } else if (signalState >= 3) {
            signalState = 4;
        }
        this.signalState = signalState;
        if (getChildCount() > 0) {
            updateBarColors();
        }
    }
}
