/*
 * Connects FeatureFlagLabsActivity to its layout: the list view goes into the activity's field,
 * and the save and reset buttons call the activity's save and resetToDefaults methods. unbind
 * clears the field and detaches both click handlers.
 */
package com.valrivio.fuzeapp.ui.settings.labs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class FeatureFlagLabsActivity_ViewBinding implements Unbinder {
  private FeatureFlagLabsActivity target;

  /**
   * Kept so that unbind can remove the listeners it set.
   */
  private View saveButton;
  private View resetButton;

  public FeatureFlagLabsActivity_ViewBinding(FeatureFlagLabsActivity target) {
    // With no explicit root, the lookup starts at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeatureFlagLabsActivity_ViewBinding(final FeatureFlagLabsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveButton = view;
    // The debouncing listener ignores further taps until the current one has been processed, so a
    // quick burst of taps runs save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'resetToDefaults'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetToDefaults();
      }
    });
  }

  @Override
  public void unbind() {
    FeatureFlagLabsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    saveButton.setOnClickListener(null);
    saveButton = null;
    resetButton.setOnClickListener(null);
    resetButton = null;
  }
}
