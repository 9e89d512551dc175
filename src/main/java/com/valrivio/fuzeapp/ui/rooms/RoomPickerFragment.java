/*
 * The room search screen where the user picks a room. Typing in the search field calls the base
 * class's searchRooms. Results come back through onRoomsLoaded, which fills the adapter and resets
 * the select button. The adapter turns the button on again through onRoomSelected. Confirming
 * saves the room to the recent rooms in global settings, posts a RoomSelectedEvent on the bus and
 * closes the activity. The quick room launcher listens for that event.
 */
package com.valrivio.fuzeapp.ui.rooms;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.RoomSelectedEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.rooms.models.Room;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.List;

public class RoomPickerFragment extends RoomSearchBaseFragment implements RoomSearchAdapter.RoomSearchAdapterCallback {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.room_empty) View mEmptyView;
  @BindView(R.id.select_button) FuzeButton mSelectButton;
  @BindView(R.id.room_recyclerview) RecyclerView mRecyclerView;
  @BindView(R.id.search_edit_text) FuzeEditText mSearchEditText;
  private RoomSearchAdapter roomAdapter;

  /**
   * Must run after binding, since every step here uses bound views.
   */
  private void setupViews() {
    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fuze_divider_list_simple);
    mRecyclerView.addItemDecoration(new FuzeItemDecorator.FuzeSimpleItemDecorator(drawable));
    mSearchEditText.setListener(new FuzeEditText.FuzeEditTextListener() {
      @Override
      public void onSelectionChanged(int selStart, int selEnd) {

      }

      @Override
      public void onTextChanged(String text, String oldText, int textLength) {
        // Every text change starts a new search, including changes that clear the field.
        searchRooms(text);
      }

    });
    // Hide the keyboard as soon as the list is scrolled
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any scroll state change, including the return to idle, hides the keyboard.
        super.onScrollStateChanged(recyclerView, newState);
        UiUtil.hideInputMethod(mSearchEditText);
      }
    });

    ((FuzeTextView) mToolbar.findViewById(R.id.actionbar_title)).setText(
        getActivity().getResources().getText(R.string.fuzeloc_room_join_select_room_title));
    mToolbar.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.room_picker_frag, container, false);
    ButterKnife.bind(this, view);
    // setupViews needs the fields that the bind call above has just filled.
    setupViews();
    return view;
  }

  @Override
  public void onRoomSelected() {
    mSelectButton.setEnabled(true);
  }

  @Override
  public void onRoomsLoaded(List<ContactsItem> rooms) {
    // The second argument is true only while the search field is empty. Results for an empty query
    // are then marked differently from typed searches.
    roomAdapter.swap(rooms, TextUtils.isEmpty(mSearchEditText.getText()));
    // A new result set clears any earlier choice, so the button waits for onRoomSelected again.
    mSelectButton.setEnabled(false);
    // The empty view is shown only when the result list is empty.
    UiUtil.setVisibility(rooms.isEmpty(), mEmptyView);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The adapter is set before super.onViewCreated, so roomAdapter already exists when the base
    // class runs and can deliver results to onRoomsLoaded.
    roomAdapter = new RoomSearchAdapter(getActivity(), this);
    mRecyclerView.setAdapter(roomAdapter);
    super.onViewCreated(view, savedInstanceState);
  }

  @OnClick(R.id.select_button)
  public void selectRoomClicked(){
    UiUtil.hideInputMethod(mSearchEditText);
    Room selectedRoom = roomAdapter.getSelectedRoom();
    // Saves the room to the recent rooms in global settings, which the quick launcher dialog reads
    // to preselect a room.
    SettingManager.getInstance().getGlobalSettings().addRecenRoom(selectedRoom);
    // The event is posted before finish() is called, so subscribers such as the quick launcher
    // receive it and start the launch.
    BusProvider.getInstance().post(new RoomSelectedEvent(selectedRoom));
    getActivity().finish();
  }
}
