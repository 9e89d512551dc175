/*
 * Binds the controller's mentions recycler view from the root view, failing if that view is
 * missing, and clears the field again on unbind.
 */
package com.valrivio.fuzeapp.ui.ngchat.mentions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class MentionsEditTextController_ViewBinding implements Unbinder {
  private MentionsEditTextController target;

  public MentionsEditTextController_ViewBinding(MentionsEditTextController target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mentions_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MentionsEditTextController target = this.target;
    // A second unbind throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
