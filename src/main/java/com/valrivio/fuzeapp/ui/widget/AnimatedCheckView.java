/*
 * Shows one of two stacked 60dp image views, a checked image and an unchecked image, and switches
 * between them either with a two-stage flip animation or by changing visibility directly. Animated
 * toggles change the checked flag only when the second half of the flip ends, through onToggled.
 * The no-animation setters change the flag at once. An animating flag drops any toggle requested
 * while a flip is running. A separate empty drawable can temporarily replace the unchecked image,
 * and the previous image is saved so resetToNormal can restore it.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrivio.fuzeapp.R;

// Widget to toggle a image between 2 states (checked, unchecked)
public class AnimatedCheckView extends FrameLayout
{
    public interface OnToggledListener
    {
        void onToggled(boolean checked);
    }

    /**
     * Image swapped into the unchecked view by setToEmptyState; it stays null unless the
     * emptyDrawable attribute is set in XML.
     */
    private Drawable emptyDrawable;
    /**
     * Holds the unchecked view's image while the empty drawable is shown, so non-null means the
     * empty state is active. setToEmptyState saves only when this is null, so repeated calls keep
     * the real image rather than the empty one.
     */
    private Drawable savedDrawable = null;

    private boolean checked;
    /**
     * True from the start of a flip until its second half ends; it blocks overlapping flips.
     */
    private boolean animating = false;

    private final ImageView checkedView;
    private final ImageView uncheckedView;

    private OnToggledListener onToggledListener;

    public AnimatedCheckView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        checkedView = new ImageView(context);
        uncheckedView = new ImageView(context);

        // These ids are fallbacks only for an attribute that is present but does not resolve to a
        // resource. A view gets an image only when its attribute appears in XML, so without
        // checkedDrawable the checked view has no image.
        int checked = R.drawable.ic_checkmark_lblue;
        int unchecked = R.drawable.unknown_buddy;
        int empty = R.drawable.empty_checkbox;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimatedCheckView);
        for(int i = 0; i < typedArray.getIndexCount(); i++)
        {
            int attribute = typedArray.getIndex(i);
            switch(attribute)
            {
                case R.styleable.AnimatedCheckView_checkedDrawable:
                    checked = typedArray.getResourceId(attribute, checked);
                    checkedView.setImageDrawable(context.getResources().getDrawable(checked));
                    break;
                case R.styleable.AnimatedCheckView_uncheckedDrawable:
                    unchecked = typedArray.getResourceId(attribute, unchecked);
                    uncheckedView.setImageDrawable(context.getResources().getDrawable(unchecked));
                    break;
                case R.styleable.AnimatedCheckView_emptyDrawable:
                    empty = typedArray.getResourceId(attribute, empty);
                    emptyDrawable = context.getResources().getDrawable(empty);
                default:
                    break;
            }
        }

        typedArray.recycle();

        // Both children are fixed at 60dp square, converted to pixels for the screen density; at
        // density 2.0 this gives 120px.
        int dimension = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
        LayoutParams paramsChecked = new LayoutParams(dimension, dimension);
        LayoutParams paramsUnchecked = new LayoutParams(dimension, dimension);

        // The unchecked view is added last, so the FrameLayout draws it above the checked view.
        // The checked view starts hidden, matching checked's default of false.
        addView(checkedView, paramsChecked);
        addView(uncheckedView, paramsUnchecked);

        checkedView.setVisibility(View.INVISIBLE);
    }

    /**
     * Each hide and show helper also resets alpha and rotationY, clearing whatever values the flip
     * animators left on the view.
     */
    private void hideCheckedView()
    {
        checkedView.setVisibility(View.INVISIBLE);
        checkedView.setAlpha(0.0f);
        checkedView.setRotationY(0.0f);
    }

    private void hideUncheckedView()
    {
        uncheckedView.setVisibility(View.INVISIBLE);
        uncheckedView.setAlpha(0.0f);
        uncheckedView.setRotationY(0.0f);
    }

    private void showCheckedView()
    {
        checkedView.setVisibility(View.VISIBLE);
        checkedView.setAlpha(1.0f);
        checkedView.setRotationY(0.0f);
    }

    private void showUncheckedView()
    {
        uncheckedView.setVisibility(View.VISIBLE);
        uncheckedView.setAlpha(1.0f);
        uncheckedView.setRotationY(0.0f);
    }

    /**
     * Runs the flip in two chained stages. flipOut animates the shown view away, and its end
     * listener swaps visibility and starts the second set on the other view. The end of that
     * second set clears animating and inverts checked through onToggled. notifyListener is passed
     * through so that only toggle() reaches the listener.
     */
    private void animateToggle(final boolean notifyListener)
    {
        // A call during a running flip is ignored entirely, so checked does not change for it.
        if (animating)
        {
            return;
        }
        animating = true;
        AnimatorSet flipOut;
        final AnimatorSet animatorSet;
        final ImageView toAnimate;

        // The current value picks the direction: checked flips right from the checked view to the
        // unchecked one, and unchecked flips left the other way.
        if (checked)
        {
            flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_right_out);
            animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_right_in);

            flipOut.addListener(new AnimatorListenerAdapter()
            {
                @Override public void onAnimationEnd(Animator animation)
                {
                    checkedView.setVisibility(View.INVISIBLE);
                    uncheckedView.setVisibility(View.VISIBLE);
                    animatorSet.start();
                }
            });

            flipOut.setTarget(checkedView);
            toAnimate = uncheckedView;
        }
        else
        {
            flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_left_out);
            animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_left_in);

            flipOut.addListener(new AnimatorListenerAdapter()
            {
                @Override public void onAnimationEnd(Animator animation)
                {
                    uncheckedView.setVisibility(View.INVISIBLE);
                    checkedView.setVisibility(View.VISIBLE);
                    animatorSet.start();
                }
            });

            flipOut.setTarget(uncheckedView);
            toAnimate = checkedView;
        }

        animatorSet.setTarget(toAnimate);
        animatorSet.addListener(new AnimatorListenerAdapter()
        {
            @Override public void onAnimationEnd(Animator animation)
            {
                animating = false;
                // checked is inverted only here, after the whole animation, so isChecked still
                // returns the old value while the flip runs.
                AnimatedCheckView.this.onToggled(notifyListener);
            }
        });

        flipOut.start();
    }

    // Accessors
    public ImageView getCheckedView()
    {
        return checkedView;
    }

    /**
     * Returns the same view as getUncheckedView.
     */
    public ImageView getImageView()
    {
        return uncheckedView;
    }

    public ImageView getUncheckedView()
    {
        return uncheckedView;
    }

    public boolean isChecked()
    {
        return checked;
    }

    //Methods
    public void onToggled(boolean notifyListener)
    {
        // Inverts the flag rather than setting it, and touches no images, so a direct outside call
        // changes state without changing what is shown.
        checked = !checked;
        if(notifyListener && onToggledListener != null)
        {
            onToggledListener.onToggled(checked);
        }
    }

    public void removeOnToggledListener()
    {
        this.onToggledListener = null;
    }

    public void resetToNormal()
    {
        // Only acts when setToEmptyState has stored an image. Rotation is reset on both views, but
        // visibility and alpha are left as they are.
        if (savedDrawable != null)
        {
            uncheckedView.setImageDrawable(savedDrawable);
            savedDrawable = null;
            uncheckedView.setRotationY(0);
            checkedView.setRotationY(0);
        }
    }

    public void setChecked(boolean checked)
    {
        // Animates only when the requested value differs, and never notifies the listener. A
        // request made while a flip is running is dropped by animateToggle.
        if( this.checked != checked )
        {
            animateToggle(false);
        }
    }

    public void setCheckedNoAnimation(boolean checked)
    {
        // Applies the state immediately and does not notify the listener.
        if(!checked)
        {
            hideCheckedView();
            showUncheckedView();
        }
        else
        {
            hideUncheckedView();
            showCheckedView();
        }
        this.checked = checked;
    }

    public void setOnToggledListener(OnToggledListener onToggledListener)
    {
        this.onToggledListener = onToggledListener;
    }

    public void setToEmptyState() {
    	if (savedDrawable == null)
    	{
    		savedDrawable = uncheckedView.getDrawable();
    	}
    	uncheckedView.setImageDrawable(emptyDrawable);
    }

    /**
     * Changes only the shown images. checked keeps its old value, so isChecked and later toggles
     * still follow it.
     */
    public void showValueNoAnimation(boolean checked)
    {
        if(!checked)
        {
            hideCheckedView();
            showUncheckedView();
        }
        else
        {
            hideUncheckedView();
            showCheckedView();
        }
    }

    public void toggle()
    {
        animateToggle(true);
    }

    /**
     * Swaps images by the current value, then inverts checked with notification; the animating
     * guard is not consulted.
     */
    public void toggleNoAnimation()
    {
        if(this.checked)
        {
            hideCheckedView();
            showUncheckedView();
        }
        else
        {
            hideUncheckedView();
            showCheckedView();
        }
        onToggled(true);
    }
}
