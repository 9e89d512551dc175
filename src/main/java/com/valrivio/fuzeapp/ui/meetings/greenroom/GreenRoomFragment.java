/*
 * Drives a pre-join screen for a meeting: the user picks one of three audio tabs (app audio,
 * dial-in, call-me), sets microphone, audio and camera toggles, and sees a camera preview before
 * joining. newInstance packs the meeting id, mode and preferred tab into arguments, onCreateView
 * reads them and builds the tabs, and every onResume runs serviceStarted, which binds profile
 * data, wires the switches to the app-layer Preferences, attaches the preview surface and applies
 * audio permissions. Meetings-manager completion events for ValidateMeeting re-apply those
 * permissions. The SurfaceHolder callbacks hand a native window to the preview render source, and
 * onJoinMeeting turns the current tab into a MeetingAudioMode for the hosting activity. App-layer
 * handles are released after each use.
 */
package com.valrivio.fuzeapp.ui.meetings.greenroom;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.AppLayerHandle;
import com.valrivio.fuzemeeting.applayer.OrientationMonitor;
import com.valrivio.fuzemeeting.applayer.model.AccountProfile;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.AudioPermissions;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.Preferences;
import com.valrivio.fuzemeeting.applayer.model.RenderSource;
import com.valrivio.fuzemeeting.applayer.model.VideoDevice;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingsManagerEvent;
import com.valrivio.fuzemeeting.jni.meetings.IMeetingsManager;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.util.Utils;

import java.util.Objects;

