/*
 * Connects the view fields of a BottomSheetAdapter.ItemHolder to the views inside one inflated
 * row, and clears them later. The constructor looks up each of the five views by resource id under
 * the given source view. If a view is missing or has the wrong class, the lookup throws instead of
 * leaving the field null. unbind must be called at most once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class BottomSheetAdapter$ItemHolder_ViewBinding implements Unbinder {
  private BottomSheetAdapter.ItemHolder target;

  public BottomSheetAdapter$ItemHolder_ViewBinding(BottomSheetAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.message_action_title, "field 'titleView'", FuzeTextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.message_action_text, "field 'textView'", FuzeTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.message_action_image, "field 'imageView'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.message_root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.checkmark = Utils.findRequiredViewAsType(source, R.id.message_action_check, "field 'checkmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    BottomSheetAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.textView = null;
    target.imageView = null;
    target.rootLayout = null;
    target.checkmark = null;
  }
}
