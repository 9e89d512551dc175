/*
 * Looks up each of the twelve key views by id in a source view and stores it in the matching
 * dialpad field; unbind later sets those fields back to null.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class FuzeDialpadView_ViewBinding implements Unbinder {
  private FuzeDialpadView target;

  /**
   * Uses the dialpad itself as the view to search.
   */
  public FuzeDialpadView_ViewBinding(FuzeDialpadView target) {
    this(target, target);
  }

  /**
   * Each lookup goes through ButterKnife's findRequiredView, which fails with the quoted field
   * name in its message when an id is missing from the source.
   */
  public FuzeDialpadView_ViewBinding(FuzeDialpadView target, View source) {
    this.target = target;

    target.mOne = Utils.findRequiredView(source, R.id.one, "field 'mOne'");
    target.mTwo = Utils.findRequiredView(source, R.id.two, "field 'mTwo'");
    target.mThree = Utils.findRequiredView(source, R.id.three, "field 'mThree'");
    target.mFour = Utils.findRequiredView(source, R.id.four, "field 'mFour'");
    target.mFive = Utils.findRequiredView(source, R.id.five, "field 'mFive'");
    target.mSix = Utils.findRequiredView(source, R.id.six, "field 'mSix'");
    target.mSeven = Utils.findRequiredView(source, R.id.seven, "field 'mSeven'");
    target.mEight = Utils.findRequiredView(source, R.id.eight, "field 'mEight'");
    target.mNine = Utils.findRequiredView(source, R.id.nine, "field 'mNine'");
    target.mZero = Utils.findRequiredView(source, R.id.zero, "field 'mZero'");
    target.mStar = Utils.findRequiredView(source, R.id.star, "field 'mStar'");
    target.mPound = Utils.findRequiredView(source, R.id.pound, "field 'mPound'");
  }

  @Override
  public void unbind() {
    FuzeDialpadView target = this.target;
    // Unbinding works once; a second call throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.mFive = null;
    target.mSix = null;
    target.mSeven = null;
    target.mEight = null;
    target.mNine = null;
    target.mZero = null;
    target.mStar = null;
    target.mPound = null;
  }
}