public class GreenRoomFragment extends Fragment implements
        View.OnClickListener, TabHost.OnTabChangeListener, SurfaceHolder.Callback  {

    /**
     * Tag passed to Utils.logEventMsg for meetings events.
     */
    private static final String logTag = GreenRoomFragment.class.getName();
    /**
     * Argument keys used by newInstance to write and by onCreateView to read the fragment
     * arguments.
     */
    private static String meetingIdKey = "meetingId";
    private static String modeKey = "mode";
    private static String tabKey = "tab";
    private TabHost tabHost;
    private ImageView micIcon;
    private ImageView audioIcon;
    private Switch muteMicSwitch;
    private Switch useAudioSwitch;
    private View voipTabView;
    private String meetingId;
    private ImageView videoIcon;
    private Switch useVideoSwitch;
    private GreenRoomMode mode;
    private int initialTab;
    /**
     * Tab indices in the order the tabs are added in initUi. getOperation also relies on this
     * order matching MeetingAudioMode.
     */
    public static final int FUZE_AUDIO = 0;
    public static final int DIAL_IN = 1;
    public static final int CALL_ME = 2;

    /**
     * newInstance stores the ordinal and onCreateView indexes values() with it, so reordering
     * these constants changes what stored arguments mean.
     */
    public enum GreenRoomMode {
        Normal,
        CarMode,
        RoomMode,
    }
    /**
     * Subscribed in serviceStarted and unsubscribed in onDestroy. It forwards the numeric event
     * fields and drops eventData.
     */
    EventSink meetingsEventSink = new EventSink() {
        @Override
        public void onEvent(long pObserveable, int eventType, long uParam, int action, long lParam, Object eventData) {
            handleMeetingsEvent(pObserveable, eventType, uParam, action, lParam);
        }
    };

    /**
     * Only an ActionCompletion event whose action is ValidateMeeting is acted on. Every other
     * event type or action is logged and otherwise ignored.
     */
    private void handleMeetingsEvent(long pObserveable, int eventType, long uParam, int action, long lParam) {
        Utils.logEventMsg(logTag, "onMeetingsManagerEvent", pObserveable, eventType, uParam, action, lParam);

        switch (CMeetingsManagerEvent.EventType.swigToEnum(eventType))
        {
            case ActionCompletion:
                IMeetingsManager.Action meetingAction = IMeetingsManager.Action.swigToEnum(action);
                switch (meetingAction){
                    case ValidateMeeting:
                        handleValidateResult(lParam);
                        break;
                }

                break;
        }
    }

    /**
     * A successful validation re-reads audio permissions so the tabs reflect them. A failed result
     * leaves the tabs unchanged.
     */
    private void handleValidateResult(long lResult) {
        boolean errorOccurred = !AppLayer.isSuccess(lResult);

        if (!errorOccurred) {
            applyAudioPermissions();
        }
    }

    /**
     * The manager handle is released right after the permissions are fetched, and the permissions
     * handle is released after use. When the handle is null or invalid, nothing changes.
     */
    private void applyAudioPermissions(){
        MeetingsManager meetingsManager = (MeetingsManager)new Application().getMeetingsManager_();
        AudioPermissions audioPermissions = meetingsManager.fetchAudioPermissions_();
        meetingsManager.release();
        if (audioPermissions != null && audioPermissions.isValid()) {
            // VoIP and dial-in are always offered
            boolean canDoVoip = true;
            // Only call-me is gated by the permissions here. International and toll-free flags are
            // logged but do not affect the tabs.
            boolean canDoCallMe = audioPermissions.getCanCallMe();
            boolean canDoDialIn = true;
            boolean canDoInternationalDial = audioPermissions.getCanInternationalDial();
            boolean canDoTollFree = audioPermissions.getCanTollFree();
            FuzeLogger.info("canDoVoip=" + Boolean.toString(canDoVoip) + " canDoCallMe=" + Boolean.toString(canDoCallMe) + " canDoDialIn=" + Boolean.toString(canDoDialIn)
                    + " canDoInternationalDial=" + Boolean.toString(canDoInternationalDial) + " canDoTollFree=" + Boolean.toString(canDoTollFree));

            setAvailableTabs(canDoVoip, canDoDialIn, canDoCallMe);

            audioPermissions.release();
        }
    }


    /**
     * Persists the start-video choice first, then updates the label, icon and preview. Turning
     * video off also hides the camera error panel.
     */
    private void setVideoEnabled(boolean isChecked) {
        Application application = new Application();
        Preferences preferences = (Preferences) application.getPreferences_();
        preferences.setStartVideo(isChecked);
        preferences.release();

        if (isChecked) {
            showCameraOn();
        } else {
            showCameraOff();
        }
        if(!isChecked){
            showCameraError(false, "");
        }
    }

    /**
     * True only when the fetched handle is non-null and valid. The handle is released either way,
     * so a later applyAudioPermissions call fetches a fresh one.
     */
    private boolean hasAudioPermissions(){
        boolean hasAudioPermissions = true;

        MeetingsManager meetingsManager = (MeetingsManager)new Application().getMeetingsManager_();
        AppLayerHandle handle = meetingsManager.fetchAudioPermissions_();
        meetingsManager.release();

        if (handle == null || !handle.isValid()){ hasAudioPermissions = false; }
        if (handle != null) { handle.release(); }

        return hasAudioPermissions;
    }

    /**
     * Returns an empty string only when CALL_PHONE is not granted and the account has no mobile
     * number. Otherwise it returns the stored mobile number. For example, with permission denied
     * and a number stored, the number is still returned.
     */
    private String getPhoneNumber() {
        String phoneNumber = "";

        boolean empty = false;
        if(!PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CALL_PHONE)) {
            if (!SettingManager.getInstance().getUserAccountConfig().hasMobilePhoneNumber()) {
                empty = true;
            }
        }

        if (!empty) {
            phoneNumber = SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber();
        }
        return phoneNumber;
    }


    /**
     * The mode is stored as its ordinal, and selectedTab should be one of FUZE_AUDIO, DIAL_IN or
     * CALL_ME.
     */
    public static GreenRoomFragment newInstance(GreenRoomMode mode, String meetingId, int selectedTab) {
        GreenRoomFragment accountFragment = new GreenRoomFragment();
        Bundle args = new Bundle();
        args.putString(meetingIdKey, meetingId);
        args.putInt(modeKey, mode.ordinal());
        args.putInt(tabKey, selectedTab);
        accountFragment.setArguments(args);
        return accountFragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.green_room, parent, false);
        // Without arguments, meetingId and mode stay null and initialTab stays 0, which is the
        // app-audio tab.
        Bundle args = getArguments();
        if (null != args){
            meetingId = args.getString(meetingIdKey);
            mode = GreenRoomMode.values()[args.getInt(modeKey)];
            initialTab = args.getInt(tabKey);
        }
        initUi(layout);
        return layout;
    }


    public GreenRoomMode getGreenRoomMode(){
        return mode;
    }

    /**
     * Runs from onCreateView, before getView() returns the layout, so view lookups here use the
     * passed view.
     */
    protected void initUi(View view) {
        ((LinearLayout)view.findViewById(R.id.green_room_join_meeting_button)).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.cancel)).setOnClickListener(this);
        ((ImageView)view.findViewById(R.id.green_room_switch_camera_button)).setOnClickListener(this);
        if(mode == GreenRoomMode.CarMode ){
            // Disable all non-audio widgets when car mode is set
            view.findViewById(R.id.green_room_use_video).setEnabled(false);
            view.findViewById(R.id.green_room_avatar_profile_imageveiw).setVisibility(View.GONE);
            view.findViewById(R.id.green_room_video_preview_surfaceview).setVisibility(View.GONE);
            view.findViewById(R.id.car_mode_layout).setVisibility(View.VISIBLE);
        }


        // setup() must precede addTab for a TabHost that is not hosted by a TabActivity.
        tabHost = view.findViewById(android.R.id.tabhost);
        tabHost.setup();

        // Each tab tag and its indicator use the same string, because onTabChanged matches the tag
        // against the tab's title text.
        TabHost.TabSpec specTabVoIP = tabHost.newTabSpec(getString(R.string.lkid_fuze_audio));
        TabHost.TabSpec specTabDialIn = tabHost.newTabSpec(getString(R.string.lkid_dial_in));
        TabHost.TabSpec specTabCallMe= tabHost.newTabSpec(getString(R.string.lkid_call_me));
        specTabVoIP.setIndicator(getString(R.string.lkid_fuze_audio));
        specTabVoIP.setContent(R.id.tabVoIP);

        voipTabView = view.findViewById(R.id.tabVoIP);

        specTabDialIn.setIndicator(getString(R.string.lkid_dial_in));
        specTabDialIn.setContent(R.id.tabDialIn);

        specTabCallMe.setIndicator(getString(R.string.lkid_call_me));
        specTabCallMe.setContent(R.id.tabCallMe);

        tabHost.addTab(specTabVoIP);
        tabHost.addTab(specTabDialIn);
        tabHost.addTab(specTabCallMe);

        // The app-audio tab is marked selected so the loop below styles it as the active tab.
        tabHost.getTabWidget().getChildAt(FUZE_AUDIO).setBackgroundResource(R.drawable.tab_selector);
        tabHost.getTabWidget().getChildAt(FUZE_AUDIO).setSelected(true);
        tabHost.getTabWidget().getChildAt(DIAL_IN).setBackgroundResource(R.drawable.tab_selector);
        tabHost.getTabWidget().getChildAt(DIAL_IN).setSelected(false);
        tabHost.getTabWidget().getChildAt(CALL_ME).setBackgroundResource(R.drawable.tab_selector);
        tabHost.getTabWidget().getChildAt(CALL_ME).setSelected(false);

        // The first pass resets every title typeface and calls onTabChanged for the selected tab.
        // At this point getView() is still null, so the updateJoinButton call inside it returns
        // early.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
        {
            View tab = tabHost.getTabWidget().getChildAt(i);
            TextView tv = tab.findViewById(android.R.id.title);
            tv.setTypeface(null, Typeface.NORMAL);
            if (tab.isSelected())
            {
                onTabChanged(tv.getText().toString());
            }

        }

        // The listener is attached after the initial styling, so only later tab switches arrive
        // through it.
        tabHost.setOnTabChangedListener(this);

        // Prefills the call-me field using the rules in getPhoneNumber().
        String phoneNumber = getPhoneNumber();

        EditText editText = tabHost.findViewById(R.id.call_me_phone_number);
        editText.setText(phoneNumber);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Join passes the chosen mode and number to the activity. Cancel closes the green room without
     * them.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.green_room_join_meeting_button){
            onJoinMeeting();
        }
        else if(view.getId() == R.id.cancel){
            ((MeetingsActivity)getActivity()).closeGreenRoom();
        }
        else if(view.getId() == R.id.green_room_switch_camera_button){
            switchCamera();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // recalculates the display rotation used for the native window
        OrientationMonitor.updateDisplayRotation(getActivity());

    }


    /**
     * Toggles between the first two devices: if the current GUID equals devices[0]'s it picks
     * devices[1], otherwise devices[0]. Objects.equals treats two null GUIDs as equal.
     */
    private void switchCamera() {
        Application application = new Application();
        Preferences preferences = (Preferences) application.getPreferences_();
        VideoDevice currentVideoDevice = preferences.getVideoDevice();
        VideoDevice[] devices = preferences.getVideoDevices();
        VideoDevice newVideoDevice = Objects.equals(currentVideoDevice.getGuid(), devices[0].getGuid()) ? devices[1] : devices[0];
        preferences.setVideoDevice(newVideoDevice);

        AppLayer.releaseArray(devices);
        currentVideoDevice.release();
        preferences.release();
    }

    /**
     * Both visibility helpers return quietly when the view is already gone, for example after the
     * fragment's view is destroyed.
     */
    private void setCameraButtonVisibility(int visibility) {
        View rootView = getView();
        if(rootView == null){
            return;
        }
        ImageView switchButton = rootView.findViewById(R.id.green_room_switch_camera_button);
        switchButton.setVisibility(visibility);
    }

    private void setPreviewVisibility(int visibility) {
        View rootView = getView();
        if(rootView == null){
            return;
        }
        SurfaceView previewView = rootView.findViewById(R.id.green_room_video_preview_surfaceview);
        previewView.setVisibility(visibility);
    }

    /**
     * With exactly one camera, the switch button is INVISIBLE, so it keeps its layout space. With
     * two or more it is shown. With zero devices the off state is shown instead.
     */
    private void showCameraOn() {
        Application application = new Application();

        Preferences preferences = (Preferences) application.getPreferences_();
        VideoDevice[] devices = preferences.getVideoDevices();

        if(devices.length >= 1 ) {

            useVideoSwitch.setText(R.string.lkid_camera_will_be_on);
            videoIcon.setImageResource(R.drawable.btn_video_on_up);
            if(devices.length == 1){
                setCameraButtonVisibility(View.INVISIBLE);
            }
            else{
                setCameraButtonVisibility(View.VISIBLE);
            }
            setPreviewVisibility(View.VISIBLE);
        }
        else{
            showCameraOff();
        }

        AppLayer.releaseArray(devices);
        preferences.release();

    }

    /**
     * Uses useVideoSwitch and videoIcon, so they must be bound first, either by initVideoSwitch or
     * by the else branch in serviceStarted.
     */
    private void showCameraOff() {
        useVideoSwitch.setText(R.string.lkid_camera_will_be_off);

        videoIcon.setImageResource(R.drawable.btn_video_off);
        setCameraButtonVisibility(View.INVISIBLE);
        setPreviewVisibility(View.INVISIBLE);
    }
    /**
     * The preferred initialTab wins when it is allowed. Otherwise the first allowed tab in the
     * order app audio, dial-in, call-me is chosen. For example, initialTab CALL_ME with
     * canDoCallMe false falls back to app audio when VoIP is allowed.
     */
    private void setAvailableTabs(boolean canDoVoip, boolean canDoDialIn, boolean canDoCallMe){

        tabHost.getTabWidget().getChildAt(FUZE_AUDIO).setEnabled(canDoVoip);
        tabHost.getTabWidget().getChildAt(DIAL_IN).setEnabled(canDoDialIn);
        tabHost.getTabWidget().getChildAt(CALL_ME).setEnabled(canDoCallMe);

        if(initialTab == DIAL_IN && canDoDialIn)
        {
            tabHost.setCurrentTab(DIAL_IN);
            onTabChanged(getString(R.string.lkid_dial_in));
        }
        else if(initialTab == CALL_ME && canDoCallMe)
        {
            tabHost.setCurrentTab(CALL_ME);
            onTabChanged(getString(R.string.lkid_call_me));
        }
        else{
            if(canDoVoip){
                tabHost.setCurrentTab(FUZE_AUDIO);
                onTabChanged(getString(R.string.lkid_fuze_audio));
            }
            else if(canDoDialIn){
                tabHost.setCurrentTab(DIAL_IN);
                onTabChanged(getString(R.string.lkid_dial_in));
            }
            else if(canDoCallMe){
                tabHost.setCurrentTab(CALL_ME);
                onTabChanged(getString(R.string.lkid_call_me));
            }
        }

        // When no tab is allowed, the app-audio content panel is hidden.
        if(!canDoVoip && !canDoDialIn && !canDoCallMe){
            voipTabView.setVisibility(View.GONE);
        }
    }


    /**
     * The current tab index selects the enum constant directly. For example, tab 2 (CALL_ME) gives
     * MeetingAudioMode.values()[2].
     */
    public MeetingAudioMode getOperation() {
        int selectedTab = tabHost.getCurrentTab();  // note: this works because the order of these enums matches the tab order
        return MeetingAudioMode.values()[selectedTab];
    }

    /**
     * The number is read from the edit field at join time, so edits made after the prefill are
     * included. Every mode other than CALLME gets an empty string.
     */
    public String getPhoneNumber(MeetingAudioMode mode) {
        String number = "";

        if (mode == MeetingAudioMode.CALLME) {
            number = ((EditText) tabHost.findViewById(R.id.call_me_phone_number)).getText().toString();
        }

        return number;
    }

    /**
     * The label depends on the tab and on whether an active meeting exists. For example, on
     * dial-in with no meeting it reads the dial-and-start string. Car mode overrides every tab
     * label.
     */
    private void updateJoinButton(View rootView) {
        if(rootView == null){
            return;
        }
        TextView  text = rootView.findViewById(R.id.green_room_join_meeting_text);
        // A null active-meeting handle means no meeting is in progress. The handle is released
        // after the label is chosen.
        MeetingsManager meetingsManager = new MeetingsManager();
        AppLayerHandle meetingHandle = meetingsManager.getActiveMeeting();
        meetingsManager.release();
        int resourceResolver = 0;
        switch (tabHost.getCurrentTab()){
            case FUZE_AUDIO:
                resourceResolver = R.string.lkid_join_meeting_button;
                if(meetingHandle != null){
                    resourceResolver = R.string.lkid_done;
                }
                text.setText(getString(resourceResolver));
                break;
            case DIAL_IN:
                if(meetingHandle != null){
                    resourceResolver = R.string.lkid_dial_in;
                }
                else{
                    resourceResolver = R.string.lkid_dial_and_start_meeting;
                }
                text.setText(getString(resourceResolver));
                break;
            case CALL_ME:
                if(meetingHandle != null){
                    resourceResolver = R.string.lkid_call_me;
                }
                else{
                    resourceResolver = R.string.lkid_call_me_and_start_meeting;
                }
                text.setText(getString(resourceResolver));
                break;
            default:

                break;
        }
        if(mode == GreenRoomMode.CarMode){
            text.setText(getString(R.string.lkid_join_in_car_mode));
        }
        if(meetingHandle != null){
            meetingHandle.release();

        }
    }
    /**
     * Highlights the tab whose title text equals tabId ignoring case, resets all the others, and
     * then refreshes the join label.
     */
    @Override
    public void onTabChanged(String tabId) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
        {
            View tab = tabHost.getTabWidget().getChildAt(i);
            TextView tv = tab.findViewById(android.R.id.title);
            tv.setTypeface(null, Typeface.NORMAL);
            // Matching is by visible title, so a tab is found only when tabId is the same string
            // used for its indicator.
            if (tv.getText().toString().equalsIgnoreCase(tabId))
            {
                tab.setBackgroundResource(R.drawable.tab_selector_on);
                //List for blue to white text.
                ColorStateList csl = getResources().getColorStateList(R.color.white_text_selector);
                tv.setTextColor(csl);

            }
            else
            {
                tab.setBackgroundResource(R.drawable.tab_selector);

                tv.setTextColor(getResources().getColor(R.color.blue1));
            }

        }

        updateJoinButton(getView());

    }



    /**
     * An empty large-avatar URL falls back to the bundled default image. The profile handle passed
     * in is released here, so callers must pass a fresh one.
     */
    private void bindAvatar(View rootView, AccountProfile profile ) {
        String largeAvatarUrl = profile.getLargeAvatar();
        ImageView img = rootView.findViewById(R.id.green_room_avatar_profile_imageveiw);
        if(largeAvatarUrl.length() > 0){
            img.setImageURI(Uri.parse(largeAvatarUrl));
        }
        else{
            img.setImageResource(R.drawable.gfx_avatar_profile);
        }
        profile.release();
    }

    /**
     * Reads the root view itself and releases the profile passed in. serviceStarted therefore
     * fetches a separate profile for bindAvatar.
     */
    private void bindAccountNumbers(AccountProfile profile){

        View rootView = getView();

        FuzeTextView tollNumber = rootView.findViewById(R.id.tool_number_tv);
        FuzeTextView tollFreeNumber = rootView.findViewById(R.id.tool_free_number_tv);
        FuzeTextView meetingId = rootView.findViewById(R.id.meeting_id_tv);
        TextView internationalNumber = (FuzeTextView)rootView.findViewById(R.id.international_number_tv);

        UiUtil.setSafeTextView(tollNumber, profile.getTollNumber());
        UiUtil.setSafeTextView(tollFreeNumber, profile.getTollFreeNumber());
        UiUtil.setSafeTextView(meetingId, this.meetingId);
        // Wraps the numbers URL in an HTML anchor, and LinkMovementMethod makes the anchor
        // tappable.
        internationalNumber.setText(Html.fromHtml("<a href=\"" + profile.getNumbersUrl() + "\">"  + ResourceUtils.getString(R.string.lkid_international_numbers) + "</a>"));
        internationalNumber.setMovementMethod(LinkMovementMethod.getInstance());
        profile.release();
    }
    /**
     * Called from onResume, it rebuilds the state that depends on Preferences each time the
     * fragment resumes, and returns early when the view is gone.
     */
    protected void serviceStarted(boolean isErrorOccurred){
        View rootView = getView();
        if(rootView == null){
            return;
        }
        Application application = new Application();
        Preferences preferences = (Preferences) application.getPreferences_();

        MeetingsManager mgr = new MeetingsManager();
        // The subscription lets ValidateMeeting completions reach handleMeetingsEvent.
        mgr.subscribeForEvents(meetingsEventSink);

        // The meeting handle is released at once; afterwards only its nullness is used, to tell
        // whether a meeting is already active.
        Meeting meeting = mgr.getActiveMeeting();
        mgr.release();
        if (meeting != null) {
            meeting.release();
        }

        bindAccountNumbers(preferences.getAccountProfile());
        bindAvatar(rootView, preferences.getAccountProfile());
        updateJoinButton(rootView);

        // The mic switch must be bound before initAudioSwitch, because setAudioEnabled reads
        // muteMicSwitch.
        initMicSwitch(rootView, preferences.getStartAudioMuted());
        initAudioSwitch(rootView, preferences.getStartAudio());

        // The video switch is live only outside car mode, with no active meeting and with the
        // camera permission. Otherwise the views are bound, shown as off and the switch is hidden.
        if(mode != GreenRoomMode.CarMode && meeting == null && PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
            initVideoSwitch(rootView, preferences.getStartVideo());
        }
        else{
            videoIcon = rootView.findViewById(R.id.icon_video);
            useVideoSwitch = rootView.findViewById(R.id.green_room_use_video);
            showCameraOff();
            useVideoSwitch.setVisibility(View.INVISIBLE);
        }
        // With a meeting in progress, the video toggle is hidden and the video_preview container
        // is shown.
        if(meeting != null){
            useVideoSwitch.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.video_preview).setVisibility(View.VISIBLE);
        }

        updatePreviewLayout();

        // Car mode has no video preview
        if(mode == GreenRoomMode.CarMode){
            return;
        }
        SurfaceView previewView = rootView.findViewById(R.id.green_room_video_preview_surfaceview);
        if(meeting == null){
            // Only without an active meeting does this fragment receive surface callbacks and
            // drive the preview.
            previewView.getHolder().addCallback(this);
        }
        else{
            previewView.setVisibility(View.INVISIBLE);
        }

        // set the required phone number
        preferences.setPhoneNumber(getPhoneNumber());

        // When permissions exist, the tabs follow them. Otherwise only the requested initialTab is
        // applied and no tab is disabled.
        if( hasAudioPermissions() ){
            applyAudioPermissions();
        }
        else{
            if(initialTab == DIAL_IN)
            {
                tabHost.setCurrentTab(DIAL_IN);
                onTabChanged(getString(R.string.lkid_dial_in));
            }
            else if(initialTab == CALL_ME)
            {
                tabHost.setCurrentTab(CALL_ME);
                onTabChanged(getString(R.string.lkid_call_me));
            }
        }

        // The camera starts only when start-video is preferred, no meeting is active and the
        // camera permission is granted.
        if (preferences.getStartVideo() && meeting == null && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ) {
            VideoDevice[] devices = preferences.getVideoDevices();

            // A device is selected only when at least two exist, and the second one is chosen only
            // if its name equals "front" ignoring case. With a single device the on state is not
            // shown here.
            if(devices.length > 1) {
                if (devices[1].getName().compareToIgnoreCase("front") == 0) {
                    preferences.setVideoDevice(devices[1]);
                }

                showCameraOn();
            }

            AppLayer.releaseArray(devices);
        }
        else{
            showCameraOff();
        }
        preferences.release();
    }

    /**
     * setChecked runs before the listener is attached, so it fires no callback. The explicit
     * setVideoEnabled call then persists the same value and syncs the UI.
     */
    private void initVideoSwitch(View rootView, boolean startVideo) {
        videoIcon = rootView.findViewById(R.id.icon_video);
        useVideoSwitch = rootView.findViewById(R.id.green_room_use_video);
        useVideoSwitch.setVisibility(View.VISIBLE);
        useVideoSwitch.setChecked(startVideo);
        useVideoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setVideoEnabled(isChecked);
            }
        });

        setVideoEnabled(startVideo);
    }


    /**
     * The switch is set before its listener, so no save happens. setAudioEnabled is then called
     * with save false.
     */
    private void initAudioSwitch(View rootView, boolean startAudio) {
        audioIcon = rootView.findViewById(R.id.icon_use_audio);
        useAudioSwitch = rootView.findViewById(R.id.green_room_use_audio);
        useAudioSwitch.setChecked(startAudio);
        useAudioSwitch.setOnCheckedChangeListener(audioCheckedListener);
        setAudioEnabled(startAudio, false); //do not save, we are initializing
    }

    /**
     * User toggles of either switch persist to Preferences via save=true.
     */
    CompoundButton.OnCheckedChangeListener micCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            updateMicState(isChecked, true);
        }
    };

    CompoundButton.OnCheckedChangeListener audioCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            setAudioEnabled(isChecked, true);
        }
    };

    private void updateMicState(boolean isChecked, boolean saveState) {
        // the param isChecked is the new switch state which is the opposite of startMuted conversely its !isChecked
        if (isChecked) {
            muteMicSwitch.setText(R.string.lkid_microphone_will_be_on);
            micIcon.setImageResource(R.drawable.btn_mic_on_notification);
        } else {
            muteMicSwitch.setText(R.string.lkid_microphone_will_be_off);
            micIcon.setImageResource(R.drawable.btn_mic_off_notification);
        }


        // Initialization and updateView pass false so they do not write back the value they just
        // read.
        if (saveState) {
            Application application = new Application();
            Preferences preferences = (Preferences) application.getPreferences_();
            preferences.setStartAudioMuted(!isChecked);
            preferences.release();
        }
    }

    /**
     * The mic switch is enabled only while audio is on. Disabling audio, or any saved change,
     * forces the mic switch to match. When that changes the switch's state, micCheckedListener
     * fires and persists the mute flag.
     */
    private void setAudioEnabled(boolean enabled, boolean save) {
        audioIcon.setImageResource(enabled ? R.drawable.btn_voip_on_notification : R.drawable.btn_voip_off_notification);
        muteMicSwitch.setEnabled(enabled);

        if (save || !enabled) {
            muteMicSwitch.setChecked(enabled);

            if(save) {
                Application application = new Application();
                Preferences preferences = (Preferences) application.getPreferences_();
                preferences.setStartAudio(enabled);
                preferences.release();
            }

        }
    }

    /**
     * The switch shows "on" when not muted, so the stored flag is inverted here.
     */
    private void initMicSwitch(View rootView, boolean startAudioMuted) {
        micIcon = rootView.findViewById(R.id.icon_mic);
        muteMicSwitch = rootView.findViewById(R.id.green_room_mute_mic);
        muteMicSwitch.setChecked(!startAudioMuted);
        muteMicSwitch.setOnCheckedChangeListener(micCheckedListener);

        // Call our handler, but don't save state
        updateMicState(!startAudioMuted, false);
    }

    /**
     * Report the switch state as the user left it. Both switches are bound in serviceStarted.
     */
    public boolean startAudio(){
        return useAudioSwitch.isChecked();
    }
    public boolean startVideo(){
        return useVideoSwitch.isChecked();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * Handle of the native window currently given to the preview render owner. A value of 0 means
     * none is held.
     */
    long nativeWindow = 0L;
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // Each surface change replaces the stored window handle and releases the previous one once
        // the render owner has moved. surfaceDestroyed releases whichever one is held last.
        long previousWindow = nativeWindow;
        // The new handle is stored before the old one is released, so the render owner never
        // points at a released window.
        nativeWindow = AppLayer.getInstance().nativeWindowFromSetSurface(holder.getSurface());

        Float screenDensity = FuzeSurfaceView.getDensity(getActivity());
        Application application = new Application();
        Preferences preferences = (Preferences) application.getPreferences_();
        RenderSource previewRenderSource = preferences.getRenderSource();
        // The preview is stopped before the render owner changes, then restarted below if video is
        // enabled.
        preferences.stopPreview();
        previewRenderSource.updateRenderOwner(nativeWindow, screenDensity);
        previewRenderSource.release();
        // The previous handle is released only if it was set and differs from the new one. For
        // example, the same handle returned twice is not freed.
        if (previousWindow != 0L && previousWindow != nativeWindow) {
            AppLayer.getInstance().releaseNativeWindow(previousWindow);
        }


        // The start result goes to handlePreviewStart, which shows or hides the camera error
        // panel.
        if(preferences.getStartVideo()) {
            long lResult = preferences.startPreview();
            handlePreviewStart(lResult);
        }
        else{
            showCameraOff();
        }

        preferences.release();
    }

    /**
     * Detaches the render owner by passing 0, then releases the held window and zeroes the field
     * so a later surfaceChanged does not release it again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Float screenDensity = FuzeSurfaceView.getDensity(getActivity());
        Application application = new Application();
        Preferences preferences = (Preferences) application.getPreferences_();
        RenderSource previewRenderSource = preferences.getRenderSource();
        if(previewRenderSource == null){
            return;
        }
        preferences.stopPreview();

        previewRenderSource.updateRenderOwner(0L, screenDensity);
        previewRenderSource.release();

        preferences.release();

        if (nativeWindow != 0L) {
            AppLayer.getInstance().releaseNativeWindow(nativeWindow);
            nativeWindow = 0L;
        }
    }

    /**
     * Any nonzero result counts as a failure. The detailed error string is only logged, and the
     * user sees a fixed message.
     */
    private void handlePreviewStart(long lResult) {
        boolean errorOccurred = lResult != 0L;
        String errorMessage = "";
        if (errorOccurred) {
            FuzeLogger.info("StartPreview failed: " + AppLayer.getInstance().getStringForError(getActivity(), lResult));
            errorMessage = getString(R.string.lkid_fuze_cannot_start_your_video);
        }

        showCameraError(errorOccurred, errorMessage);
    }

    /**
     * Showing the error hides both the avatar and the preview. Hiding the error makes both of them
     * visible.
     */
    private void showCameraError(boolean show, String errorMessage) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        TextView errorTextview = ((TextView) rootView.findViewById(R.id.camera_error_textview));

        errorTextview.setText(errorMessage);
        int showErrorOrView = show ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.camera_error_layout).setVisibility(showErrorOrView);
        int showErrorAndAvatar = show ? View.GONE : View.VISIBLE;
        rootView.findViewById(R.id.green_room_avatar_profile_imageveiw).setVisibility(showErrorAndAvatar);
        rootView.findViewById(R.id.green_room_video_preview_surfaceview).setVisibility(showErrorAndAvatar);
    }


    /**
     * The preview takes the shorter screen side as its width and a 9:16 height. For example,
     * 1080x2340 gives width 1080 and height (int)(1080*0.5625)=607.
     */
    private void updatePreviewLayout() {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (width >= height) {
            width = height;
        }

        int vPreviewLayoutHeight = (int) (width * 0.5625F);

        if(mode == GreenRoomMode.Normal) {
            /// The video UI layout - Camera Preview, switch and on/off button.
            /// Dynamically decide the height of it
            /// vVideoUILayoutH = vPreviewLayoutHeight - vVideoSwitchUI height.

            RelativeLayout.LayoutParams previewLayoutParam = new RelativeLayout.LayoutParams(width, vPreviewLayoutHeight);
            previewLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            getView().findViewById(R.id.green_room_video_preview_surfaceview).setLayoutParams(previewLayoutParam);
            getView().findViewById(R.id.green_room_avatar_profile_imageveiw).setLayoutParams(previewLayoutParam);

            int switchHeight = (int) getResources().getDimension(R.dimen.gr_video_switch_height);

            // The camera error panel is made shorter than the preview by the switch row height, so
            // together they fill the preview height.
            LinearLayout.LayoutParams vuiLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , vPreviewLayoutHeight - switchHeight);
            getView().findViewById(R.id.camera_error_layout).setLayoutParams(vuiLayoutParam);
        }
        else if(mode == GreenRoomMode.CarMode){
            // In car mode, only the car-mode panel is resized, to full width and the computed
            // height.
            RelativeLayout.LayoutParams vuiLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , vPreviewLayoutHeight);
            getView().findViewById(R.id.car_mode_layout).setLayoutParams(vuiLayoutParam);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        serviceStarted(true);
    }

    /**
     * Dial-in starts dialing with the meeting id before the green room closes. The number passed
     * on is non-empty only for call-me.
     */
    public void onJoinMeeting(){
        MeetingAudioMode mode = getOperation();
        String number = getPhoneNumber( mode );

        if (mode == MeetingAudioMode.DIALIN) {
            MeetingUtils.dialIn(meetingId);
        }

        ((MeetingsActivity)getActivity()).closeGreenRoom(mode, number);
    }
    /**
     * Re-syncs the switches from Preferences. Listeners are detached around setChecked so these
     * programmatic changes are not persisted or echoed back.
     */
    public void updateView(){

        Application application = new Application();
        Preferences preferences = (Preferences) application.getPreferences_();

        muteMicSwitch.setOnCheckedChangeListener(null);
        muteMicSwitch.setChecked(!preferences.getStartAudioMuted());
        muteMicSwitch.setOnCheckedChangeListener(micCheckedListener);
        updateMicState(!preferences.getStartAudioMuted(), false);

        useAudioSwitch.setOnCheckedChangeListener(null);
        useAudioSwitch.setChecked(preferences.getStartAudio());
        useAudioSwitch.setOnCheckedChangeListener(audioCheckedListener);
        setAudioEnabled(preferences.getStartAudio(), false);

    }

    @Override
    public void onDestroy(){
        // The unsubscribe happens only when the app layer is still initialized.
        if(AppLayer.getInstance().isInitialized()){
            new MeetingsManager().unsubscribeForEvents(meetingsEventSink);
        }

        super.onDestroy();
    }


}
