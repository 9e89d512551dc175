/*
 * Wires the bottom sheet fragment's close and OK views to its click handlers and removes those
 * listeners again on unbind. The close view must exist in the inflated layout, while the OK view
 * is looked up leniently and bound only when present.
 */
package com.valrivio.fuzeapp.ui.base.bottomsheets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class CommonFullBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private CommonFullBottomSheetDialogFragment target;

  private View closeView;

  private View okView;

  public CommonFullBottomSheetDialogFragment_ViewBinding(final CommonFullBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, so any layout given to the fragment
    // must contain a close view.
    closeView = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = source.findViewById(R.id.ok_button);
    if (view != null) {
      okView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOkClicked();
        }
      });
    }
  }

  @Override
  public void unbind() {
    CommonFullBottomSheetDialogFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    if (okView != null) {
      okView.setOnClickListener(null);
      okView = null;
    }
  }
}
