/*
 * Connects CallRatingDialogActivity's three view fields and its cross button to a source view and
 * later disconnects them. Each lookup is required, so a layout without one of the ids fails at
 * bind time. unbind nulls the fields, removes the cross button's click listener, and may be called
 * only once.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class CallRatingDialogActivity_ViewBinding implements Unbinder {
  private CallRatingDialogActivity target;

  private View crossView;

  public CallRatingDialogActivity_ViewBinding(CallRatingDialogActivity target) {
    // Binding to the activity alone uses its window's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  public CallRatingDialogActivity_ViewBinding(final CallRatingDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing, unlike the optional lookups.
    target.mUnselectedRecyclerView = Utils.findRequiredViewAsType(source, R.id.unselected_star_rating, "field 'mUnselectedRecyclerView'", RecyclerView.class);
    target.mRatingTitleText = Utils.findRequiredViewAsType(source, R.id.rating_title_text, "field 'mRatingTitleText'", FuzeTextView.class);
    target.mRatingDialogRoot = Utils.findRequiredViewAsType(source, R.id.rating_dialog_root, "field 'mRatingDialogRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cross, "method 'onCrossClick'");
    crossView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers onCrossClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrossClick();
      }
    });
  }

  @Override
  public void unbind() {
    CallRatingDialogActivity target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnselectedRecyclerView = null;
    target.mRatingTitleText = null;
    target.mRatingDialogRoot = null;

    // Removing the listener stops the cross view from holding a reference to the activity.
    crossView.setOnClickListener(null);
    crossView = null;
  }
}
