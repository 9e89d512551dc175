/*
 * Binds the done page's image view into mImageAnim, whose background holds the animation; unbind
 * nulls the field and fails if called a second time.
 */
package com.valrivio.fuzeapp.ui.support;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class ReportProblemDoneFragment_ViewBinding implements Unbinder {
  private ReportProblemDoneFragment target;

  public ReportProblemDoneFragment_ViewBinding(ReportProblemDoneFragment target, View source) {
    this.target = target;

    // A missing done_image id or a view there that is not an ImageView makes this lookup throw.
    target.mImageAnim = Utils.findRequiredViewAsType(source, R.id.done_image, "field 'mImageAnim'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportProblemDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageAnim = null;
  }
}
