/*
 * A banner that slides in from the top with a message and either an action button or a progress
 * spinner, whose showing and dismissing are scheduled by SnackbarManager. show enqueues the banner
 * with its duration; the manager then calls managerCallback, which posts a message to a
 * main-looper handler so that showView or hideView runs on the main thread. Showing animates in
 * and, when the animation ends, notifies the Callback and restarts the manager's timeout; hiding
 * animates out if visible, then sets the view gone, notifies the Callback and reports the
 * dismissal to the manager. The dismissEvent field decides whether an action tap dismisses the
 * banner or switches it to the progress spinner.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;

import androidx.core.view.ViewCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class StatusBannerView extends LinearLayout
{
    /**
     * Duration values are handed to SnackbarManager through setDuration and show; the duration
     * field starts at 0, which equals LENGTH_LONG.
     */
    public static final int LENGTH_INDEFINITE = -2;

    public static final int LENGTH_LONG = 0;
    public static final int LENGTH_SHORT = -1;
    /**
     * While dismissEvent holds this value, an action tap dismisses the banner; any other value set
     * through checkStatusBanner makes a tap show the progress spinner instead.
     */
    public static final int STATUS_BANNER_DEFAULT = -1;
    public static final int STATUS_BANNER_PROGRESS = 100;
    public static final int TIME_SHOW_INDETERMINATE_PROGRESS = 5000;

    @BindView(R.id.chat_banner_status_action)
    Button mActionView;
    @BindView(R.id.chat_banner_status_text)
    TextView mMessageView;
    @BindView(R.id.chat_banner_progress)
    ProgressBar mProgressView;

    private Context context;
    private Callback callback;
    private int duration;
    private int dismissEvent = STATUS_BANNER_DEFAULT;
    /**
     * One static handler on the main looper serves every banner: message.obj carries the banner,
     * what 0 shows it, what 1 hides it with arg1 as the dismiss event, and any other code is left
     * unhandled by returning false.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message message)
        {
            switch (message.what)
            {
                case 0:
                    ((StatusBannerView) message.obj).showView();
                    return true;
                case 1:
                    ((StatusBannerView) message.obj).hideView(message.arg1);
                    return true;
                default:
                    return false;
            }
        }
    });

    /**
     * This banner's identity in SnackbarManager; the same object is passed to enqueue, dismiss,
     * restartTimeout and onDismissed, so every request and report refers to the same entry.
     */
    private final SnackbarManager.DisplayCallback managerCallback = new SnackbarManager.DisplayCallback()
    {

        @Override
        public void show()
        {
            // Posting rather than calling showView directly means the work runs later on the main
            // thread, whatever thread the manager calls from.
            handler.sendMessage(handler.obtainMessage(0, StatusBannerView.this));
        }

        @Override
        public void dismiss(int event)
        {
            handler.sendMessage(handler.obtainMessage(1, event, 0, StatusBannerView.this));
        }
    };

    public StatusBannerView(Context context)
    {
        super(context);
        init(context);
    }

    public StatusBannerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public StatusBannerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StatusBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The view becomes visible only when the slide-in starts; the timeout is restarted only after
     * the slide-in ends, so the display time is counted from the moment the banner is fully shown.
     */
    private void animateIn()
    {
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
        slideIn.setInterpolator(new FastOutSlowInInterpolator());
        slideIn.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (callback != null)
                {
                    callback.onShown(StatusBannerView.this);
                }
                SnackbarManager.getInstance().restartTimeout(managerCallback);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        startAnimation(slideIn);
    }

    /**
     * The dismissal is completed only in onAnimationEnd, so the view stays visible until the
     * slide-out has finished.
     */
    private void animateOut(final int event)
    {
        Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        slideOut.setInterpolator(new FastOutSlowInInterpolator());
        slideOut.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                dismissView(event);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        startAnimation(slideOut);
    }



    /**
     * Resets dismissEvent to STATUS_BANNER_DEFAULT (-1), so after any dismissal the action dismisses again until
     * checkStatusBanner changes it.
     */
    private void dismissInternal(int event)
    {
        dismissEvent = STATUS_BANNER_DEFAULT;
        // Nothing is hidden here directly; within this class hideView is reached only through the
        // handler message that managerCallback.dismiss posts.
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }

    private void showActionButton()
    {
        mActionView.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);
    }

    /**
     * The layout is inflated before binding so the bound ids exist; setClickable(true) makes the
     * banner consume touches instead of letting them reach views beneath it.
     */
    private void init(Context context)
    {
        this.context = context;
        inflate(getContext(), R.layout.chat_banner_status, this);
        ButterKnife.bind(this);
        setClickable(true);
    }

    /**
     * Order: the view is hidden first, then the Callback is told the event, and the manager is
     * told last.
     */
    private void dismissView(int event)
    {
        setVisibility(View.GONE);
        if (callback != null)
        {
            callback.onDismissed(this, event);
        }
        SnackbarManager.getInstance().onDismissed(managerCallback);
    }

    private void showProgress()
    {
        mActionView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the top and bottom padding, keeping start and end padding when the view uses
     * relative padding and left and right padding otherwise.
     */
    private void setViewPadding(View view, int top, int bottom)
    {
        if (ViewCompat.isPaddingRelative(view))
        {
            ViewCompat.setPaddingRelative(view, ViewCompat.getPaddingStart(view), top, ViewCompat.getPaddingEnd(view), bottom);
        }
        else
        {
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
        }
    }

    /**
     * Returns true if the orientation or the message padding changed, so onMeasure knows a second
     * measurement pass is needed.
     */
    private boolean updateOrientation(int newOrientation, int newTopPadding, int newBottomPadding)
    {
        boolean updated = false;
        if (getOrientation() != newOrientation)
        {
            setOrientation(newOrientation);
            updated = true;
        }

        if (mMessageView.getPaddingTop() != newTopPadding || mMessageView.getPaddingBottom() != newBottomPadding)
        {
            setViewPadding(mMessageView, newTopPadding, newBottomPadding);
            updated = true;
        }
        return updated;
    }

    /**
     * Any value other than STATUS_BANNER_DEFAULT makes the next action tap show progress instead
     * of dismissing; every dismissal resets the value.
     */
    public void checkStatusBanner(int dismissEvent)
    {
        this.dismissEvent = dismissEvent;
    }

    public void disableAction()
    {
        mActionView.setVisibility(View.GONE);
    }

    public void dismiss()
    {
        dismissInternal(Callback.DISMISS_EVENT_MANUAL);
    }

    public int getDuration()
    {
        return duration;
    }

    public View getView()
    {
        return this;
    }

    /**
     * If the banner is not visible, for example because slide-in never started, the slide-out is
     * skipped and the dismissal finishes at once.
     */
    public void hideView(int event)
    {
        if (getVisibility() != View.VISIBLE)
        {
            dismissView(event);
        }
        else
        {
            animateOut(event);
        }
    }

    /**
     * After a first measurement the message's line count picks the layout: with several lines the
     * banner becomes vertical, with top padding equal to the two-line dimension and bottom padding
     * equal to that minus the single-line dimension; with one line it becomes horizontal, with the
     * single-line dimension on both sides. For instance, dimensions of 24 and 14 pixels give 24
     * top and 10 bottom for several lines, or 14 and 14 for one line. It measures again only if
     * something changed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.design_snackbar_padding_vertical_2lines);
        int singleLineVerticalPadding = getResources().getDimensionPixelSize(R.dimen.design_snackbar_padding_vertical);
        int multiLineVerticalPadding;
        boolean isMultiLine = mMessageView.getLayout().getLineCount() > 1;
        boolean remeasure = false;
        if (isMultiLine)
        {
            multiLineVerticalPadding = maxWidth;
        }
        else
        {
            multiLineVerticalPadding = singleLineVerticalPadding;
        }
        if (isMultiLine)
        {
            maxWidth -= singleLineVerticalPadding;
        }

        if (isMultiLine)
        {
            remeasure = updateOrientation(LinearLayout.VERTICAL, multiLineVerticalPadding, maxWidth);
        }
        else
        {
            remeasure = updateOrientation(LinearLayout.HORIZONTAL, multiLineVerticalPadding, multiLineVerticalPadding);
        }
        if (remeasure)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public StatusBannerView setAction(int resId, OnClickListener listener)
    {
        return setAction(context.getText(resId), listener);
    }

    /**
     * Empty text or a null listener hides the button and removes its click handler; otherwise the
     * button is shown in place of the spinner and wired to the listener.
     */
    public StatusBannerView setAction(CharSequence text, final OnClickListener listener)
    {
        TextView actionView = mActionView;
        if (TextUtils.isEmpty(text) || listener == null)
        {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        }
        else
        {
            showActionButton();
            actionView.setText(text);
            actionView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The caller's listener runs first; the dismissEvent check happens afterwards,
                    // so a listener that calls checkStatusBanner decides the outcome of this same
                    // tap.
                    listener.onClick(view);
                    if (dismissEvent == STATUS_BANNER_DEFAULT)
                    {
                        // The button is restored before dismissing, so the banner never dismisses
                        // with the spinner showing.
                        showActionButton();
                        dismissInternal(Callback.DISMISS_EVENT_ACTION);
                    }
                    else
                    {
                        showProgress();
                    }
                }
            });
        }
        return this;
    }

    public StatusBannerView setActionTextColor(int color)
    {
        mActionView.setTextColor(color);
        return this;
    }

    public StatusBannerView setActionTextColor(ColorStateList colors)
    {
        mActionView.setTextColor(colors);
        return this;
    }

    public StatusBannerView setCallback(Callback callback)
    {
        this.callback = callback;
        return this;
    }

    /**
     * Only stored here; the value takes effect at the next show, which passes it to the manager.
     */
    public StatusBannerView setDuration(@Duration int duration)
    {
        this.duration = duration;
        return this;
    }

    public StatusBannerView setText(int resId)
    {
        return setText(context.getText(resId));
    }

    public StatusBannerView setText(CharSequence message)
    {
        mMessageView.setText(message);
        return this;
    }

    public StatusBannerView setTextColor(int color)
    {
        mMessageView.setTextColor(color);
        return this;
    }

    /**
     * Does not display anything itself; the manager decides when the banner appears, through
     * managerCallback.show.
     */
    public void show()
    {
        SnackbarManager.getInstance().enqueue(duration, managerCallback);
    }

    /**
     * Nothing is shown unless ViewCompat.isLaidOut returns true for this view.
     */
    public void showView()
    {
        if (ViewCompat.isLaidOut(this))
        {
            animateIn();
        }
    }

    /**
     * Both methods do nothing by default, so a subclass overrides only what it needs. Within this
     * class only DISMISS_EVENT_ACTION (action tap) and DISMISS_EVENT_MANUAL (dismiss) are sent;
     * any other event code comes from SnackbarManager.
     */
    public static abstract class Callback
    {
        public static final int DISMISS_EVENT_ACTION = 0;
        public static final int DISMISS_EVENT_CONSECUTIVE = 3;
        public static final int DISMISS_EVENT_MANUAL = 2;
        public static final int DISMISS_EVENT_TIMEOUT = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface DismissEvent
        {
        }

        public void onDismissed(StatusBannerView snackbar, int event)
        {
        }

        public void onShown(StatusBannerView snackbar)
        {
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration
    {
    }
}
