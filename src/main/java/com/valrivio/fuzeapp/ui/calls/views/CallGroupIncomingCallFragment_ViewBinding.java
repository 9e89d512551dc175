/*
 * Connects CallGroupIncomingCallFragment's views on top of the parent binding. The super
 * constructor runs first, so the inherited fields are bound before this class adds its own. It
 * adds an optional hang-up container and three required buttons. Each button gets a debounced
 * listener that forwards to onHangupButton, onAnswerButton or onIgnoreButton. unbind clears this
 * level first and calls the parent's unbind last.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class CallGroupIncomingCallFragment_ViewBinding extends IncomingCallFragment_ViewBinding {
  /**
   * Kept apart from the parent's reference and typed as the subclass, so the subclass fields can
   * be reached.
   */
  private CallGroupIncomingCallFragment target;

  private View hangupView;

  private View answerView;

  private View ignoreView;

  public CallGroupIncomingCallFragment_ViewBinding(final CallGroupIncomingCallFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Optional lookup: a layout without this container leaves the field null instead of throwing,
    // unlike the three buttons.
    target.mHangupContainer = Utils.findOptionalViewAsType(source, R.id.hangup_container, "field 'mHangupContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_hangup, "method 'onHangupButton'");
    hangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHangupButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_answer, "method 'onAnswerButton'");
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswerButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ignore, "method 'onIgnoreButton'");
    ignoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIgnoreButton();
      }
    });
  }

  @Override
  public void unbind() {
    CallGroupIncomingCallFragment target = this.target;
    // A second unbind throws here, before the parent's unbind is ever reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHangupContainer = null;

    hangupView.setOnClickListener(null);
    hangupView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    ignoreView.setOnClickListener(null);
    ignoreView = null;

    // Runs last, so the parent releases its own bindings only after this subclass has cleared its
    // own.
    super.unbind();
  }
}
