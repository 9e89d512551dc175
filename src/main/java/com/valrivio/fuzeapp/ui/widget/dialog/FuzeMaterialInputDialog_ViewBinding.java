/*
 * Fills FuzeMaterialInputDialog's five view fields from its inflated layout through the
 * ButterKnife Unbinder contract. unbind nulls the fields and may run only once. All five lookups
 * are required, so the layout has to supply every id. The dialog's constructor then dereferences
 * these fields immediately, which means a missing view must fail during binding.
 */
package com.valrivio.fuzeapp.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class FuzeMaterialInputDialog_ViewBinding implements Unbinder {
  private FuzeMaterialInputDialog target;

  public FuzeMaterialInputDialog_ViewBinding(FuzeMaterialInputDialog target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has another type.
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_button_yes, "field 'mPositiveButton'", Button.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_button_no, "field 'mNegativeButton'", Button.class);
    target.charCountTextView = Utils.findRequiredViewAsType(source, R.id.char_count_textview, "field 'charCountTextView'", FuzeTextView.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.message_edittext, "field 'messageEditText'", EditText.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    FuzeMaterialInputDialog target = this.target;
    // A second unbind throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPositiveButton = null;
    target.mNegativeButton = null;
    target.charCountTextView = null;
    target.messageEditText = null;
    target.titleTextView = null;
  }
}
