/*
 * Looks up the name text view and check image of one category row by id and stores them in the
 * given CategoryViewHolder, failing if either is missing or of the wrong type. unbind nulls both
 * fields and drops the holder; a second unbind throws IllegalStateException because the holder
 * reference is already cleared.
 */
package com.valrivio.fuzeapp.ui.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class ReportProblemFragment$CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private ReportProblemFragment.CategoryAdapter.CategoryViewHolder target;

  public ReportProblemFragment$CategoryAdapter$CategoryViewHolder_ViewBinding(
      ReportProblemFragment.CategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.category = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.category_check, "field 'check'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportProblemFragment.CategoryAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.check = null;
  }
}
