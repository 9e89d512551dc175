/*
 * Static helpers for view animation: collapse and expand change a view's layout height on every
 * frame of a 200 ms animation, alongside two cubic path interpolators and fades that attach an
 * animation before changing visibility through UiUtil.
 */
package com.valrivio.fuzeapp.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.Transformation;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;

public final class AnimUtils {
  //region constructor methods
  private AnimUtils() {
  }
  //endregion

  //region useful methods
  public static void collapse(final View view) {
    final int initialHeight = view.getMeasuredHeight();

    Animation animation = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view is hidden and its original height restored, so a later expand
        // or show does not start from a height of 0.
        if (interpolatedTime == 1) {
          view.setVisibility(View.GONE);
          view.getLayoutParams().height = initialHeight;
        } else {
          // Shrinks linearly with the interpolated time: 300 px at time 0.5 gives 300 - 150 = 150
          // px.
          view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
        }
        view.requestLayout();
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };
    animation.setDuration(200);
    view.startAnimation(animation);
  }

  public static void expand(final View view) {
    // Measures at the parent's current width with unbounded height to find the natural height to
    // grow to; the parent must be a View for this cast.
    view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    final int targetHeight = view.getMeasuredHeight();

    view.getLayoutParams().height = 0;
    view.setVisibility(View.VISIBLE);
    Animation animation = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Grows as targetHeight times the time, so 240 px at 0.25 gives 60 px; the last frame sets
        // WRAP_CONTENT so later content changes can still resize the view.
        view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };
    animation.setDuration(200);
    view.startAnimation(animation);
  }

  public static Interpolator getInterpolatorEaseIn() {
    return new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
  }

  public static Interpolator getInterpolatorEaseOut() {
    return new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);
  }

  public static void hideWithFadeOut(View view) {
    view.setAnimation(AnimationUtils.loadAnimation(FuzeApplication.getContext(), android.R.anim.fade_out));
    UiUtil.hideView(view);
  }

  public static void showWithFadeIn(View view) {
    view.setAnimation(AnimationUtils.loadAnimation(FuzeApplication.getContext(), R.anim.fade_in));
    UiUtil.showView(view);
  }
  //endregion
}
