/*
 * Looks up a RoomViewHolder's three views by id in the row view and assigns them to its fields,
 * and Utils throws when a view is missing or of the wrong type. unbind nulls those fields and
 * clears target first, so a second call finds target null and throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.rooms;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class RoomViewHolder_ViewBinding implements Unbinder {
  private RoomViewHolder target;

  public RoomViewHolder_ViewBinding(RoomViewHolder target, View source) {
    this.target = target;

    target.mRoomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'mRoomName'", FuzeTextView.class);
    target.mRoomLocation = Utils.findRequiredViewAsType(source, R.id.room_location, "field 'mRoomLocation'", FuzeTextView.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'mRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomName = null;
    target.mRoomLocation = null;
    target.mRadioButton = null;
  }
}
