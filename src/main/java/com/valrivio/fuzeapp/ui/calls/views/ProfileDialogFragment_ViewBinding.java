/*
 * Binds the profile dialog's card pager field and wires the call and close buttons to
 * onStopCallClicked and close. It keeps both clicked views so unbind can detach their listeners
 * and drop the references. unbind works once; a second call throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeRecyclerViewPager;

public class ProfileDialogFragment_ViewBinding implements Unbinder {
  private ProfileDialogFragment target;

  private View btnCallView;

  private View closeView;

  public ProfileDialogFragment_ViewBinding(final ProfileDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_cards, "field 'mRecyclerView'", FuzeRecyclerViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onStopCallClicked'");
    btnCallView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives too quickly after the
    // first, so one tap cannot trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStopCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listeners means the button views no longer hold the fragment after unbind.
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
