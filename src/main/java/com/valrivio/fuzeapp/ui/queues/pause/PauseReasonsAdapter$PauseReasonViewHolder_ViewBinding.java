/*
 * Finds the row's title and radio button within the source view and assigns them to the holder.
 * unbind drops those references and the target, and may run only once.
 */
package com.valrivio.fuzeapp.ui.queues.pause;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Binds the title and the radio button of a pause reason row. Both ids must be present in the
 * row's layout.
 */
public final class PauseReasonsAdapter$PauseReasonViewHolder_ViewBinding implements Unbinder {
  private PauseReasonsAdapter.PauseReasonViewHolder target;

  public PauseReasonsAdapter$PauseReasonViewHolder_ViewBinding(PauseReasonsAdapter.PauseReasonViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FuzeTextView.class);
    // The view under this id is cast to RadioButton for the checkbox field, so a view of another
    // type fails the lookup.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PauseReasonsAdapter.PauseReasonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder with no references to the row's views.
    target.title = null;
    target.checkbox = null;
  }
}
