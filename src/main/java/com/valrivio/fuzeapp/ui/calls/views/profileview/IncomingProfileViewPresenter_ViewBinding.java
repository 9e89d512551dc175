/*
 * Extends the ProfileViewPresenter binding with five incoming-call views: a caller hint, a ripple
 * and the incoming, ignore and answer texts. These lookups are optional, so each field stays null
 * when the layout lacks its id, and presenter code has to allow for that. unbind clears these
 * fields, then runs the parent's unbind. A second unbind call throws.
 */
package com.valrivio.fuzeapp.ui.calls.views.profileview;

import android.view.View;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class IncomingProfileViewPresenter_ViewBinding extends ProfileViewPresenter_ViewBinding {
  private IncomingProfileViewPresenter target;

  public IncomingProfileViewPresenter_ViewBinding(IncomingProfileViewPresenter target, View source) {
    // The parent binding fills its own presenter fields from the same source view before these
    // five are looked up.
    super(target, source);

    this.target = target;

    target.callerMightBeText = Utils.findOptionalViewAsType(source, R.id.caller_might_be_text, "field 'callerMightBeText'", FuzeTextView.class);
    target.rippleBackground = Utils.findOptionalViewAsType(source, R.id.ripple_wave, "field 'rippleBackground'", CallRipple.class);
    target.incomingCallText = Utils.findOptionalViewAsType(source, R.id.incoming_call_text, "field 'incomingCallText'", FuzeTextView.class);
    target.ignoreText = Utils.findOptionalViewAsType(source, R.id.ignore_text, "field 'ignoreText'", FuzeTextView.class);
    target.answerText = Utils.findOptionalViewAsType(source, R.id.answer_text, "field 'answerText'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    IncomingProfileViewPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw here, before super.unbind runs.
    this.target = null;

    target.callerMightBeText = null;
    target.rippleBackground = null;
    target.incomingCallText = null;
    target.ignoreText = null;
    target.answerText = null;

    super.unbind();
  }
}
