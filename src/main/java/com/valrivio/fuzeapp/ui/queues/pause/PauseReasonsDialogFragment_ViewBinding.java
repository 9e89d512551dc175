/*
 * Binds the pause reasons dialog: the recycler view of reasons, the title and a confirm button
 * whose clicks call the fragment's confirm handler. The confirm view is kept in a field so unbind
 * can detach its listener. Unbinding clears all three fragment fields and may happen only once.
 */
package com.valrivio.fuzeapp.ui.queues.pause;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class PauseReasonsDialogFragment_ViewBinding implements Unbinder {
  private PauseReasonsDialogFragment target;

  /**
   * Retained so unbind can remove the listener, which would otherwise keep the dialog fragment
   * reachable from the button.
   */
  private View confirmButtonView;

  public PauseReasonsDialogFragment_ViewBinding(final PauseReasonsDialogFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FuzeTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onConfirmButtonClicked'");
    // Checks that the view is a Button; a different view type under this id makes binding fail.
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PauseReasonsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.confirmButton = null;

    // Removing the listener stops a late click from calling into a fragment whose fields are
    // already null.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
