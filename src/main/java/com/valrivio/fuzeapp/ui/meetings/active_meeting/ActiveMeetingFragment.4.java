package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.controller.FuzeFloppyManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.ui.base.FuzeOrientationEventListener;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.meetings.GuestMeetingActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.bus.ScreenSharerNameChanged;
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingRosterController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.ChatItem;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.NoteItem;
import com.valrivio.fuzemeeting.applayer.model.VideoDevice;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CChatModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CContentModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.IContentModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.media.VideoCaptureManager;
import com.valrivio.fuzemeeting.util.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a meeting in progress. It implements the delegate and callback interfaces of its
 * child panels, audio routing and screen sharing, so those components report back to this one
 * object.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements
        FuzeSurfaceView.Delegate,
        AudioJoinedDelegate,
        ContentFragment.Delegate,
        ContentWebView.Delegate,
        ChatFragment.Delegate,
        IChatCallback,
        AudioOutputsViewModel.MediaSourceListener,
        ActiveMeetingMenuFragment.Callback,
        CarModeFragment.Callback,
        FuzeScreenShareCapture.FuzeScreenShareCaptureCallback,
        AudioHandler.OnAudioFocusCallback {

    private static final String LOG_TAG = ActiveMeetingFragment.class.getName();

    public enum CameraType {
        FRONT,
        BACK,
        EXTERNAL
    }

    private final MeetingsManager meetingsManager;

    private String meetingId2;
    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private final Application application = new Application();

    private NoteItem noteItem;

    private FuzeBottomSheetDialog activeBottomSheetDialog;

    private long lastEventTime;

    private boolean contentVisible, chatVisible;

    private IMeeting.JoinMode joinMode;
    private boolean selectFrontCameraOnJoin = false;

    private boolean dexModePending;
    private DexDualModeMeetingController dexDualModeController;
    private boolean allVideoEnabled;

    private String sharerName = "";

    private boolean carModeRequested = false;

    private boolean carModeEnabled;

    private FuzeOrientationEventListener orientationListener;

    private ContentFragment contentFragment;
    private ChatFragment chatFragment;
    private CarModeFragment carModeFragment;
    private MeetingRosterController rosterController;

    private JoinEventSink attendeeEventSink3;

    AudioOutputsViewModel.MediaSource mediaSource;
    AudioOutputsViewModel audioOutputsViewModel;

    private FrameLayout contentContainer;
    private RelativeLayout chatContainer;

    @BindView(R.id.full_screen_framelayout)
    FrameLayout mFullScreenFrameLayout;

    @BindView(R.id.new_messages)
    View mNewLegacyMessagesView;

    @BindView(R.id.meeting_title)
    TextView mTextMeetingTitle;

    private String chatAttendeeId = "";
    private boolean contentSharing = false;

    // Each native event sink passes the source, type, id, event and flags on to a static dispatch
    // method with this instance. The trailing Object payload is dropped.
    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long l, int i, long l1, int i1, long l2, Object o) {
            ActiveMeetingFragment.dispatchScreenShareEvent(ActiveMeetingFragment.this, l, i, l1, i1, l2);
        }
    };

    private EventSink contentEventSink = new EventSink() {
        @Override
        public void onEvent(long l, int i, long l1, int i1, long l2, Object o) {
            ActiveMeetingFragment.dispatchSessionEvent(ActiveMeetingFragment.this, l, i, l1, i1, l2);
        }
    };

    private EventSink noteEventSink = new EventSink() {
        @Override
        public void onEvent(long l, int i, long l1, int i1, long l2, Object o) {
            ActiveMeetingFragment.dispatchNoteEvent(ActiveMeetingFragment.this, l, i, l1, i1, l2);
        }
    };

    private EventSink alertsEventSink = new EventSink() {
        @Override
        public void onEvent(long l, int i, long l1, int i1, long l2, Object o) {
            ActiveMeetingFragment.relayMeetingEvent(ActiveMeetingFragment.this, l, i, l1, i1, l2);
        }
    };

    private final int screenLayoutFlags;

    // Package-level static accessors that expose private state to code outside the instance.
    static Meeting accessMeeting(ActiveMeetingFragment fragment) {
        return fragment.meeting;
    }

    // Returns true only while the meeting is valid and video is streaming. It compares the
    // selected device's GUID with the entry at EXTERNAL_CAMERA_INDEX, so the device array must be
    // longer than that index or the lookup throws.
    private boolean isExternalCameraSelected() {
        if (meeting != null && meeting.isValid() && isVideoStreaming()) {
            VideoDevice videoDevice = application.getPreferences_().getVideoDevice();
            VideoDevice[] videoDevices = application.getPreferences_().getVideoDevices();
            final boolean result = TextUtils.equals(videoDevice.getGuid(), videoDevices[VideoCaptureManager.EXTERNAL_CAMERA_INDEX].getGuid());
            // The result is taken before the device is released, so the comparison never reads a
            // released object.
            videoDevice.release();
            return result;
        }
        return false;
    }

    // Does nothing when the mode is unchanged, which avoids a redundant refresh. Video is updated
    // on entering car mode, or on leaving it when not all video is enabled.
    private void setCarMode(boolean on) {
        if (carModeEnabled == on) {
            return;
        }

        carModeEnabled = on;
        refreshMeetingState();

        if (isInCarMode() || !allVideoEnabled) {
            updateVideoState(isInCarMode(), true);
        }
    }

    // Builds the audio output sheet. Each row carries a numeric id: 0 and 5 are unchecked section
    // headers without icons, 1 to 4 are local outputs and "turn off", 7 and 8 are dial-in and
    // call-me. A row is checked only when it matches the current route.
    private void showAudioOutputDialog(boolean isOverlay) {
        MeetingsActivity context = getMainActivity();
        FuzeBottomSheetDialog bottomSheetDialog = new FuzeBottomSheetDialog(context, R.style.FuzeBottomSheetDialog);
        List<BottomSheetAdapterItem> itemList = new ArrayList<>();
        if (dexDualModeController.isShowingDialog()) {
            dexDualModeController.hideControllersPopup();
        }

        if (getMainActivity() == null) {
            return;
        }

        String audioSelectText = getMainActivity().getString(R.string.audio_output);
        itemList.add(new BottomSheetAdapterItem(0, audioSelectText, R.color.grey2, 0, R.color.grey8, false));

        // On Marshmallow and later, rows appear only for outputs the device reports. A USB
        // headset's name replaces the phone or tablet label. Below that level, the phone and
        // speaker rows are always offered.
        if (SdkUtils.hasMarshmallow()) {
            AudioHandler audioHandler = AudioHandler.getInstance();
            if (audioHandler.hasEarpiece() || audioHandler.hasUsbHeadset(getContext())) {
                String titleBuiltInDevice;
                if (audioHandler.hasUsbHeadset(getContext())) {
                    titleBuiltInDevice = audioHandler.getUsbHeadsetName(getContext());
                } else {
                    titleBuiltInDevice = UiUtil.isPhone() ? getMainActivity().getString(R.string.lkid_phone) : getMainActivity().getString(R.string.lkid_tablet);
                }
                // Earpiece and speaker are marked active only when audio is not restricted and the
                // meeting was not joined through call-me or dial-in. In those join modes the phone
                // line carries the audio instead.
                boolean checkActiveEarpiece = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.EARPIECE && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
                itemList.add(new BottomSheetAdapterItem(1, titleBuiltInDevice, R.color.white, R.drawable.mobile, R.color.grey8, checkActiveEarpiece));
            }

            if (audioHandler.hasSpeaker()) {
                audioSelectText = getMainActivity().getString(R.string.lkid_listen_on_speaker);
                boolean checkActiveSpeaker = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.SPEAKER && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
                itemList.add(new BottomSheetAdapterItem(2, audioSelectText, R.color.white, R.drawable.white_speaker, R.color.grey8, checkActiveSpeaker));
            }
        } else {
            String titleBuiltInDevice = UiUtil.isPhone() ? getMainActivity().getString(R.string.lkid_phone) : getMainActivity().getString(R.string.lkid_tablet);
            boolean checkActiveEarpiece = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.EARPIECE && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
            itemList.add(new BottomSheetAdapterItem(1, titleBuiltInDevice, R.color.white, R.drawable.mobile, R.color.grey8, checkActiveEarpiece));

            titleBuiltInDevice = getMainActivity().getString(R.string.lkid_listen_on_speaker);
            boolean checkActiveSpeaker = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.SPEAKER && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
            itemList.add(new BottomSheetAdapterItem(2, titleBuiltInDevice, R.color.white, R.drawable.white_speaker, R.color.grey8, checkActiveSpeaker));
        }

        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(getMainActivity());
        if (bluetoothHandler.isBTconnected()) {
            // determine bluetooth device
            String btDeviceTitle;

            // Falls back to the generic Bluetooth label when the headset name is null or empty.
            btDeviceTitle = TextUtils.isEmpty(audioOutputsViewModel.getBluetoothHeadsetName()) ?
                    getMainActivity().getString(R.string.lkid_right_menu_bluetooth) : audioOutputsViewModel.getBluetoothHeadsetName();

            // Unlike the earpiece and speaker rows, the Bluetooth check ignores the join mode.
            boolean checkActiveBt = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.BLUETOOTH;

            BottomSheetAdapterItem bottomItem = new BottomSheetAdapterItem(3, btDeviceTitle, R.color.white, R.drawable.bluetooth_audio, R.color.grey8, checkActiveBt);
            itemList.add(bottomItem);
        }

        audioSelectText = getMainActivity().getString(R.string.lkid_turn_off_audio);
        // "Turn off audio" is checked when audio is restricted, unless the audio comes through a
        // phone call.
        boolean checkTurnOff = isAudioRestricted() && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
        itemList.add(new BottomSheetAdapterItem(4, audioSelectText, R.color.red, R.drawable.no_audio, R.color.grey8, checkTurnOff));

        audioSelectText = getMainActivity().getString(R.string.lkid_carrier_call_audio);
        itemList.add(new BottomSheetAdapterItem(5, audioSelectText, R.color.grey2, 0, R.color.grey8, false));

        audioSelectText = getMainActivity().getString(R.string.lkid_dial_in);
        boolean checkDialIn = joinMode == IMeeting.JoinMode.JoinModeDialIn;
        itemList.add(new BottomSheetAdapterItem(7, audioSelectText, R.color.white, R.drawable.dial_in, R.color.grey8, checkDialIn));

        audioSelectText = getMainActivity().getString(R.string.lkid_cta_call_me);
        boolean checkCallMe = joinMode == IMeeting.JoinMode.JoinModeCallMe;
        itemList.add(new BottomSheetAdapterItem(8, audioSelectText, R.color.white, R.drawable.call_me, R.color.grey8, checkCallMe));

        MeetingsActivity activity = getMainActivity();
        BottomSheetAdapter bottomAdapter = new BottomSheetAdapter(activity, itemList);
        // The click handler receives this same list, so the clicked position maps to the row built
        // above in the same order.
        bottomAdapter.setOnItemClickListener((holder, position) -> onBottomSheetItemClicked(itemList, isOverlay, bottomSheetDialog, holder, position));
        // In overlay mode the rows go to the dex controller popup, and the bottom sheet dialog
        // created above is never shown.
        if (isOverlay) {
            dexDualModeController.showControllersPopup(bottomAdapter);
        } else {
            View dialogLayout = getMainActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
            RecyclerView recyclerView = dialogLayout.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            MeetingsActivity activity1 = getMainActivity();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(bottomAdapter);
            bottomSheetDialog.setContentView(dialogLayout);
            bottomSheetDialog.show();
        }
    }

    static String accessMeetingId(ActiveMeetingFragment fragment) {
        return fragment.meetingId2;
    }

    // False whenever the meeting is invalid or there is no local attendee.
    private boolean isHandRaised() {
        return MeetingUtils.isMeetingValid(meeting) && localAttendee != null && localAttendee.isFlagRaised();
    }

    // Empty batches and batches made only of the user's own messages change nothing.
    private void onChatItemsReceived(ChatItem[] chatItems) {
        if (chatItems.length > 0 && !allItemsFromSelf(chatItems)) {
            updateShowChatMenu();

            // The unread indicator is shown only while no chat fragment has been created.
            if (chatFragment == null) {
                mNewLegacyMessagesView.setVisibility(View.VISIBLE);
            }
            // remember the sender of a direct message
            if (TextUtils.isEmpty(chatAttendeeId)) {
                // Only the first sender is remembered until the chat panel clears it. Within one
                // batch, the last matching item wins. The recipient match here is case-sensitive,
                // while the self check is not.
                for (ChatItem item : chatItems) {
                    if (!TextUtils.isEmpty(item.getFrom()) && !TextUtils.isEmpty(item.getTo()) && localAttendee.getName().equals(item.getTo())) {
                        chatAttendeeId = item.getFrom();
                    }
                }
            }
        }
    }

    // The input field is prefilled with the known phone number and has an empty hint.
    private void showCallMeDialog() {
        new MaterialDialog.Builder(getMainActivity())
                .title(R.string.lkid_call_me)
                .content(R.string.lkid_switch_back_to_fuze_app)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", getPhoneNumber(), (dialog, input) -> onPhoneNumberEntered(dialog, input))
                .positiveColor(ResourceUtils.getColor(getMainActivity(), R.color.pop_up_color))
                .positiveText(R.string.lkid_call).show();
    }

    static MeetingsManager accessMeetingsManager(ActiveMeetingFragment fragment) {
        return fragment.meetingsManager;
    }

    private boolean isLargeScreen() {
        // The mask keeps only the size bits of screenLayout. Only XLARGE counts as large; LARGE
        // does not.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean large = screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
        return large;
    }

    private void onChatModalityEvent(long eventSource, int eventType, long eventId, int event, long eventFlags) {
        Utils.logEventMsg(LOG_TAG, "onChatModalityEvent", eventSource, eventType, eventId, event, eventFlags);
        // swigToEnum turns the native int into the generated enum. Only capability changes matter
        // for chat.
        switch (CChatModalityEvent.EventType.swigToEnum(eventType)) {
            case ActionCapabilityChanged:
                updateShowChatMenu();
                break;
            default:
                break;
        }
    }

    // Car mode fills the full-screen container and goes on the back stack, so Back pops it.
    // Meeting controls are disabled while it shows.
    private void showCarMode() {
        carModeFragment = CarModeFragment.newInstance(mTextMeetingTitle.getText().toString(), carModeRequested);
        carModeFragment.setCallback(this);

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.full_screen_framelayout, carModeFragment)
                .addToBackStack("car_mode_fragment")
                .commit();

        mFullScreenFrameLayout.setVisibility(View.VISIBLE);
        updateControlsEnabled(getView(), false);
    }

    static JoinEventSink accessJoinEventSink(ActiveMeetingFragment fragment) {
        return fragment.attendeeEventSink3;
    }

    // Items with a null sender count as the user's own. An empty array yields true.
    private boolean allItemsFromSelf(ChatItem[] chatItems) {
        boolean allFromSelf = true;
        for (ChatItem item : chatItems) {
            final String from = item.getFrom();
            if (from != null && !localAttendee.getName().equalsIgnoreCase(from)) {
                allFromSelf = false;
            }
        }

        return allFromSelf;
    }

    private void onContentModalityEvent(long eventSource, int eventType, long eventId, int event, long eventFlags) {
        Utils.logEventMsg(LOG_TAG, "onContentModalityEvent", eventSource, eventType, eventId, event, eventFlags);
        switch (CContentModalityEvent.EventType.swigToEnum(eventType)) {
            case PropertiesChanged:
                // eventId is a bit set of changed properties. Only a change of the active content
                // id is handled.
                if (AppLayer.isFlagSet(eventId, IContentModality.Properties.ActiveContentId.swigValue())) {
                    ContentModality contentModality = meeting.getContentModality();
                    String activeContentId = contentModality.getActiveContentId();

                    // A content id of "-1" means nothing is being shared, so the sharer name is
                    // cleared.
                    if (TextUtils.equals(activeContentId, "-1")) {
                        sharerName = "";
                    } else {
                        sharerName = contentModality.getActiveContentOwner();
                    }
                    // Both values are read before the modality is released.
                    contentModality.release();

                    FuzeLogger.error("activeContentId = " + activeContentId);

                    // The view state is refreshed before subscribers hear of the new sharer.
                    refreshMeetingState();

                    // notify subscribers that the sharer has changed
                    BusProvider.getInstance().post(new ScreenSharerNameChanged(sharerName));
                }
                break;
            case ActionCapabilityChanged:
                updateMenuContentVisibility();
                break;
            default:
                break;
        }
    }

    // A new chat fragment is created each time the panel opens. Opening it clears the unread
    // indicator and the remembered sender, and hides the roster.
    private void showChatPanel() {
        chatFragment = ChatFragment.newInstance();
        chatFragment.delegate = this;

        chatContainer.setVisibility(View.VISIBLE);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.chat_note_panel, chatFragment)
                .addToBackStack("chat_fragment_backstack")
                .commit();

        updateControlsEnabled(getView(), false);
        updateOverlayLayout();

        mNewLegacyMessagesView.setVisibility(View.GONE);

        // reset the remembered direct message sender
        chatAttendeeId = "";

        if(rosterController != null) {
            rosterController.hide();
        }
    }

    static void accessSetMeetingId(ActiveMeetingFragment fragment, String meetingId) {
        fragment.meetingId2 = meetingId;
    }

    private boolean canToggleRecording() {
        // Guests can never toggle recording. Otherwise either the start or the stop action must be
        // available.
        return !AccountHelper.getInstance().isNotLoggedIn() && (meeting.isActionAvailable(IMeeting.Action.StartRecording, 0L) || meeting.isActionAvailable(IMeeting.Action.StopRecording, 0L));
    }

    private void onJoinResult(long result) {
        // Guests are sent to the guest join screen with the error, and this fragment exits.
        // Signed-in users see an error dialog while the fragment stays.
        if (AppLayer.isFailure(result)) {
            String errorMessage = AppLayer.getInstance().getStringForError(getMainActivity(), result);
            if (AccountHelper.getInstance().isNotLoggedIn()) {
                String displayName = application.getDisplayName();
                GuestMeetingActivity.open(getMainActivity(), displayName, meetingId2, errorMessage);
                exitFragment();
            } else {
                Intent intent = new Intent(getMainActivity(), JoinMeetingErrorDialogActivity.class);
                intent.putExtra("message_intent", errorMessage);
                startActivity(intent);
            }
        } else if (meeting != null && meeting.isValid()) {
            // The front camera is selected before the roster is prepared, only when that was
            // requested before joining.
            if (selectFrontCameraOnJoin) {
                selectCamera(CameraType.FRONT);
            }

            prepareMeetingRoster();

            // subscribe for the attendee list
            FuzeFloppyManager.getInstance().subscribeToMeetingAttendeesEvents(meeting.getTenantKey(), meeting.getMostRecentInstance());
        }
    }

    // Shows the content panel and marks content visible. The roster then stops offsetting itself
    // for the meeting controls.
    private void showContentPanel() {
        contentFragment = ContentFragment.newInstance();
        contentFragment.delegate = this;

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_locker_layout, contentFragment)
                .addToBackStack("content_fragment_backstack")
                .commit();

        contentContainer.setVisibility(View.VISIBLE);
        contentVisible = true;
        updateControlsEnabled(getView(), false);
        updateOverlayLayout();

        if(rosterController != null) {
            rosterController.ignoreControlsOffset(true);
        }
    }

    static void accessRefreshViews(ActiveMeetingFragment fragment) {
        fragment.refreshViews();
    }

    private boolean isRecording() {
        // False for an invalid meeting, without asking it for its recording state.
        return MeetingUtils.isMeetingValid(meeting) && meeting.getIsRecording();
    }

}
