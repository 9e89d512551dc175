/*
 * Connects the quick room launcher dialog to its layout. The launch button and the room-select
 * text view go into fields and also get click listeners. The room-info and close views get
 * listeners only. All four clicked views are kept here so unbind can detach their listeners after
 * the two fields are cleared.
 */
package com.valrivio.fuzeapp.ui.rooms;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class QuickRoomLauncherDialog_ViewBinding implements Unbinder {
  private QuickRoomLauncherDialog target;

  /**
   * These four views are held only so their listeners can be removed in unbind. Each listener
   * captures the dialog.
   */
  private View launchButtonView;

  private View roomSelectView;

  private View roomInfoView;

  private View closeView;

  public QuickRoomLauncherDialog_ViewBinding(final QuickRoomLauncherDialog target, View source) {
    this.target = target;

    View view;
    // This one view is both stored in a field and wired to the launch handler, so the
    // required-view message names both.
    view = Utils.findRequiredView(source, R.id.launch_button, "field 'mLaunchButton' and method 'onRoomLaunchClick'");
    target.mLaunchButton = Utils.castView(view, R.id.launch_button, "field 'mLaunchButton'", FuzeButton.class);
    launchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomLaunchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_select, "field 'mRoomSelectedTextView' and method 'onRoomSelectClick'");
    target.mRoomSelectedTextView = Utils.castView(view, R.id.room_select, "field 'mRoomSelectedTextView'", FuzeTextView.class);
    roomSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomSelectClick();
      }
    });
    // Room info has no matching field, so no cast is done. Only its click is bound.
    view = Utils.findRequiredView(source, R.id.room_info, "method 'onRoomInfoClick'");
    roomInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuickRoomLauncherDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.mLaunchButton = null;
    target.mRoomSelectedTextView = null;

    // Detaching stops late clicks from calling a dialog whose view fields are already null.
    launchButtonView.setOnClickListener(null);
    launchButtonView = null;
    roomSelectView.setOnClickListener(null);
    roomSelectView = null;
    roomInfoView.setOnClickListener(null);
    roomInfoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
