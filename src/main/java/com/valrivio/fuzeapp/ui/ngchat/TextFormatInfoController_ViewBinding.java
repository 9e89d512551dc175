/*
 * Fills the annotated view fields of TextFormatInfoController from a root view and can clear them
 * again. ButterKnife.bind looks up this class by the target's name plus "_ViewBinding" and calls
 * the constructor, which resolves each field by id. unbind nulls every field, and calling it a
 * second time throws.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class TextFormatInfoController_ViewBinding implements Unbinder {
  private TextFormatInfoController target;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type. The quoted
   * field name appears in that error message.
   */
  public TextFormatInfoController_ViewBinding(TextFormatInfoController target, View source) {
    this.target = target;

    target.mFragmentTextFormatInfo = Utils.findRequiredViewAsType(source, R.id.fragment_text_format_info, "field 'mFragmentTextFormatInfo'", ConstraintLayout.class);
    // buttonClose is declared as a plain View, so it needs no type check.
    target.buttonClose = Utils.findRequiredView(source, R.id.button_close, "field 'buttonClose'");
    target.boldExample = Utils.findRequiredViewAsType(source, R.id.bold_example, "field 'boldExample'", FuzeTextView.class);
    target.boldInfo = Utils.findRequiredViewAsType(source, R.id.bold_info, "field 'boldInfo'", FuzeTextView.class);
    target.italicExample = Utils.findRequiredViewAsType(source, R.id.italics_example, "field 'italicExample'", FuzeTextView.class);
    target.italicInfo = Utils.findRequiredViewAsType(source, R.id.italics_info, "field 'italicInfo'", FuzeTextView.class);
    target.strikethroughExample = Utils.findRequiredViewAsType(source, R.id.strikethrough_example, "field 'strikethroughExample'", FuzeTextView.class);
    target.strikethroughInfo = Utils.findRequiredViewAsType(source, R.id.strikethrough_info, "field 'strikethroughInfo'", FuzeTextView.class);
    target.quoteExampleWrapper = Utils.findRequiredViewAsType(source, R.id.quote_example_wrapper, "field 'quoteExampleWrapper'", LinearLayout.class);
    target.quoteInfo = Utils.findRequiredViewAsType(source, R.id.quote_info, "field 'quoteInfo'", FuzeTextView.class);
    target.codeExampleWrapper = Utils.findRequiredViewAsType(source, R.id.code_example_wrapper, "field 'codeExampleWrapper'", LinearLayout.class);
    target.codeInfo = Utils.findRequiredViewAsType(source, R.id.code_info, "field 'codeInfo'", FuzeTextView.class);
    target.preformattedExampleWrapper = Utils.findRequiredViewAsType(source, R.id.preformatted_example_wrapper, "field 'preformattedExampleWrapper'", LinearLayout.class);
    target.preformattedInfo = Utils.findRequiredViewAsType(source, R.id.preformatted_info, "field 'preformattedInfo'", FuzeTextView.class);
    target.hideGuideCheckbox = Utils.findRequiredViewAsType(source, R.id.hide_guide, "field 'hideGuideCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TextFormatInfoController target = this.target;
    // target is cleared before the fields are, so any later unbind on this binding fails here
    // rather than touching the controller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the controller's references to the views, so the view hierarchy can
    // be released separately from the controller.
    target.mFragmentTextFormatInfo = null;
    target.buttonClose = null;
    target.boldExample = null;
    target.boldInfo = null;
    target.italicExample = null;
    target.italicInfo = null;
    target.strikethroughExample = null;
    target.strikethroughInfo = null;
    target.quoteExampleWrapper = null;
    target.quoteInfo = null;
    target.codeExampleWrapper = null;
    target.codeInfo = null;
    target.preformattedExampleWrapper = null;
    target.preformattedInfo = null;
    target.hideGuideCheckbox = null;
  }
}
