/*
 * Shows a banner inside a given parent layout, optionally sliding another view out of the way, and
 * removes it on a timer, on demand or after a button click. A static factory creates the instance,
 * which holds a plain banner and an extended banner. The fluent setters configure whichever banner
 * is active, so extended(true) has to come before the setters meant for the extended banner.
 * showDown or showUp sets the layout params, builds the two slide animators and attaches the
 * banner. hide detaches it and plays the animator that returns the pushed view to rest. Clicks
 * from either banner come back through the ActionButtonListener methods and go to whichever
 * callback was set last.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.UiUtil;

public class FuzeSimpleSnackbar implements TpnBannerView.ActionButtonListener {

  /**
   * LENGTH_LONG posts a 2750 ms hide and LENGTH_SHORT a 1500 ms hide; any other value, including
   * the default -2, posts nothing, so the banner stays until hide() is called.
   */
  public static final int LENGTH_LONG = 0;
  public static final int LENGTH_SHORT = -1;

  /**
   * Used as the slide distance by showUp, and by showDown only when measuring the banner throws.
   */
  private int maxHeight;
  private int duration;

  private ViewGroup parentView;
  /**
   * Stays null unless viewToPush gets a non-null view; while null, no animator is ever started.
   */
  private View pushedView;
  private TpnBannerView tpnBanner;
  private ExtendedBannerView extendedBanner;
  private TpnBannerView activeBanner;
  private Context context;
  /**
   * The role of each animator depends on direction: after showDown, slideIn pushes the view down
   * and slideOut restores it, while after showUp, slideOut pushes it up and slideIn restores it.
   */
  private Animator slideInAnimator;
  private Animator slideOutAnimator;
  /**
   * Tells animateOut which of the two animators brings the pushed view back to translation 0.
   */
  private boolean slidingUp;
  private Handler handler;
  private Runnable hideTask;
  private Callback actionCallback;
  private ExtendedCallback extendedActionCallback;
  private boolean beingDisplayed;
  private boolean autoHide;
  /**
   * Only stored and returned through setType and getType; nothing in this class reads it.
   */
  private int type;
  private boolean progressBarShown;

  /**
   * Both banners are created up front and both report clicks to this instance, so switching with
   * extended() needs no re-registration. The initial duration of -2 matches neither constant, so
   * there is no auto-hide unless duration() is called.
   */
  private FuzeSimpleSnackbar(Context ctx, ViewGroup parent) {
    context = ctx;
    parentView = parent;
    tpnBanner = new TpnBannerView(ctx);
    extendedBanner = new ExtendedBannerView(ctx);
    activeBanner = tpnBanner;
    progressBarShown = false;
    duration = -2;
    handler = new Handler();
    hideTask = new HideRunnable();
    tpnBanner.setActionButtonListener(this);
    extendedBanner.setActionButtonListener(this);
    maxHeight = context.getResources().getDimensionPixelSize(R.dimen.max_snackbar_height);
    autoHide = true;
  }

  /**
   * Detaches the banner, then plays the restoring animator. For example, after showDown with a
   * measured height of 120, slideOut runs from 120 to 0.
   */
  private void animateOut() {
    parentView.removeView(activeBanner);
    if (pushedView != null && slideInAnimator != null && slidingUp) {
      slideInAnimator.start();
    } else if (pushedView != null && slideOutAnimator != null) {
      slideOutAnimator.start();
    }
  }

  /**
   * Attaches the banner and schedules the timed hide on the handler.
   */
  private void displayBanner() {
    parentView.addView(activeBanner);
    switch (duration) {
      case LENGTH_LONG:
        handler.postDelayed(hideTask, 2750);
        break;
      case LENGTH_SHORT:
        handler.postDelayed(hideTask, 1500);
        break;
      default:
        break;
    }
    beingDisplayed = true;
  }

  public static FuzeSimpleSnackbar make(Context context, ViewGroup parentView) {
    return new FuzeSimpleSnackbar(context, parentView);
  }

  /**
   * The underline flag is only ever added here, so passing false leaves an earlier underline in
   * place.
   */
  public FuzeSimpleSnackbar actionButtonText(SpannableString text, boolean underline) {
    TextView btn = activeBanner.mBannerHideBtn;
    if (text != null) {
      btn.setText(text);
      if (underline) {
        btn.setPaintFlags(btn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      }
      UiUtil.showView(activeBanner.mBannerHideBtn);
    } else {
      UiUtil.hideView(btn);
    }
    return this;
  }

  public FuzeSimpleSnackbar backgroundColor(int backgroundColor) {
    activeBanner.setBannerBackgroundColor(backgroundColor);
    return this;
  }

  public FuzeSimpleSnackbar bannerTipImageVisibility(int visibility) {
    activeBanner.setBannerTipImageVisibility(visibility);
    return this;
  }

  /**
   * Does nothing unless the active banner is the extended one.
   */
  public FuzeSimpleSnackbar buttonLabel(SpannableString text) {
    if (!(activeBanner instanceof ExtendedBannerView)) return this;
    TextView btn = ((ExtendedBannerView)activeBanner).mBannerButtonLabel;
    if (text != null) {
      btn.setText(text);
      UiUtil.showView(btn);
    } else {
      UiUtil.hideView(btn);
    }

    return this;
  }

  /**
   * Setting one callback clears the other, so only one of the two receives clicks.
   */
  public FuzeSimpleSnackbar callback(Callback callback) {
    actionCallback = callback;
    extendedActionCallback = null;
    return this;
  }

  public FuzeSimpleSnackbar clearDrawables() {
    if (activeBanner instanceof ExtendedBannerView) ((ExtendedBannerView)activeBanner).clearDrawables();
    return this;
  }

  /**
   * -1 is skipped, which lets callers pass it to mean that no drawable is wanted.
   */
  public FuzeSimpleSnackbar drawable(int resid) {
    if (resid != -1) {
      activeBanner.addDrawable(resid);
    }
    return this;
  }

  public FuzeSimpleSnackbar duration(int duration) {
    this.duration = duration;
    return this;
  }

  /**
   * Only changes which banner later calls configure; settings already made stay on the other
   * banner.
   */
  public FuzeSimpleSnackbar extended(boolean extended) {
    activeBanner = extended ? extendedBanner : tpnBanner;
    return this;
  }

  public FuzeSimpleSnackbar extendedCallback(ExtendedCallback callback) {
    extendedActionCallback = callback;
    actionCallback = null;
    return this;
  }

  public int getType() {
    return type;
  }

  /**
   * The parent check makes a second hide, or the timer firing after a manual hide, return early.
   * Removing the callbacks stops a pending timer from hiding a later showing.
   */
  public void hide() {
    if (activeBanner.getParent() == null) return;

    handler.removeCallbacks(hideTask);
    activeBanner.stopProgressBar();
    animateOut();
    beingDisplayed = false;
  }

  public FuzeSimpleSnackbar iconColor(int iconColor) {
    activeBanner.setBannerIconColor(iconColor);
    return this;
  }

  public boolean isAutoHide() {
    return autoHide;
  }

  public boolean isBeingDisplayed() {
    return beingDisplayed;
  }

  /**
   * The callback runs before the auto-hide.
   */
  @Override
  public void onActionButtonClick() {
    if (actionCallback != null) {
      actionCallback.onActionButtonClick();
    }
    if (extendedActionCallback != null) {
      extendedActionCallback.onPrimaryActionButtonClick();
    }
    if (autoHide) {
      hide();
    }
  }

  /**
   * The plain Callback has no secondary method, so only an ExtendedCallback is told about this
   * click.
   */
  @Override
  public void onSecondaryActionButtonClick() {
    if (extendedActionCallback != null) {
      extendedActionCallback.onSecondaryActionButtonClick();
    }
    if (autoHide) {
      hide();
    }
  }

  /**
   * The bar is added now but started only by showDown or showUp; passing false does not remove a
   * bar that was already added.
   */
  public FuzeSimpleSnackbar progressBar(boolean shown, int type) {
    progressBarShown = shown;
    if (progressBarShown) {
      activeBanner.addProgressBar(type);
    }
    return this;
  }

  public FuzeSimpleSnackbar secondaryActionBackground(int btnBackground) {
    if (!(activeBanner instanceof ExtendedBannerView)) return this;
    TextView btn = ((ExtendedBannerView)activeBanner).mBannerSecondaryBtn;
    btn.setBackgroundResource(btnBackground);
    // Clears every paint flag, which removes any underline; the padding is in raw pixels.
    btn.setPaintFlags(0);
    btn.setPadding(50, 20, 50, 20);

    return this;
  }

  public FuzeSimpleSnackbar secondaryActionButtonText(SpannableString text) {
    if (!(activeBanner instanceof ExtendedBannerView)) return this;
    TextView btn = ((ExtendedBannerView)activeBanner).mBannerSecondaryBtn;
    if (text != null) {
      btn.setText(text);
      UiUtil.showView(btn);
    } else {
      UiUtil.hideView(btn);
    }

    return this;
  }

  public FuzeSimpleSnackbar setAutoHide(boolean autoHide) {
    this.autoHide = autoHide;
    return this;
  }

  public void setType(int type) {
    this.type = type;
  }

  public FuzeSimpleSnackbar setVisibilityToHideButton(int visibility) {
    activeBanner.mBannerHideBtn.setVisibility(visibility);
    return this;
  }

  /**
   * Returns early if the banner is already attached. measure(0, 0) asks for the banner's
   * unconstrained size, so the slide distance follows its content.
   */
  public void showDown() {
    if (activeBanner.getParent() != null) return;

    int height;

    try {
      activeBanner.measure(0, 0);
      height = activeBanner.getMeasuredHeight();
    } catch(Exception e) {
      height = maxHeight;
    }

    // With a height of 120, slideIn moves the pushed view from 0 to 120 now, and slideOut moves it
    // from 120 back to 0 in animateOut.
    slideInAnimator = ObjectAnimator.ofFloat(pushedView, View.TRANSLATION_Y, 0, height);
    slideInAnimator.setDuration(300);
    slideOutAnimator = ObjectAnimator.ofFloat(pushedView, View.TRANSLATION_Y, height, 0);
    slideOutAnimator.setDuration(300);

    if (progressBarShown) {
      activeBanner.startProgressBar();
    }

    // hide the container if there is no drawables
    if (activeBanner.mBannerImgContainer.getChildCount() == 0) {
      activeBanner.mBannerImgContainer.setVisibility(View.GONE);
    }

    slidingUp = false;

    // position the snackbar at the top of the parent
    if (parentView instanceof FrameLayout) {
      final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.TOP;
      activeBanner.setLayoutParams(params);
    } else if (parentView instanceof LinearLayout) {
      final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.TOP;
      activeBanner.setLayoutParams(params);
    } else if (parentView instanceof RelativeLayout) {
      final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      activeBanner.setLayoutParams(params);
      // the first child is laid out relative to the banner, so the banner needs an ID
      activeBanner.setId(Integer.MAX_VALUE);
      // The parent must already have a first child whose params are RelativeLayout params for this
      // cast and rule to apply.
      View child = parentView.getChildAt(0);
      RelativeLayout.LayoutParams tempLayoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
      tempLayoutParams.addRule(RelativeLayout.BELOW, activeBanner.getId());
      child.setLayoutParams(tempLayoutParams);
    }

    // if a view to push down has been provided, then do so
    if (pushedView != null && slideOutAnimator != null) {
      slideInAnimator.start();
    }

    // The banner is added last, so it is laid out with the params set above.
    displayBanner();
  }

  /**
   * Unlike showDown, this slides by maxHeight rather than by the measured height. With a maxHeight
   * of 150, slideOut lifts the pushed view from 0 to -150, and slideIn brings it from -150 back to
   * 0 in animateOut.
   */
  public void showUp() {
    if (activeBanner.getParent() != null) return;

    slideOutAnimator = ObjectAnimator.ofFloat(pushedView, View.TRANSLATION_Y, 0, -maxHeight);
    slideOutAnimator.setDuration(300);
    slideInAnimator = ObjectAnimator.ofFloat(pushedView, View.TRANSLATION_Y, -maxHeight, 0);
    slideInAnimator.setDuration(300);

    if (progressBarShown) {
      activeBanner.startProgressBar();
    }

    // hide the container if there is no drawables
    if (activeBanner.mBannerImgContainer.getChildCount() == 0) {
      activeBanner.mBannerImgContainer.setVisibility(View.GONE);
    }

    slidingUp = true;

    // position the snackbar at the bottom of the parent
    if (parentView instanceof FrameLayout) {
      final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.BOTTOM;
      activeBanner.setLayoutParams(params);
    } else if (parentView instanceof LinearLayout) {
      final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.BOTTOM;
      activeBanner.setLayoutParams(params);
    } else if (parentView instanceof RelativeLayout) {
      final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      activeBanner.setLayoutParams(params);
      // the first child is laid out relative to the banner, so the banner needs an ID
      activeBanner.setId(Integer.MAX_VALUE);
      View child = parentView.getChildAt(0);
      RelativeLayout.LayoutParams tempLayoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
      tempLayoutParams.addRule(RelativeLayout.ABOVE, activeBanner.getId());
      child.setLayoutParams(tempLayoutParams);
    }

    // if a view to push up has been provided, then do so
    if (pushedView != null && slideOutAnimator != null) {
      slideOutAnimator.start();
    }

    displayBanner();
  }

  /**
   * Splits the spacing between the two buttons: 24 gives a 12 end margin on the hide button and a
   * 12 start margin on the secondary one. With integer division, 25 also gives 12 each. A button
   * is left unchanged if its params carry no margins.
   */
  public FuzeSimpleSnackbar spacingBetweenButtons(int spacing) {
    if (!(activeBanner instanceof ExtendedBannerView)) return this;
    TextView hideButton = ((ExtendedBannerView)activeBanner).mBannerHideBtn;
    TextView secondaryButton = ((ExtendedBannerView)activeBanner).mBannerSecondaryBtn;

    if (hideButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams)hideButton.getLayoutParams()).setMarginEnd(spacing / 2);
      hideButton.requestLayout();
    }
    if (secondaryButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams)secondaryButton.getLayoutParams()).setMarginStart(spacing / 2);
      secondaryButton.requestLayout();
    }

    return this;
  }

  public FuzeSimpleSnackbar text(int resid) {
    activeBanner.setText(resid);
    return this;
  }

  public FuzeSimpleSnackbar text(String text) {
    activeBanner.setText(text);
    return this;
  }

  public FuzeSimpleSnackbar textColor(int textColor) {
    activeBanner.setBannerTextColor(textColor);
    return this;
  }

  /**
   * A null view is ignored and keeps any view set earlier.
   */
  public FuzeSimpleSnackbar viewToPush(View view) {
    if (view != null) {
      pushedView = view;
    }
    return this;
  }

  /**
   * Posted by displayBanner on a Handler created with no Looper argument, so hide runs on the
   * thread that built the snackbar.
   */
  private class HideRunnable implements Runnable {

    @Override
    public void run() {
      hide();
    }

  }

  /**
   * Used in place of Callback when a banner has two action buttons.
   */
  public interface ExtendedCallback {

    void onPrimaryActionButtonClick();

    void onSecondaryActionButtonClick();

  }

  public interface Callback {

    void onActionButtonClick();

  }

}
