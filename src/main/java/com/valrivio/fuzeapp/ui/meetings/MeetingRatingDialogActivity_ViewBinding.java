/*
 * Binds MeetingRatingDialogActivity's star RecyclerView and the cross button's click handler, and
 * can release both. The one-argument constructor uses the window's decor view as the root for
 * lookups, so it needs the content view to be set first. unbind nulls the field, detaches the
 * listener, and throws if called a second time.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class MeetingRatingDialogActivity_ViewBinding implements Unbinder {
  private MeetingRatingDialogActivity target;

  private View crossView;

  public MeetingRatingDialogActivity_ViewBinding(MeetingRatingDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingRatingDialogActivity_ViewBinding(final MeetingRatingDialogActivity target, View source) {
    this.target = target;

    View view;
    target.mUnselectedRecyclerView = Utils.findRequiredViewAsType(source, R.id.unselected_star_rating, "field 'mUnselectedRecyclerView'", RecyclerView.class);
    // The cross view has no field in the activity, only a click handler. It is kept here so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.cross, "method 'onCrossClick'");
    crossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrossClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeetingRatingDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnselectedRecyclerView = null;

    crossView.setOnClickListener(null);
    crossView = null;
  }
}
