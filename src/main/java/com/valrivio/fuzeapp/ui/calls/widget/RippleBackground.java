/*
 * Adds RIPPLE_COUNT centred circle views at construction and drives them with one AnimatorSet in
 * which every circle scales up and fades out, repeating forever, with staggered start delays.
 * startRippleAnimation shows the circles and starts the set, and stopRippleAnimation ends the set
 * and hides them. The animationRunning flag makes a repeated call do nothing. All circles draw
 * with the one shared white paint.
 */
package com.valrivio.fuzeapp.ui.calls.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Waves that grow out of the centre and fade while a call is ringing. The waves stay hidden until
 * startRippleAnimation and are hidden again by stopRippleAnimation.
 */
public class RippleBackground extends RelativeLayout {

    /**
     * With these values the delay step is 3000 / 3 = 1000 ms, so the circles start at 0, 1000 and
     * 2000 ms. Each run lasts 3000 ms, so a new wave leaves the centre every second and grows to
     * four times its size.
     */
    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION_MS = 3000;
    private static final float RIPPLE_SCALE = 4.0f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> rippleViews = new ArrayList<>();
    private AnimatorSet animatorSet;
    private boolean animationRunning;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor no circles or animators are made, so animatorSet stays null and
        // startRippleAnimation returns early.
        if (isInEditMode()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ResourceUtils.getColor(context, R.color.white));

        // Each circle starts as a square the size of the platform's app icon dimension.
        int rippleSize = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        List<Animator> animators = new ArrayList<>();
        long delay = RIPPLE_DURATION_MS / RIPPLE_COUNT;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            View ripple = new RippleView(context);
            LayoutParams params = new LayoutParams(rippleSize, rippleSize);
            params.addRule(CENTER_IN_PARENT, TRUE);
            ripple.setVisibility(INVISIBLE);
            addView(ripple, params);
            rippleViews.add(ripple);

            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "ScaleX", 1.0f, RIPPLE_SCALE), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "ScaleY", 1.0f, RIPPLE_SCALE), i * delay));
            // Alpha falls from 0.3 to fully transparent while the circle grows, so each wave fades
            // out as it reaches its largest size.
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "Alpha", 0.3f, 0f), i * delay));
        }
        animatorSet = new AnimatorSet();
        // The set passes its interpolator on to every child animator.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long startDelay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // The start delay applies only before the first run, and the repeats follow without a gap,
        // so the stagger between the circles stays fixed.
        animator.setStartDelay(startDelay);
        animator.setDuration(RIPPLE_DURATION_MS);
        return animator;
    }

    public void startRippleAnimation() {
        if (animationRunning || animatorSet == null) {
            return;
        }
        for (View ripple : rippleViews) {
            ripple.setVisibility(VISIBLE);
        }
        animatorSet.start();
        animationRunning = true;
    }

    public void stopRippleAnimation() {
        if (!animationRunning) {
            return;
        }
        animatorSet.end();
        for (View ripple : rippleViews) {
            ripple.setVisibility(INVISIBLE);
        }
        animationRunning = false;
    }

    private class RippleView extends View {
        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Half the smaller side gives a circle that is centred in the view and touches its
            // edges.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }
}
