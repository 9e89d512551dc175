/*
 * Connects CallDialerDialogFragment's views. It finds the dial pad and the end-call button, stores
 * them in the target's fields, and attaches debounced click listeners that call hangup and close.
 * unbind reverses all of this and throws if it is called a second time.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class CallDialerDialogFragment_ViewBinding implements Unbinder {
  private CallDialerDialogFragment target;

  private View closeView;

  private View endCallBtnView;

  public CallDialerDialogFragment_ViewBinding(final CallDialerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or the view is not a CallDialpadView.
    target.dialpadView = Utils.findRequiredViewAsType(source, R.id.dialpad, "field 'dialpadView'", CallDialpadView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'endCallBtn' and method 'hangup'");
    target.endCallBtn = view;
    endCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hangup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallDialerDialogFragment target = this.target;
    // target is cleared first, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialpadView = null;
    target.endCallBtn = null;

    endCallBtnView.setOnClickListener(null);
    endCallBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
