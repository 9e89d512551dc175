/*
 * Binds a custom message input, a character counter and a description text view from a root view
 * into the preference's fields, with no listeners attached. findRequiredViewAsType throws if any
 * ID is missing or has another class. unbind nulls the three fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class QuietModeMessagePreference_ViewBinding implements Unbinder {
  private QuietModeMessagePreference target;

  public QuietModeMessagePreference_ViewBinding(QuietModeMessagePreference target, View source) {
    this.target = target;

    target.customMessage = Utils.findRequiredViewAsType(source, R.id.custom_message, "field 'customMessage'", FuzeEditText.class);
    target.characterCounter = Utils.findRequiredViewAsType(source, R.id.char_limit, "field 'characterCounter'", FuzeTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    QuietModeMessagePreference target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customMessage = null;
    target.characterCounter = null;
    target.description = null;
  }
}
