/*
 * A dialog for sending a room invitation for one meeting. The constructor inflates and binds the
 * layout, builds the dialog, registers with the event bus and preselects the first recent room.
 * Tapping the room field opens room search. The picked room comes back as a RoomSelectedEvent,
 * which triggers a launch at once. A launch sends an asynchronous invite request, shows a toast
 * with the result and calls the optional callback on success. The dialog is dismissed without
 * waiting for the reply. Dismissing it unregisters it from the bus, pairing the registration made
 * in the constructor.
 */
package com.valrivio.fuzeapp.ui.rooms;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.RoomSelectedEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.ui.base.bottomsheets.CommonFullBottomSheetDialogFragment;
import com.valrivio.fuzeapp.ui.rooms.models.Room;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class QuickRoomLauncherDialog extends OkCancelBaseDialog implements DialogInterface.OnDismissListener {


  /**
   * Meeting that the room is invited into; fixed at construction.
   */
  private long meetingId;
  /**
   * Passed through to room search. It takes effect only if it is set before the room field is
   * tapped.
   */
  private boolean fromInMeeting;
  /**
   * Null until a recent room or a selection event supplies one. While it is null the launch button
   * stays disabled.
   */
  private Room selectedRoom;
  @BindView(R.id.launch_button) FuzeButton mLaunchButton;
  @BindView(R.id.room_select) FuzeTextView mRoomSelectedTextView;

  /**
   * Null when the dialog is built through the two-argument with(). Every use checks for null
   * first.
   */
  private Callback callback;
  public interface Callback{
    void onRoomLaunched();
  }
  QuickRoomLauncherDialog(Context context, long meetingId, Callback callback) {
    super(context);
    this.meetingId = meetingId;
    this.callback = callback;

    View view = View.inflate(context, R.layout.quick_room_launch, null);
    // Binding must come before loadRecentRoom, which writes to the bound button and text view.
    ButterKnife.bind(this, view);
    isCustom = true;
    createDialog(view);
    // The dismiss listener is the only place the bus registration below is undone.
    mMaterialDialog.setOnDismissListener(this);
    BusProvider.getInstance().register(this);

    loadRecentRoom();
  }

  // Preselects the most recently used room, if any
  private void loadRecentRoom(){

    // With no recent rooms, or an empty list, selectedRoom stays null and the empty branch below
    // runs.
    if(SettingManager.getInstance().getGlobalSettings().getRecentRooms() != null && !SettingManager.getInstance().getGlobalSettings().getRecentRooms().isEmpty()) {
      selectedRoom = SettingManager.getInstance().getGlobalSettings().getRecentRooms().get(0);
    }
    if(selectedRoom != null){
      mLaunchButton.setEnabled(true);
      mRoomSelectedTextView.setText(selectedRoom.getRoomName());
    }else{
      mRoomSelectedTextView.setText("");
      mLaunchButton.setEnabled(false);
    }
  }

  public static QuickRoomLauncherDialog with(Context context, long meetingId) {
    return new QuickRoomLauncherDialog(context, meetingId, null);
  }

  public static QuickRoomLauncherDialog with(Context context, long meetingId, Callback callback) {
    return new QuickRoomLauncherDialog(context, meetingId, callback);
  }

  /**
   * Both buttons return null because the layout's own launch and close views take their place.
   */
  @Override
  protected Button getCancelButton() {
    return null;
  }

  @Override
  protected Button getOkButton() {
    return null;
  }

  @OnClick(R.id.close)
  public void onCloseClick(){
    dismiss();
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface){
    BusProvider.getInstance().unregister(this);
  }

  @OnClick(R.id.room_info)
  public void onRoomInfoClick(){
    // mContext is cast to AppCompatActivity to reach its fragment manager, so the dialog must be
    // built with such an activity as its context.
    CommonFullBottomSheetDialogFragment fragment = CommonFullBottomSheetDialogFragment.newInstance(R.layout.fragment_room_info);
    fragment.show(((AppCompatActivity)mContext).getSupportFragmentManager(), QuickRoomLauncherDialog
        .class.getSimpleName());
  }

  @OnClick(R.id.launch_button)
  public void onRoomLaunchClick(){
    // Needs a non-null selectedRoom. The disabled button and the event handler are what ensure one
    // is set before this runs.
    NetworkManager.getInstance().getMeetingsUCService().inviteRoom(meetingId,  selectedRoom.getRoomId(),
                                                                   new retrofit2.Callback<MeetingsUCResponse>() {
                                                                     @Override public void onFailure(Call<MeetingsUCResponse> call, Throwable t) {
                                                                        Toaster.failureToast(StringUtils.getFormattedStringApplayer(R.string.launch_request_failed,
                                                                                               QuickRoomLauncherDialog.this.selectedRoom
                                                                                                   .getRoomName()));
                                                                     }

                                                                     @Override
                                                                     public void onResponse(
                                                                         Call<MeetingsUCResponse> call,
                                                                         Response<MeetingsUCResponse> response) {
                                                                       // A completed call with an unsuccessful HTTP status
                                                                       // goes through onFailure with a null throwable, so
                                                                       // both cases show the same failure toast.
                                                                       if (!response.isSuccessful()) {
                                                                         onFailure(call, null);
                                                                         return;
                                                                       }
                                                                       Toaster.successToast(StringUtils
                                                                             .getFormattedStringApplayer(R.string.room_join_toast, QuickRoomLauncherDialog.this.selectedRoom.getRoomName()));
                                                                       // The callback fires only on a successful response,
                                                                       // never on failure.
                                                                       if(null != callback) callback.onRoomLaunched();
                                                                     }
                                                                   });


  // Runs right after the request is queued, so the dialog closes before any reply. The toasts
  // appear later.
  dismiss();
  }





  @OnClick(R.id.room_select)
  public void onRoomSelectClick(){
    // Opens the search screen. The chosen room comes back through the bus, not as a return value.
    RoomSearchActivity.open(mContext, fromInMeeting);

  }

  /**
   * Returns this so it can be chained after with().
   */
  public QuickRoomLauncherDialog setFromInMeeting(boolean fromInMeeting) {
    this.fromInMeeting = fromInMeeting;
    return this;
  }

  @Subscribe
  public void onRoomSelectedChange(RoomSelectedEvent roomSelectedEvent){
    // A room picked in search is launched straight away, with no second tap on the launch button.
    selectedRoom = roomSelectedEvent.getItem();
    onRoomLaunchClick();
    dismiss();
  }
}
