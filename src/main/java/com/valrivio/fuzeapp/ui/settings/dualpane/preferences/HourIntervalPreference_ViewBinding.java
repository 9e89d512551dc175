/*
 * Binds a preference's switch, two time text views and the two input wrappers around them from a
 * root view into the preference's fields. The start text view and its wrapper both call
 * onFromClicked, and the end text view and its wrapper both call onToClicked, so the inner field
 * and its surrounding layout lead to the same handler. unbind nulls the fields, clears all four
 * click listeners, and throws if it runs twice.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.google.android.material.textfield.TextInputLayout;

public final class HourIntervalPreference_ViewBinding implements Unbinder {
  private HourIntervalPreference target;

  /**
   * One field is kept for each view that gets a listener, so unbind can detach each one. The
   * switch gets no listener and is not kept here.
   */
  private View fromView;

  private View toView;

  private View fromWrapperView;

  private View toWrapperView;

  public HourIntervalPreference_ViewBinding(final HourIntervalPreference target, View source) {
    this.target = target;

    View view;
    // The switch is only bound to its field here. No listener is attached to it.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.enable_quiet_hours, "field 'switchCompat'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.from, "field 'from' and method 'onFromClicked'");
    target.from = Utils.castView(view, R.id.from, "field 'from'", TextView.class);
    fromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFromClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.to, "field 'to' and method 'onToClicked'");
    target.to = Utils.castView(view, R.id.to, "field 'to'", TextView.class);
    toView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onToClicked();
      }
    });
    // The wrapper gets its own listener calling the same onFromClicked as the inner view, so both
    // areas of the start field react the same way.
    view = Utils.findRequiredView(source, R.id.from_wrapper, "field 'fromWrapper' and method 'onFromClicked'");
    target.fromWrapper = Utils.castView(view, R.id.from_wrapper, "field 'fromWrapper'", TextInputLayout.class);
    fromWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFromClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wrapper, "field 'toWrapper' and method 'onToClicked'");
    target.toWrapper = Utils.castView(view, R.id.to_wrapper, "field 'toWrapper'", TextInputLayout.class);
    toWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onToClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException.
    HourIntervalPreference target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchCompat = null;
    target.from = null;
    target.to = null;
    target.fromWrapper = null;
    target.toWrapper = null;

    // All four listeners are cleared, including both views that call each handler.
    fromView.setOnClickListener(null);
    fromView = null;
    toView.setOnClickListener(null);
    toView = null;
    fromWrapperView.setOnClickListener(null);
    fromWrapperView = null;
    toWrapperView.setOnClickListener(null);
    toWrapperView = null;
  }
}
