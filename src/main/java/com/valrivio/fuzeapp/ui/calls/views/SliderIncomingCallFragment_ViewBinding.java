/*
 * Adds the slider variant's six views on top of the incoming-call binding, each looked up as
 * optional so a layout may omit any of them. unbind() clears them once and then defers to the
 * parent.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;

public final class SliderIncomingCallFragment_ViewBinding extends IncomingCallFragment_ViewBinding {
  private SliderIncomingCallFragment target;

  public SliderIncomingCallFragment_ViewBinding(SliderIncomingCallFragment target, View source) {
    super(target, source);

    this.target = target;

    // findOptionalViewAsType leaves the field null when the id is missing but still throws when a
    // view that is present has the wrong type, so code using these fields must allow null.
    target.mImageMoveLeft = Utils.findOptionalViewAsType(source, R.id.incoming_move_left, "field 'mImageMoveLeft'", LinearLayout.class);
    target.mImageMoveRight = Utils.findOptionalViewAsType(source, R.id.incoming_move_right, "field 'mImageMoveRight'", LinearLayout.class);
    target.mButtonRejectCall = Utils.findOptionalViewAsType(source, R.id.incoming_call_reject_call, "field 'mButtonRejectCall'", ImageButton.class);
    target.mButtonAcceptCall = Utils.findOptionalViewAsType(source, R.id.incoming_call_accept_call, "field 'mButtonAcceptCall'", ImageButton.class);
    target.mSliderUnlock = Utils.findOptionalViewAsType(source, R.id.incoming_call_slider_unlock, "field 'mSliderUnlock'", SeekBar.class);
    target.mRippleWave = Utils.findOptionalViewAsType(source, R.id.ripple_wave, "field 'mRippleWave'", CallRipple.class);
  }

  @Override
  public void unbind() {
    SliderIncomingCallFragment target = this.target;
    // A null target marks a finished unbind, so a second call throws before the parent is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageMoveLeft = null;
    target.mImageMoveRight = null;
    target.mButtonRejectCall = null;
    target.mButtonAcceptCall = null;
    target.mSliderUnlock = null;
    target.mRippleWave = null;

    super.unbind();
  }
}
