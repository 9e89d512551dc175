/*
 * Binds the title and list container of SimpleListCardViewHolder, using required lookups, unlike
 * the other bindings here.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SimpleListCardViewHolder_ViewBinding implements Unbinder {
  private SimpleListCardViewHolder target;

  public SimpleListCardViewHolder_ViewBinding(SimpleListCardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, so the
    // layout must contain both views or constructing the holder fails.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.card_title_textview, "field 'titleTextView'", FuzeTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'listView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SimpleListCardViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.listView = null;
  }
}
