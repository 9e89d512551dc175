/*
 * Wires the fragment's toolbar, Next button and list view fields from its layout and routes Next
 * taps to onNext. unbind nulls those fields and removes the click listener, and a second unbind
 * throws.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

public class MeetingTypeFragment_ViewBinding implements Unbinder {
  private MeetingTypeFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View nextView;

  public MeetingTypeFragment_ViewBinding(final MeetingTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.meeting_toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up once as a plain view because it serves both as the mNext field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onNext'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", FuzeButton.class);
    nextView = view;
    // Butter Knife's debouncing listener drops taps that follow each other too closely, so a quick
    // double tap calls onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetingTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNext = null;
    target.mRecyclerView = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous click
    // handler.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
