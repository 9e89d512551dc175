/*
 * Binds the fragment's recycler view from the given root into its recyclerView field. It throws at
 * bind time if the ID is missing or is not a RecyclerView. unbind nulls that field once and throws
 * IllegalStateException if it is called again.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class MultipleDiDSettingsFragment_ViewBinding implements Unbinder {
  private MultipleDiDSettingsFragment target;

  public MultipleDiDSettingsFragment_ViewBinding(MultipleDiDSettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.did_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultipleDiDSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
