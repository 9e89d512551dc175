/*
 * Binds the quick_room_launch layout to typed fields: two ImageViews, a FuzeButton and a
 * FuzeTextView under a LinearLayout root. inflate builds the view tree and passes it to bind,
 * which checks close, launch_button, room_info and room_select in that order and stops at the
 * first id not found. That id's resource name goes into the NullPointerException thrown at the
 * end, so only the first missing child is reported even when several are absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class QuickRoomLaunchBinding {
  public final ImageView close;

  public final FuzeButton launchButton;

  public final ImageView roomInfo;

  public final FuzeTextView roomSelect;

  private final LinearLayout rootView;

  private QuickRoomLaunchBinding(LinearLayout rootView, ImageView close,
      FuzeButton launchButton, ImageView roomInfo,
      FuzeTextView roomSelect) {
    this.rootView = rootView;
    this.close = close;
    this.launchButton = launchButton;
    this.roomInfo = roomInfo;
    this.roomSelect = roomSelect;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QuickRoomLaunchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuickRoomLaunchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent decides only whether addView is called after inflation; bind runs the same
    // way in both cases.
    View root = inflater.inflate(R.layout.quick_room_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuickRoomLaunchBinding bind(View rootView) {
    int id;
    missingId: {
      // Each findChildViewById result is cast to the declared field type. A view of a different
      // class under this id fails with ClassCastException rather than taking the break.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.launch_button;
      FuzeButton launchButton = ViewBindings.findChildViewById(rootView, id);
      if (launchButton == null) {
        break missingId;
      }

      id = R.id.room_info;
      ImageView roomInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomInfo == null) {
        break missingId;
      }

      id = R.id.room_select;
      FuzeTextView roomSelect = ViewBindings.findChildViewById(rootView, id);
      if (roomSelect == null) {
        break missingId;
      }

      return new QuickRoomLaunchBinding((LinearLayout) rootView, close, launchButton, roomInfo,
          roomSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
