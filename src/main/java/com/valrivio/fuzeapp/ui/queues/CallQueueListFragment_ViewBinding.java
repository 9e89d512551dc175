/*
 * Connects a call queue list fragment to its layout by looking up the empty-results text view and
 * the recycler view and storing them in the fragment's fields; unbind clears both fields so the
 * fragment no longer holds the views.
 */
package com.valrivio.fuzeapp.ui.queues;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class CallQueueListFragment_ViewBinding implements Unbinder {
  private CallQueueListFragment target;

  public CallQueueListFragment_ViewBinding(CallQueueListFragment target, View source) {
    this.target = target;

    target.emptyResultsView = Utils.findRequiredViewAsType(source, R.id.main_title_no_data, "field 'emptyResultsView'", FuzeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CallQueueListFragment target = this.target;
    // Unbinding is allowed once: target is nulled first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyResultsView = null;
    target.recyclerView = null;
  }
}
