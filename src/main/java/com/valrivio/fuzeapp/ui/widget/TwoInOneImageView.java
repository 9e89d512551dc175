package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Two stacked images: a back image filling the view (e.g. an avatar) and a front image centred on
 * top of it (e.g. a state icon). Subclasses may add views from the layout returned by
 * {@link #getLayoutId()}, which is inflated into this view after the two images.
 */
public class TwoInOneImageView extends FrameLayout {

    private ImageView backImg;
    private ImageView frontImg;

    public TwoInOneImageView(Context context) {
        super(context);
        init(context);
    }

    public TwoInOneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwoInOneImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        backImg = new ImageView(context);
        addView(backImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frontImg = new ImageView(context);
        addView(frontImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    /**
     * Extra layout inflated into this view; 0 for none.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The view that holds the views of {@link #getLayoutId()}.
     */
    protected View getInflatedView() {
        return this;
    }

    public ImageView getBackImg() {
        return backImg;
    }

    public ImageView getFrontImg() {
        return frontImg;
    }
}
