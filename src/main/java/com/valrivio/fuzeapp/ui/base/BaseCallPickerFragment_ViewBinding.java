/*
 * Gives BaseCallPickerFragment its container, title, search field and clear button when
 * ButterKnife.bind runs in onCreateView. unbind releases them, and onDestroyView calls it and then
 * drops its own reference.
 */
package com.valrivio.fuzeapp.ui.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Binds the content container, title, search field and clear button of the picker layout.
 */
public class BaseCallPickerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind. That null is what makes a second unbind
   * fail.
   */
  private BaseCallPickerFragment target;

  public BaseCallPickerFragment_ViewBinding(BaseCallPickerFragment target, View source) {
    this.target = target;

    // The picker shares the dialog's layout ids. A missing id or a view of the wrong type throws
    // IllegalStateException while the view is being created.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.call_dialog_container, "field 'mContent'", LinearLayout.class);
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.call_dialog_title, "field 'mDialogTitle'", FuzeTextView.class);
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.call_dialog_edittext, "field 'mSearchField'", FuzeEditText.class);
    target.mClearSearchBtn = Utils.findRequiredViewAsType(source, R.id.cross_button, "field 'mClearSearchBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BaseCallPickerFragment target = this.target;
    // A second unbind throws, as in every generated binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so the fragment is no longer reachable from this binding, whatever happens
    // next.
    this.target = null;

    target.mContent = null;
    target.mDialogTitle = null;
    target.mSearchField = null;
    target.mClearSearchBtn = null;
  }
}
