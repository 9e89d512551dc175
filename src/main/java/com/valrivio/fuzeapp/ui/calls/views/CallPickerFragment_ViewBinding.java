/*
 * Connects the cross button and back layout to the fragment's click handlers using debouncing
 * listeners, after the base binding has run. unbind removes both listeners and drops the view and
 * target references before calling the base unbind. A second unbind throws, because the target is
 * already null.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.BaseCallPickerFragment_ViewBinding;

public class CallPickerFragment_ViewBinding extends BaseCallPickerFragment_ViewBinding {
  private CallPickerFragment target;

  private View crossButtonView;

  private View backLayoutView;

  public CallPickerFragment_ViewBinding(final CallPickerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so both views must
    // exist in the bound layout.
    view = Utils.findRequiredView(source, R.id.cross_button, "method 'onCrossButtonClick'");
    crossButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrossButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onBackLayoutClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    CallPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    crossButtonView.setOnClickListener(null);
    crossButtonView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    super.unbind();
  }
}
