/*
 * Runs the screen for a single active call on top of the ActiveCallFragment base, supplying a
 * single-call view model and profile view and reacting to bus events. Before touching the UI, each
 * @Subscribe handler checks that the event concerns this call. Hold and mute events refresh their
 * buttons, transfers and hangup commands end the call, hold commands toggle only when the state
 * differs, and queue-caller events update the supervision banner. A poor network status can raise,
 * at most once per instance, a dialog offering a carrier redial or an end to such prompts.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.content.Context;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.CallAudio;
import com.valrivio.fuzeapp.call.connection.HangupCallCommandEvent;
import com.valrivio.fuzeapp.call.connection.HoldCallCommandEvent;
import com.valrivio.fuzeapp.controller.FuzeP2PManager;
import com.valrivio.fuzeapp.controller.bus.ChatNewMessageEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.QueueCallerEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallHoldEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallMuteEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallTransferredEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.NetworkStatusEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.call_queues.QueueCaller;
import com.valrivio.fuzeapp.ui.calls.model.ActiveCallViewModel;
import com.valrivio.fuzeapp.ui.calls.model.SingleCallViewModel;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.base.ProfileViewInCall;
import com.valrivio.fuzeapp.ui.calls.views.profileview.ProfileViewInSingleCall;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsListItem;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsMaterialDialogListAdapter;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzemeeting.jni.meetings.IModalityStatistics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

public final class SingleActiveCallFragment extends ActiveCallFragment {

  /**
   * Choices in the poor-network dialog; CANCEL carries no action of its own and only leads to the
   * dismiss.
   */
  enum SlowNetworkDialOptions {
    REDIAL, VOIP, CANCEL
  }

  /**
   * Set when the poor-network dialog is first shown and never cleared, so it appears at most once;
   * the retained instance keeps this flag through configuration changes.
   */
  private boolean callRecommendationShown;
  @BindView(R.id.btn_call)
  FloatingActionButton mCallBtn;

  /**
   * Maps the tapped position back to its item: REDIAL moves this call to the carrier network, and
   * VOIP turns off the carrier-call recommendation setting, so later bad statuses no longer
   * prompt. Null or disabled items are ignored, but the dialog closes in every case.
   */
  @SuppressWarnings("PMD.UnusedFormalParameter")
  private void onSlowNetworkOptionSelected(MoreOptionsMaterialDialogListAdapter optionsAdapter,
      MaterialDialog dialog, View view, int position,
      CharSequence text) {
    MoreOptionsListItem<SlowNetworkDialOptions> item = (MoreOptionsListItem<SlowNetworkDialOptions>) optionsAdapter.getItem(position);
    if (item != null && item.isEnabled()) {
      if (item.getChoice() == SlowNetworkDialOptions.REDIAL) {
        CallUtil.switchToCarrier(getActivity(), getView(), mCallId);
      } else if (item.getChoice() == SlowNetworkDialOptions.VOIP) {
        SettingManager.getInstance().getGlobalSettings().setRecommentCarrierCall(false);
      }
    }
    dialog.dismiss();
  }

  private void showSlowNetworkDialog() {
    callRecommendationShown = true;

    // Alerts the user before the dialog with a 500 ms vibration, then a beep; on Oreo and later it
    // uses a one-shot VibrationEffect at amplitude 10 of 255, and before that the plain duration
    // call.
    Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    if (SdkUtils.hasOreo()) {
      vib.vibrate(VibrationEffect.createOneShot(500, 10));
    } else {
      vib.vibrate(500);
    }

    CallAudio.INSTANCE.beep();

    // Items are added in REDIAL, VOIP, CANCEL order, and the click position indexes back into this
    // adapter to get the choice.
    final MoreOptionsMaterialDialogListAdapter<SlowNetworkDialOptions> adapter =
        new MoreOptionsMaterialDialogListAdapter<SlowNetworkDialOptions>(getActivity()).capitalize(false);

    adapter.add(new MoreOptionsListItem<SlowNetworkDialOptions>()
        .setChoice(SlowNetworkDialOptions.REDIAL).setTitle(getString(R.string.incall_poor_network_redial_option)));

    adapter.add(new MoreOptionsListItem<SlowNetworkDialOptions>()
        .setChoice(SlowNetworkDialOptions.VOIP).setTitle(getString(R.string.incall_poor_network_voip_always_option)));

    adapter.add(new MoreOptionsListItem<SlowNetworkDialOptions>()
        .setChoice(SlowNetworkDialOptions.CANCEL).setTitle(ResourceUtils.getString(R.string.lkid_cancel)));

    new MaterialDialog.Builder(getActivity()).title(R.string.incall_poor_network_title).content(R.string.incall_poor_network_description)
        .adapter(adapter, (dialog, view, position, text) -> onSlowNetworkOptionSelected(adapter, dialog, view, position, text))
        .backgroundColor(ResourceUtils.getColor(getActivity(), R.color.pop_up_color))
        .show();
  }

  /**
   * Use this factory method to create a new instance of this fragment
   * using the provided parameters.
   *
   * @return A new instance of fragment SingleActiveCallFragment.
   */
  public static SingleActiveCallFragment newInstance(int callUid,
                                                     String phoneNumber,
                                                     String callDisplayName,
                                                     boolean attachProfileToCall,
                                                     String initiatedBy) {
    SingleActiveCallFragment fragment = new SingleActiveCallFragment();
    Bundle args = new Bundle();
    // Arguments are stored in a Bundle under these keys, which the platform restores together with
    // the fragment.
    args.putInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callUid);
    args.putString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER", phoneNumber);
    args.putString("call.display", callDisplayName);
    args.putString("com.valrivio.fuzeapp.ui.CallScreen.INITIATED_BY", initiatedBy);
    args.putBoolean("profile.create", attachProfileToCall);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected ActiveCallViewModel createActiveCallViewModel(int callId) {
    return new SingleCallViewModel(callId);
  }

  @Subscribe
  public final void onCallHoldEvent(CallHoldEvent event) {
    // Acts only when a call is loaded, the event's id matches it and the hold button is bound.
    if (getActiveCallViewModel().getCall() != null && getActiveCallViewModel().getCall().getId() == event.getCallId() && getButtonHold() != null) {
      callHoldToggled();
    }
  }

  @Subscribe
  public final void onCallMuteEvent(CallMuteEvent event) {
    // Same three checks as for hold; the button then takes the view model's mute state rather than
    // anything from the event.
    if (getActiveCallViewModel().getCall() != null && getActiveCallViewModel().getCall().getId() == event.getCallId() && getButtonMute() != null) {
      if (getButtonMute() != null)
        getButtonMute().setChecked(getActiveCallViewModel().isCallMuted());
    }
  }

  @Subscribe
  public final void onCallTransferredEvent(CallTransferredEvent event) {
    // Skipped while the fragment is being removed. If this call was either side of the transfer,
    // its SIP id is unsubscribed from the P2P manager, escalations stop, the call hangs up and a
    // snackbar shows both numbers.
    if (isRemoving()) return;
    boolean weWereTransferred = event.getCallIdTransferred() == getActiveCallViewModel().getCall().getId();
    boolean weWereDestination = event.getCallIdDestination() == getActiveCallViewModel().getCall().getId();

    if (weWereTransferred || weWereDestination) {
      FuzeP2PManager.getInstance().unsubscribe(getActiveCallViewModel().getCall().getSipId());
      stopEscalations();
      hangup();
      CallUtil.showCallTransferredSnackbar(event.getPhoneNumberTransferred(), event.getPhoneNumberDestination());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With the instance retained, onCreate and onDestroy do not rerun on a configuration change,
    // so the bus subscription lasts the whole life of the call screen.
    setRetainInstance(true);
    BusProvider.getInstance().register(this);
  }

  @Override
  public void onDestroy() {
    // Unregisters before super so the bus stops delivering events while the fragment is torn down.
    BusProvider.getInstance().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onHangupCallCommandEvent(HangupCallCommandEvent hangupCallCommandEvent) {
    // Compares the command's id string with the call's number, not with its numeric id.
    if (hangupCallCommandEvent.getCallId().equals(getActiveCallViewModel().getCall().getNumber()))
      hangup();
  }

  @Subscribe
  public void onHolCallCommandEvent(HoldCallCommandEvent holdCallCommandEvent) {
    if (holdCallCommandEvent.getCallId().equals(getActiveCallViewModel().getCall().getNumber())) {
      // Toggles only when the requested hold state differs from the current one, so repeating a
      // command with the same state does nothing.
      if (getActiveCallViewModel() != null && getActiveCallViewModel().isCallHold() != holdCallCommandEvent.getHold()) {
        toggleHold();
      }
    }
  }

  @Subscribe
  public final void onNetworkStatusEvent(NetworkStatusEvent stateEvent) {
    int status = stateEvent.getNetworkStatus();
    // Prompts only when the status is at or below Bad, the recommendation setting is on and no
    // prompt has been shown yet.
    if (status <= IModalityStatistics.Status.Bad.swigValue()
        && SettingManager.getInstance().getGlobalSettings().isRecommentCarrierCallEnabled()
        && !callRecommendationShown) {
      showSlowNetworkDialog();
    }
  }

  @Subscribe
  public void onNewMessageReceived(ChatNewMessageEvent chatNewMessageEvent) {
    updateBeingSupervisedModeBanner();
  }

  @Subscribe
  public void onQueueCallerEvent(QueueCallerEvent event) {
    // Matches the event's caller number case-insensitively against this call's normalized number
    // and skips events where the monitoring user is the current user. On a match, the monitor
    // status and supervisor id are stored in the base fields before the banner refreshes.
    if (event.getQueueCaller().getCallerIdNum().equalsIgnoreCase(PhoneUtils.normalizeNumber(getPhoneNumber())) &&
        !NGChatUtil.getNGUserEntityIdWithoutPrefix().equals(event.getQueueCaller().getMonitorUserId())) {
      QueueCaller queueCaller = event.getQueueCaller();
      mMonitorStatus = queueCaller.getMonitorStatus();
      mSupervisorId = queueCaller.getMonitorUserId();
      updateBeingSupervisedModeBanner();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateBeingSupervisedModeBanner();
  }

  @Override
  protected ProfileViewInCall createProfileViewInCall(ProfileViewInCall.ProfileViewInCallListener listener, Bundle savedInstanceState, View rootLayout) {
      // Built from the activity, this fragment and the saved state.
      return new ProfileViewInSingleCall(getActivity(), this, savedInstanceState);
  }
}
