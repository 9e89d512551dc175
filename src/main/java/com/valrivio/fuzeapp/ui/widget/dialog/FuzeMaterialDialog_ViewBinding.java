/*
 * Fills FuzeMaterialDialog's four view fields from a source view through the ButterKnife Unbinder
 * contract, and nulls them again in unbind. The lookups are optional, so one layout can omit some
 * of these views. Any view that is absent simply leaves its field null.
 */
package com.valrivio.fuzeapp.ui.widget.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class FuzeMaterialDialog_ViewBinding implements Unbinder {
  private FuzeMaterialDialog target;

  public FuzeMaterialDialog_ViewBinding(FuzeMaterialDialog target, View source) {
    this.target = target;

    // An optional lookup returns null for a missing id instead of throwing.
    target.mOkButton = Utils.findOptionalViewAsType(source, R.id.alert_dialog_ok_button, "field 'mOkButton'", Button.class);
    target.mCancelButton = Utils.findOptionalViewAsType(source, R.id.alert_dialog_cancel_button, "field 'mCancelButton'", Button.class);
    target.mTitleView = Utils.findOptionalViewAsType(source, R.id.alert_dialog_title, "field 'mTitleView'", FuzeTextView.class);
    target.mMessageView = Utils.findOptionalViewAsType(source, R.id.alert_dialog_text, "field 'mMessageView'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    FuzeMaterialDialog target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkButton = null;
    target.mCancelButton = null;
    target.mTitleView = null;
    target.mMessageView = null;
  }
}
