/*
 * Copies the toolbar view out of the source view into the target fragment's mToolbar, and clears
 * that field again on unbind.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class BaseInviteGuestFragment_ViewBinding implements Unbinder {
  private BaseInviteGuestFragment target;

  public BaseInviteGuestFragment_ViewBinding(BaseInviteGuestFragment target, View source) {
    this.target = target;

    // The toolbar is required, so binding throws if the layout lacks R.id.toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseInviteGuestFragment target = this.target;
    // unbind works once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
