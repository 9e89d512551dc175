/*
 * Binds a FilterViewHolder's text and hint fields to the views with ids text and hint inside the
 * given source view, and sets both fields back to null on unbind. Unbind can succeed only once,
 * because it drops the stored target first, so a second call throws.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class FiltersAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private FiltersAdapter.FilterViewHolder target;

  public FiltersAdapter$FilterViewHolder_ViewBinding(FiltersAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", FuzeTextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    FiltersAdapter.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mHint = null;
  }
}
