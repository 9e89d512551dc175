/*
 * Binds the report_problem_done_fragment layout: a RelativeLayout root with an image and a
 * FuzeTextView title. Both inflate overloads build the view and pass it to bind, so every binding
 * they return has both fields set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ReportProblemDoneFragmentBinding {
    private final RelativeLayout rootView;

    public final ImageView doneImage;

    /**
     * Found under id report_problem_done_title, and bind never returns a binding where this is
     * null.
     */
    public final FuzeTextView reportProblemDoneTitle;

    private ReportProblemDoneFragmentBinding(RelativeLayout relativeLayout, ImageView imageView, FuzeTextView fuzeTextView) {
        this.rootView = relativeLayout;
        this.doneImage = imageView;
        this.reportProblemDoneTitle = fuzeTextView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the view is built detached, and no container layout params are applied.
     */
    public static ReportProblemDoneFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches on its own, so z decides whether the new view is added to
     * viewGroup. If z is true and viewGroup is null, addView throws.
     */
    public static ReportProblemDoneFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.report_problem_done_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run done_image, then report_problem_done_title, and id is set before each one so the
     * message names the first missing view. The root is cast to RelativeLayout only after both are
     * found, so a wrong root type shows as ClassCastException.
     */
    public static ReportProblemDoneFragmentBinding bind(View view) {
        int id = R.id.done_image;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.done_image);
        if (imageView != null) {
            id = R.id.report_problem_done_title;
            FuzeTextView fuzeTextView = ViewBindings.findChildViewById(view, R.id.report_problem_done_title);
            if (fuzeTextView != null) {
                return new ReportProblemDoneFragmentBinding((RelativeLayout) view, imageView, fuzeTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
