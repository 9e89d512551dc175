/*
 * A ButterKnife binder for TipActivity that wires the done button's click to onDoneClick and
 * removes the listener on unbind.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class TipActivity_ViewBinding implements Unbinder {
  private TipActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View doneButton;

  public TipActivity_ViewBinding(TipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipActivity_ViewBinding(final TipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.done_button, "method 'onDoneClick'");
    doneButton = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap posts one done event
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Detaching the listener keeps the button from holding a reference to the cleared target.
    doneButton.setOnClickListener(null);
    doneButton = null;
  }
}
