/*
 * Binds the report_problem_activity layout: a FrameLayout root holding one NonSwipeableViewPager.
 * The inflate overloads build the view and hand it to bind, which requires the pager and otherwise
 * throws naming report_problem_view_pager.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.NonSwipeableViewPager;

import androidx.viewbinding.ViewBindings;

public final class ReportProblemActivityBinding {
    private final FrameLayout rootView;

    public final NonSwipeableViewPager reportProblemViewPager;

    private ReportProblemActivityBinding(FrameLayout frameLayout, NonSwipeableViewPager nonSwipeableViewPager) {
        this.rootView = frameLayout;
        this.reportProblemViewPager = nonSwipeableViewPager;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ReportProblemActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation, and the view is added to it only
     * when z is true.
     */
    public static ReportProblemActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.report_problem_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The pager is looked up before the cast, so a missing pager is reported even when the root is
     * not a FrameLayout. If the pager is present, such a root throws ClassCastException.
     */
    public static ReportProblemActivityBinding bind(View view) {
        NonSwipeableViewPager nonSwipeableViewPager = ViewBindings.findChildViewById(view, R.id.report_problem_view_pager);
        if (nonSwipeableViewPager != null) {
            return new ReportProblemActivityBinding((FrameLayout) view, nonSwipeableViewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.report_problem_view_pager)));
    }
}
