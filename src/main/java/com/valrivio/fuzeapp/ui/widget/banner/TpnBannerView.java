/*
 * Shows a notice banner with text, an action button and an image container that holds an optional
 * icon or circular progress indicator. XML attributes set the text and, at construction, choose
 * between a progress bar and a drawable. Later calls can replace the drawable, add a progress bar,
 * or change colors and tints. Clicks on the container and on the action button both reach the same
 * listener callback.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;

public class TpnBannerView extends RelativeLayout {

    @BindView(R.id.container)               View mContainer;
    @BindView(R.id.banner_textview)         FuzeTextView mBannerTextView;
    @BindView(R.id.banner_textimage)        ImageView mBannerTextImage;
    @BindView(R.id.banner_action_btn)       FuzeTextView mBannerHideBtn;
    @BindView(R.id.banner_img_container)ViewGroup mBannerImgContainer;

    /**
     * Set only by addProgressBar; start and stop calls do nothing while it is null.
     */
    FuzeCircularProgress progressBar;

    interface ActionButtonListener {
        void onActionButtonClick();
        void onSecondaryActionButtonClick();
    }

    ActionButtonListener actionListener;

    /**
     * This constructor only inflates and binds the layout; the others also read styled attributes,
     * which runs init first.
     */
    public TpnBannerView(Context context) {
        super(context);

        init();
    }

    public TpnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    public TpnBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TpnBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        readAttributes(attrs);
    }

    private void notifyActionButtonClick() {
        // With no listener set, clicks are ignored.
        if (actionListener != null) {
            actionListener.onActionButtonClick();
        }
    }

    private void readAttributes(AttributeSet attrs) {
        init();

        boolean hasProgressBar;
        String bannerText ;
        int drawableId;

        // The TypedArray is recycled in finally even if a read throws; a missing drawable reads as
        // -1.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TpnBannerView);

        try {
            hasProgressBar = a.getBoolean(R.styleable.TpnBannerView_bannerHasProgress, false);
            drawableId = a.getResourceId(R.styleable.TpnBannerView_bannerDrawable, -1);
            bannerText = a.getString(R.styleable.TpnBannerView_bannerText);

        } finally {
            a.recycle();
        }

        mBannerTextView.setText(bannerText);

        // Example: bannerHasProgress true with a drawable adds the drawable and then the bar,
        // while true with no drawable adds only the bar, since -1 fails the > 0 check. false with
        // no drawable leaves the container as inflated.
        if (hasProgressBar) {
            addProgressBar(drawableId);
        } else if (drawableId != -1) {
            addDrawable(drawableId);
        }

    }

    public void addDrawable(int drawableId) {
        // Zero or negative ids hide the container instead of adding an image.
        if (drawableId <= 0) {
            UiUtil.hideView(mBannerImgContainer);
            return;
        }

        ImageView view = new ImageView(getContext());

        view.setImageResource(drawableId);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        view.setLayoutParams(params);

        view.setScaleType(ImageView.ScaleType.CENTER);

        // Replaces everything the container held, including any progress bar added earlier, with
        // this single centered image.
        mBannerImgContainer.removeAllViews();
        mBannerImgContainer.addView(view);
        UiUtil.showView(mBannerImgContainer);
    }

    public void addProgressBar() {
        addProgressBar(0);
    }

    public void addProgressBar(int drawableId) {

        // Inflated against the root view for its layout parameters but not attached there; it is
        // added to the image container below.
        progressBar = (FuzeCircularProgress) LayoutInflater.from(getContext())
                .inflate(R.layout.banner_progressbar, (ViewGroup) getRootView(), false);

        // The drawable goes in first because addDrawable clears the container; the bar is added
        // after it, so both remain.
        if (drawableId > 0) {
            addDrawable(drawableId);
        }

        mBannerImgContainer.addView(progressBar);
        UiUtil.showView(mBannerImgContainer);
    }

    void init() {
        inflate(getContext(), R.layout.tpn_banner_view, this);

        // Binds the views and the @OnClick handlers against this view, so it has to run after
        // inflating.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.container)
    public void onContainerClicked(View view) {
        notifyActionButtonClick();
    }

    @OnClick(R.id.banner_action_btn)
    public void onActionClicked(View view) {
        notifyActionButtonClick();
    }

    public void setActionButtonListener(ActionButtonListener listener) {
        this.actionListener = listener;
    }

    public void setBannerBackgroundColor(int color) {
        mContainer.setBackgroundColor(color);
    }

    public void setBannerIconColor(int color) {
        mBannerTextImage.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setBannerTextColor(int color) {
        mBannerTextView.setTextColor(color);
        mBannerHideBtn.setTextColor(color);
    }

    public void setBannerTipImageVisibility(int visibility) {
        mBannerTextImage.setVisibility(visibility);
    }

    public void setText(int resId) {
        mBannerTextView.setText(resId);
    }

    public void setText(String bannerTextResource) {
        mBannerTextView.setText(bannerTextResource);
    }

    public void startProgressBar() {
        if (progressBar != null) {
            progressBar.start();
        }
    }

    public void stopProgressBar() {
        if (progressBar != null) {
            progressBar.stop();
        }
    }
}
