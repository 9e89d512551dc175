/*
 * Fills the three view fields of an ActiveItemHolder from a row view, and clears them later. Each
 * lookup is optional, so a layout that lacks one of these ids leaves that field null instead of
 * failing.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters.viewholders;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ActiveItemHolder_ViewBinding implements Unbinder {
  private ActiveItemHolder target;

  public ActiveItemHolder_ViewBinding(ActiveItemHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findOptionalViewAsType(source, R.id.profile_picture, "field 'avatar'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", FuzeTextView.class);
    target.duration = Utils.findOptionalViewAsType(source, R.id.duration, "field 'duration'", Chronometer.class);
  }

  @Override
  public void unbind() {
    ActiveItemHolder target = this.target;
    // A second unbind call lands here, because the first call set target to null before it cleared
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.duration = null;
  }
}
