/*
 * Looks up two required views under the source, the rooms right layout and the room_did text view,
 * and assigns them to the controller's fields. unbind nulls them, and a second unbind throws.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.appbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class RoomsAppBarController_ViewBinding implements Unbinder {
  private RoomsAppBarController target;

  public RoomsAppBarController_ViewBinding(RoomsAppBarController target, View source) {
    this.target = target;

    // The source view must contain both ids, because a required lookup fails when an id is absent.
    target.mRoomsRightLayout = Utils.findRequiredView(source, R.id.rooms_right_layout, "field 'mRoomsRightLayout'");
    target.mRoomDid = Utils.findRequiredViewAsType(source, R.id.room_did, "field 'mRoomDid'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    RoomsAppBarController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomsRightLayout = null;
    target.mRoomDid = null;
  }
}
