/*
 * Connects the row root and the info area of ExpandableCallLogViewHolder to its callUser and
 * openProfileTab methods, and removes those click listeners on unbind.
 */
package com.valrivio.fuzeapp.ui.calllog.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calllog.adapter.base.CallLogViewHolder_ViewBinding;

public class ExpandableCallLogViewHolder_ViewBinding extends CallLogViewHolder_ViewBinding {
  private ExpandableCallLogViewHolder target;

  private View itemRootView;

  private View infoClickLayoutView;

  public ExpandableCallLogViewHolder_ViewBinding(final ExpandableCallLogViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views are required; a layout missing either id throws during binding.
    view = Utils.findRequiredView(source, R.id.expandable_calllog_item_root, "method 'callUser'");
    itemRootView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap does not call twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_click_layout, "method 'openProfileTab'");
    infoClickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfileTab();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; otherwise both listeners are removed and the views released before
    // the base bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    itemRootView.setOnClickListener(null);
    itemRootView = null;
    infoClickLayoutView.setOnClickListener(null);
    infoClickLayoutView = null;

    super.unbind();
  }
}
