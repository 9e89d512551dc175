/*
 * Sets the fragment's dialled-line TextView from the inflated view and clears it on unbind. unbind
 * works only once; a second call throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class IncomingCallFragment_ViewBinding implements Unbinder {
  private IncomingCallFragment target;

  public IncomingCallFragment_ViewBinding(IncomingCallFragment target, View source) {
    this.target = target;

    target.mIncomingCallDidInfo = Utils.findRequiredViewAsType(source, R.id.incoming_call_did_info, "field 'mIncomingCallDidInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomingCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target marks the binding as used, which is what the check above relies on.
    this.target = null;

    target.mIncomingCallDidInfo = null;
  }
}
