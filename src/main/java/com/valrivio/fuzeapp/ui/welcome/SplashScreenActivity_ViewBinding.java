/*
 * A ButterKnife binder for SplashScreenActivity that assigns the splash logo view and clears it on
 * unbind.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // With no source view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    // A required lookup throws if the layout has no splash_logo view, so a missing id shows up at
    // bind time.
    target.mSplashLogo = Utils.findRequiredViewAsType(source, R.id.splash_logo, "field 'mSplashLogo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashLogo = null;
  }
}
