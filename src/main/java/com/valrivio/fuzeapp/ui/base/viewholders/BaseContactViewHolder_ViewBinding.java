/*
 * Looks up the four contact-row views by id in a given root, assigns them to a
 * BaseContactViewHolder, and clears them again on unbind.
 */
package com.valrivio.fuzeapp.ui.base.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class BaseContactViewHolder_ViewBinding implements Unbinder {
  private BaseContactViewHolder target;

  public BaseContactViewHolder_ViewBinding(BaseContactViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null instead of throwing when the layout lacks that id, so
    // callers must null-check these fields before use.
    target.profileView = Utils.findOptionalViewAsType(source, R.id.profile_picture, "field 'profileView'", ImageView.class);
    target.presenceView = Utils.findOptionalViewAsType(source, R.id.presence_imageview, "field 'presenceView'", ImageView.class);
    target.displayNameView = Utils.findOptionalViewAsType(source, R.id.title_textview, "field 'displayNameView'", FuzeTextView.class);
    target.displayGroupMessageView = Utils.findOptionalViewAsType(source, R.id.subtitle_textview, "field 'displayGroupMessageView'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    BaseContactViewHolder target = this.target;
    // Clearing the stored target first makes a second unbind call fail with IllegalStateException
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileView = null;
    target.presenceView = null;
    target.displayNameView = null;
    target.displayGroupMessageView = null;
  }
}
