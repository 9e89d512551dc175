/*
 * Wires a RoomPickerFragment's view fields to views found by id in a source view, and routes
 * clicks on the select button to the fragment's selectRoomClicked, following ButterKnife's
 * Unbinder contract. The constructor does every lookup up front, so a missing view or one of the
 * wrong type makes Utils throw right away. unbind then nulls those fields and detaches the click
 * listener, and it works only once.
 */
package com.valrivio.fuzeapp.ui.rooms;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class RoomPickerFragment_ViewBinding implements Unbinder {
  private RoomPickerFragment target;

  /**
   * Kept so that unbind can remove the click listener that the constructor set on this view.
   */
  private View selectButtonView;

  public RoomPickerFragment_ViewBinding(final RoomPickerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'mSearchEditText'", FuzeEditText.class);
    // The view is looked up once and used both for the field and for the click listener, which is
    // why the error text names both uses.
    View view = Utils.findRequiredView(source, R.id.select_button, "field 'mSelectButton' and method 'selectRoomClicked'");
    target.mSelectButton = Utils.castView(view, R.id.select_button, "field 'mSelectButton'", FuzeButton.class);
    selectButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // selectRoomClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRoomClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.room_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    RoomPickerFragment target = this.target;
    // Because target is cleared just below, a second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchEditText = null;
    target.mSelectButton = null;
    target.mToolbar = null;
    target.mEmptyView = null;

    // Clearing the listener drops the anonymous class, which holds the fragment, from the button
    // view.
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
  }
}
