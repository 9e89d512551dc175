package com.valrivio.fuzeapp.ui.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.NonSwipeableViewPager;

public class ReportProblemActivity_ViewBinding implements Unbinder {
  private ReportProblemActivity target;

  /**
   * Uses the window's decor view as source, so the content view must already be set. mViewPager
   * must be a NonSwipeableViewPager or binding throws.
   */
  public ReportProblemActivity_ViewBinding(ReportProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportProblemActivity_ViewBinding(ReportProblemActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.report_problem_view_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    ReportProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
