/*
 * Hosts one live meeting screen and the static entry points that start it. startMeeting requests
 * camera, microphone and (on Android Q and later) activity-recognition permissions. The permission
 * listener then calls checkNetworkAndStartMeeting, which may show a no-network or mobile-data
 * dialog before launchMeetingActivity sends the meeting object, audio mode and phone number as
 * intent extras. onCreate reads those extras, works out a meeting id (falling back to the data
 * URI), switches call audio on and has ActiveMeetingFragment join. While the screen is open it
 * also handles local broadcasts, a bound foreground service, proximity-sensor hiding, green-room
 * fragments on the back stack and meeting switches through onNewIntent. onDestroy undoes what
 * onCreate and startMeetingService set up.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.Manifest;
import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.connection.CallService;
import com.valrivio.fuzeapp.call.connection.HangupCallEvent;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.statusreporting.ScreenshareFromChatNotification;
import com.valrivio.fuzeapp.ui.base.activities.AudioAwareActivity;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.meetings.active_meeting.ActiveMeetingFragment;
import com.valrivio.fuzeapp.ui.meetings.greenroom.GreenRoomPagerFragment;
import com.valrivio.fuzeapp.ui.meetings.location.FuzeActivityRecognizer;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.meetings.views.RestartMeetingDialog;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.AppLayerJNI;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.jni.misc.IDeviceInformation;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the proximity sensor listener, receives green-room join callbacks and, while alive,
 * serves as the process-wide default uncaught exception handler.
 */
public final class MeetingsActivity extends AudioAwareActivity
        implements SensorEventListener, Thread.UncaughtExceptionHandler,
         GreenRoomPagerFragment.GreenRoomCallback
{

    private static final com.valrivio.fuzeapp.data.util.LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(CallActivity.class);
    /**
     * Extra keys written by launchMeetingActivity and the permission-result intents, and read by
     * onCreate and onNewIntent. The audio mode travels as the enum name and is parsed back with
     * valueOf.
     */
    static final public String INTENT_FIELD_MEETING_OBJECT = "meetingObject";
    static final public String INTENT_FIELD_AUDIO_MODE = "audioMode";
    /**
     * Read as a boolean in onCreate. When true, the meeting id is never taken from the data URI.
     * Nothing in this class writes it.
     */
    static final public String INTENT_FIELD_IS_INSTANT_MEETING = "isInstantMeeting";

    static final public String INTENT_ANONYMOUS_PHONE_NUMBER = "anonymousPhoneNumber";
    // request code for onActivityResult
    public static final int INVITE = 100;

    /**
     * Meeting shown by this activity. It is set in onCreate and replaced by switchToMeeting. If it
     * is null or has no id at the end of onCreate, the activity finishes.
     */
    private MeetingObject meetingObject;


    // belongs to the activity
    private ActiveMeetingForegroundService foregroundService;

    /**
     * Looked up by the tag "activeMeetingFrag" before a new one is created, so a recreated
     * activity or a switched meeting reuses the attached instance.
     */
    private ActiveMeetingFragment activeMeetingFragment;
    /**
     * Stays null when the launch intent has no audio-mode extra. joinActiveMeeting then keeps
     * JoinModeUnknown and the start-audio preference.
     */
    private MeetingAudioMode audioMode;

    // used when the account has no mobile phone number
    private String anonymousPhoneNumber;

    /**
     * Non-null only between startMeetingService and onDestroy, which unbinds it and clears it.
     */
    private ServiceConnection serviceConnection = null;
    private View fragmentContainer;

    /**
     * Handler that was installed before onCreate replaced it. uncaughtException passes every crash
     * on to it, and onDestroy puts it back.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * Static, so it is shared by every call and instance. startMeeting stores a snapshot of the
     * camera permission just before requesting permissions, so the listener can tell that the
     * camera was newly granted. It stays null until startMeeting first runs.
     */
    private static Boolean cameraPermissionGranted;
    
    /**
     * Target of a pending meeting switch. onNewIntent sets it when a different meeting id arrives,
     * and clearSwitchMeetingSetters resets it; other code reads it through the getters.
     */
    private String switchMeetingId;
	private String switchInstanceId;
	private String switchJoinedBy;
	/**
	 * Set by registerStopReceiver and unregistered in onDestroy.
	 */
	private BroadcastReceiver broadcastReceiver;

    /**
     * Runs before onCreate. It makes sure meeting setup has happened, then reports phone or tablet
     * to the app layer. A phone counts as a tablet in dual DeX mode, so a phone in dual DeX gives
     * DeviceTypeTablet. The app layer is written to only when its stored type differs.
     */
    public MeetingsActivity() {
        FuzeManager.getInstance().setupForMeetingsIfNeeded();
        AppLayerJNI appLayer = AppLayer.getInstance();
        IDeviceInformation.DeviceType deviceType = UiUtil.isPhone() && !DeXUtils.isDualDeXMode() ?
                IDeviceInformation.DeviceType.DeviceTypePhone : IDeviceInformation.DeviceType.DeviceTypeTablet;
        if (IDeviceInformation.DeviceType.swigToEnum(appLayer.getDeviceType()) != deviceType){
            logger.info(logTag,"update applayer device type to: " + deviceType.name());
            appLayer.setDeviceType(deviceType.swigValue());
        }
    }

    /**
     * Called from onCreate only after a meeting id is known. Call audio goes into in-call mode
     * before the fragment is asked to join.
     */
    private void startAudioAndJoin() {
        getCallAudio().setAudioInCallMode();
        joinActiveMeeting();
    }

    /**
     * Derives the join mode and the unmute flag from audioMode, starting from the start-audio
     * preference. VOIP and NONE force unmute, DIALIN and NOVOICE force mute, and CALLME keeps the
     * preference. For example, CALLME with start audio off gives JoinModeCallMe and muted; NOVOICE
     * keeps JoinModeUnknown and is muted.
     */
    private void joinActiveMeeting() {
        boolean shouldUnMute = new Application().getPreferences_().getStartAudio();

        // Being in a car decides whether enter and exit tones are played.
        boolean shouldPlayEnterExitToneIfInCar = FuzeActivityRecognizer.getInstance().isOnCar();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("activeMeetingFrag");
        activeMeetingFragment = (fragment != null) ? (ActiveMeetingFragment)fragment :
                new ActiveMeetingFragment();
        IMeeting.JoinMode joinMode = IMeeting.JoinMode.JoinModeUnknown;

        if (audioMode != null) {
            switch (audioMode) {
                case VOIP:
                case NONE:
                    joinMode = IMeeting.JoinMode.JoinModeVoip;
                    shouldUnMute = true;
                    break;
                case CALLME:
                    joinMode = IMeeting.JoinMode.JoinModeCallMe;
                    break;
                case DIALIN:
                    joinMode = IMeeting.JoinMode.JoinModeDialIn;
                    shouldUnMute = false;
                    break;
                case NOVOICE:
                    shouldUnMute = false;
                    break;
            }
        }


        // On Android Q and later, and only with CALL_PHONE granted, the meeting id (parsed as a
        // Uri) is registered as an outgoing call through CallService.
        if (SdkUtils.hasQ() && checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Uri destination = Uri.parse(meetingObject.getMeetingId());
            CallService.INSTANCE.addOutgoingCall(this, destination, null);
        }
        String mobilePhoneNumber = SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber();
        // A screenshare-from-chat session clears its pending notification, forces notifications
        // for the chat user and maps meeting id to user in SSfCMapping. Any other meeting removes
        // a leftover mapping for the same id.
        if(meetingObject.isScreenshareFromChat()){
            ScreenshareFromChatNotification.Companion.clear();
            setForceNotificatioForUse(meetingObject.getUserId());
            SSfCMapping.INSTANCE.getMeetingChatMapping().put(meetingObject.getMeetingId(), meetingObject.getUserId());
        }else{
            SSfCMapping.INSTANCE.getMeetingChatMapping().remove(meetingObject.getMeetingId());
        }

        // The phone number is null for VoIP. Otherwise it is the account's mobile number, falling
        // back to anonymousPhoneNumber when that is empty. Screenshare-from-chat always joins
        // muted. Example: DIALIN with no mobile number passes the anonymous number and joins
        // muted.
        activeMeetingFragment.joinMeeting(meetingObject,
                joinMode,
                joinMode != IMeeting.JoinMode.JoinModeVoip ? TextUtils.isEmpty(mobilePhoneNumber) ? anonymousPhoneNumber : mobilePhoneNumber : null,
                !meetingObject.isScreenshareFromChat() && shouldUnMute,
                shouldPlayEnterExitToneIfInCar,
                null);

        // Places the fragment under the same tag that the lookup above uses, so later joins and
        // recreations find it. The fragment is told to join before this commit.
        transaction.replace(R.id.fragment_container, activeMeetingFragment, "activeMeetingFrag");
        transaction.commit();
    }

    /**
     * Relaunches with REORDER_TO_FRONT, which brings a running instance forward. When the context
     * resolves to an activity, that activity's simple name is stored in
     * ActiveMeetingFragment.fromActivity; onDestroy clears it.
     */
    static public void bringMeetingsActivityToForeground(Context context) {

        Intent intent = new Intent(context, MeetingsActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        AppCompatActivity activity = UiUtil.getActivityFromContext(context);
        if (activity != null) {
            ActiveMeetingFragment.fromActivity = activity.getClass().getSimpleName();
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        context.startActivity(intent);
    }

    public static void checkNetworkAndStartMeeting(Activity activity, MeetingAudioMode audioMode,
                                                   String anonymousPhoneNumber, MeetingObject meetingObject) {
        checkNetworkAndStartMeeting(activity, audioMode, anonymousPhoneNumber, meetingObject, null);
    }

    /**
     * Has three outcomes. With no network, it shows a dialog and stops. On mobile data, when a
     * meetings manager exists and showMeetingOverNetwork returns true, the dialog takes over:
     * confirming runs notifyStartedAndLaunch, and cancelling finishes a non-meeting caller.
     * Otherwise it notifies the callback, finishes a non-meeting caller and launches.
     */
    public static void checkNetworkAndStartMeeting(Activity activity, MeetingAudioMode audioMode,
                                                   String anonymousPhoneNumber, MeetingObject meetingObject, MeetingsActivityCallback callback) {
        NetworkInfoFacade networkInfoFacade = new NetworkInfoFacade();
        // A caller that is itself a MeetingsActivity is never finished. The launch flags then
        // deliver the new intent to the running instance.
        boolean notInMeetingActivity = !(activity instanceof MeetingsActivity);
        if (!networkInfoFacade.isNetworkConnected()) {
            new MaterialDialog.Builder(activity)
                    .content(activity.getString(R.string.dnd_no_network_dialog))
                    .positiveText(activity.getString(R.string.lkid_ok))
                    .backgroundColor( ResourceUtils.getColor(activity, R.color.pop_up_color) )
                    .show();
            return;
        } else {
            if (networkInfoFacade.isMobileConnection() && FuzeManager.getInstance().getFuzeMeetingsManager() != null) {
                if (MeetingDialogs.showMeetingOverNetwork(activity, () -> {
                    notifyStartedAndLaunch(callback, notInMeetingActivity, activity, audioMode, anonymousPhoneNumber, meetingObject);
                }, () -> finishIfNotFinishing(notInMeetingActivity, activity))) {
                    return;
                }
            }
            if (callback != null) {
                callback.onStarted();
            }
            if (notInMeetingActivity) {
                //try and close previous meeting activity if necessary
                finishIfNotFinishing(notInMeetingActivity, activity);
            }
        }
        launchMeetingActivity(activity, audioMode, anonymousPhoneNumber, meetingObject);
    }

    /**
     * Sends the "finishMeeting" action through a PendingIntent built from the application context.
     * An open MeetingsActivity's receiver reacts by calling finish(). A cancelled PendingIntent
     * only prints the stack trace.
     */
    public static void finishCurrentMeeting() {

        try {
            PendingIntent.getBroadcast(FuzeApplication.getContext(), 0, new Intent("finishMeeting"), PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked once, just before the meeting activity is launched, on both the direct path and the
     * dialog-confirmed path.
     */
    public interface MeetingsActivityCallback {
        void onStarted();
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Helper Functions
    /////////////////////////////////////////////////////////////////////////////////

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logs the crash first, then hands it to the saved handler so the default crash handling
        // still runs.
        FuzeLogger.crash(thread, ex);
        defaultExceptionHandler.uncaughtException(thread, ex);
    }

    /**
     * Registers with system as phone account.
     */
    private void registerPhoneAccount() {
        CallService.INSTANCE.registerPhoneAccount(this);
    }

    /**
     * With no active meeting the result is false. The audio modality is released after its state
     * is read, and only AudioStateConnected counts.
     */
    private boolean isMeetingAudioConnected() {
        MeetingsManager meetingsManager = new MeetingsManager();
        Meeting meeting = meetingsManager.getActiveMeeting();
        if (meeting == null) return false;

        AudioModality audioModality = meeting.getAudioModality();
        IAudioModality.AudioStates audioState = audioModality.getState();
		audioModality.release();
        return audioState == IAudioModality.AudioStates.AudioStateConnected;
    }

    private boolean isInAudioCall() {
        AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);

        // True when the system audio mode is in-call or the meeting's audio is connected.
        // onSensorChanged uses it to decide whether to blank the screen.
        return audioManager.getMode() == AudioManager.MODE_IN_CALL || isMeetingAudioConnected();
    }

    /**
     * Repeats the non-dialog tail of checkNetworkAndStartMeeting. It runs when the user confirms
     * the mobile-data dialog.
     */
    private static void notifyStartedAndLaunch(final MeetingsActivityCallback callback, final boolean notInMeetingActivity, final Activity activity, final MeetingAudioMode audioMode, final String anonymousPhoneNumber, final MeetingObject meetingObject) {
        if (callback != null) {
            callback.onStarted();
        }
        if (notInMeetingActivity) {
            //try and close previous meeting activity if necessary
            finishIfNotFinishing(notInMeetingActivity, activity);
        }
        launchMeetingActivity(activity, audioMode, anonymousPhoneNumber, meetingObject);
    }

    private static void finishIfNotFinishing(boolean notInMeetingActivity, Activity activity) {
        // Finishes only a caller that is not a MeetingsActivity and is not already finishing.
        if (notInMeetingActivity && !activity.isFinishing()) {activity.finish();}
    }

    /**
     * Adds the audio mode and phone number only when present. An empty number is left out, so
     * onCreate keeps anonymousPhoneNumber null.
     */
    private static void launchMeetingActivity(Context context, MeetingAudioMode audioMode, String anonymousPhoneNumber, MeetingObject meetingObject) {
        Intent intent = new Intent(context, MeetingsActivity.class);
        intent.putExtra(MeetingsActivity.INTENT_FIELD_MEETING_OBJECT, meetingObject);
        if (audioMode != null) {
            intent.putExtra(MeetingsActivity.INTENT_FIELD_AUDIO_MODE, audioMode.name());
        }
        if (!TextUtils.isEmpty(anonymousPhoneNumber)) {
            intent.putExtra(MeetingsActivity.INTENT_ANONYMOUS_PHONE_NUMBER, anonymousPhoneNumber);
        }

        /*Do not change these flags without testing*/
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Each action is handled only while the fragment exists and the action is non-null. The
     * receiver is registered as not exported, so broadcasts from other apps are not delivered.
     */
    private void registerStopReceiver() {
        // add intentFilters
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("stop_ss");
        intentFilter.addAction("dual_mode");
        intentFilter.addAction("open");
        intentFilter.addAction("mute");
        intentFilter.addAction("finishMeeting");
        // register the Receiver
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(activeMeetingFragment !=null && intent.getAction()!=null){
                    switch (intent.getAction()){
                        case "stop_ss":
                            activeMeetingFragment.stopScreenShare();
                            // stopping the screen share also brings the meeting to the front
                        case "open":
                            bringMeetingsActivityToForeground(MeetingsActivity.this);
                            break;
                        case "dual_mode":
                            activeMeetingFragment.showDexMode();
                            break;
                        case "mute":
                            activeMeetingFragment.toggleMute();
                            break;
                        // finish() leads to onDestroy, which exits the active meeting while
                        // finishing.
                        case "finishMeeting":
                            finish();

                    }

                }

            }
        };
        ContextCompat.registerReceiver(this, this.broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Activity override functions
    /////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean isAudioNeeded() {
        return true;
    }

    /**
     * Order matters here. The crash handler and the lock-screen flag are set before
     * super.onCreate, and the meeting id is resolved before deciding to join or finish. The
     * receiver is registered even when finish() was called, so onDestroy always has one to
     * unregister.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Saved before being replaced, so uncaughtException can delegate and onDestroy can restore
        // it.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // show the meeting over the lock screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.setPersistent(true);
        super.onCreate(savedInstanceState);
        unLockSensor();
        FuzeLogger.info("Lifecycle onCreate");
        // The app-layer scale comes from the DeX-aware density and is set before the layout is
        // inflated.
        AppLayer.getInstance().setScale(DeXUtils.getDensityForDeX(this));

        setContentView(R.layout.fuze_main_activity);

        fragmentContainer = findViewById(R.id.fragment_container);

        // Marks the app as in a meeting; onDestroy clears the flag.
        ActivityLifecycleMonitor.getInstance().setOnMeetingState(true);

        int threadId = Process.myTid();
        FuzeLogger.debug("MAIN THREAD ID = " + threadId);

        if (SdkUtils.hasPie()) {
            registerPhoneAccount();
        }

        // Locals collect the intent data first and are copied to the field only once all extras
        // are read.
        MeetingObject meetingObject = null;
        Uri dataUri = null;
        boolean isInstantMeeting = false;

        Intent intent = getIntent();
        // Without extras everything stays null, so the activity finishes below.
        if (intent != null && intent.getExtras() != null) {
            meetingObject = intent.getParcelableExtra(INTENT_FIELD_MEETING_OBJECT);

            String audioModeString = intent.getExtras().getString(INTENT_FIELD_AUDIO_MODE);
            if (!TextUtils.isEmpty(audioModeString)) {
                audioMode = MeetingAudioMode.valueOf(audioModeString);
            }
            String phoneNumber = intent.getExtras().getString(INTENT_ANONYMOUS_PHONE_NUMBER);
            if (!TextUtils.isEmpty(phoneNumber)) {
                anonymousPhoneNumber = phoneNumber;
            }

            isInstantMeeting = intent.getExtras().getBoolean(INTENT_FIELD_IS_INSTANT_MEETING);

            dataUri = intent.getData();
        }

        this.meetingObject = meetingObject;
		
		// Falls back to the data URI only when a meeting object exists, its id is empty, it is not
		// an instant meeting and a URI is present. The URI is decoded, a fixed launch-link prefix
		// is stripped, and the rest is parsed. The last path segment becomes the id: a path of
		// /join/123 gives 123. A parse failure is logged, the id stays empty and the activity
		// finishes.
		if (this.meetingObject != null && TextUtils.isEmpty(this.meetingObject.getMeetingId()) && !isInstantMeeting && dataUri != null) {
            String path = Uri.decode(dataUri.toString());
            path = path.replace("https://www.meetingservice.example/launch/mobile?meeting_url=", "");

            URI dataURI = null;
            try {
                dataURI = new URI(path);
            } catch (URISyntaxException e) {
                FuzeLogger.debug("Unable to create a uri for Meetings: " + e.getMessage());
            }
            if (dataURI != null) {
                String dataUriPath = dataURI.getPath();
                // The local variable and the field point to the same object, so this sets
                // this.meetingObject's id too.
                meetingObject.setMeetingId(dataUriPath.substring(dataUriPath.lastIndexOf('/') + 1));
            }
        }

        if (this.meetingObject != null && !TextUtils.isEmpty(this.meetingObject.getMeetingId())) {
            startAudioAndJoin();
        } else {
            //can not find meeting id so finish;
            finish();
        }

        registerStopReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only INVITE with RESULT_OK is handled here, and only a non-empty contact list is
        // forwarded. INVITE with any other result, and every other request code, go to the
        // fragment.
        if (requestCode == INVITE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final ArrayList selectedContacts = data.getParcelableArrayListExtra("invite.contacts");
                if (selectedContacts != null && selectedContacts.size() > 0) {
                    activeMeetingFragment.inviteContacts(selectedContacts);
                }
            }
        } else {
            // Other results, such as the overlay permission dual mode asked from this activity, go
            // to the meeting.
            activeMeetingFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Overload with no start callback.
     */
    public static void startMeeting(Activity activity, MeetingAudioMode audioMode,
                                    String anonymousPhoneNumber, MeetingObject object) {
        startMeeting(activity, audioMode, anonymousPhoneNumber, object, null);
    }

    /**
     * Logs the start, builds the permission list, registers the listener, stores a
     * camera-permission snapshot and then requests permissions. The meeting actually starts only
     * from the listener callbacks.
     */
    public static void startMeeting(Activity activity, MeetingAudioMode audioMode,
                                    String anonymousPhoneNumber, MeetingObject object, final MeetingsActivityCallback callback) {

        if(object.isScreenshareFromChat()){
            logger.info(logTag,"SSfC session joined: " + object.getMeetingId());
        }else{
            logger.info(logTag,"Meeting started: " + object.getMeetingId());
        }

        final PermissionsManager permissionsManager = new PermissionsManager(activity);
        List<String> permissionsList = new ArrayList<>();
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.RECORD_AUDIO);

        if (SdkUtils.hasQ()) {
            permissionsList.add(Manifest.permission.ACTIVITY_RECOGNITION);
        }

        permissionsManager.onRegisterPermissionListener(new PermissionsManager.PermissionsManagerListener() {
            @Override
            public void onSinglePermissionGranted(PermissionGrantedResponse response) {
                // A single grant starts the meeting only when it is RECORD_AUDIO. Other single
                // grants do nothing here.
                if (TextUtils.equals(response.getPermissionName(), Manifest.permission.RECORD_AUDIO)) {
                    checkNetworkAndStartMeeting(activity, audioMode, anonymousPhoneNumber, object, callback);
                }
            }

            @Override
            public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> multiplePermissionsReport) {
                // camera newly granted while the applayer is already running: offer a restart instead
                if (FuzeManager.getInstance().getFuzeMeetingsManager() != null && FuzeManager.getInstance().getFuzeMeetingsManager().isApplayerBeenInitialized() && !getCameraPermissionGranted()) {
                    for (PermissionGrantedResponse permission : multiplePermissionsReport) {
                        if (TextUtils.equals(permission.getPermissionName(), Manifest.permission.CAMERA)) {
                            setCameraPermissionGranted(true);
                            Intent ftuIntent = new Intent(FuzeApplication.getContext(),RestartMeetingDialog.class);
                            ftuIntent.putExtra(MeetingsActivity.INTENT_FIELD_MEETING_OBJECT, object);
                            ftuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            FuzeApplication.getContext().startActivity(ftuIntent);
                            return;
                        }
                    }
                }

                checkNetworkAndStartMeeting(activity, audioMode, anonymousPhoneNumber, object, callback);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // A camera denial opens TemporaryMeetingsActivity with the meeting object and does
                // not start the meeting here. Any other denial still goes on to the network check
                // and launch.
                if (Manifest.permission.CAMERA.equals(response.getPermissionName())) {
                    Intent tempMeetingsIntent = new Intent(FuzeApplication.getContext(),TemporaryMeetingsActivity.class);
                    tempMeetingsIntent.putExtra(MeetingsActivity.INTENT_FIELD_MEETING_OBJECT, object);
                    tempMeetingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    FuzeApplication.getContext().startActivity(tempMeetingsIntent);
                } else {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                    }
                    checkNetworkAndStartMeeting(activity, audioMode, anonymousPhoneNumber, object, callback);
                }

            }
        });

        cameraPermissionGranted = ContextCompat.checkSelfPermission(FuzeApplication.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        permissionsManager.checkPermissions(permissionsList);
    }

    /**
     * Defaults to VoIP with an empty anonymous number, which launchMeetingActivity leaves out.
     */
    public static void startMeeting(Activity activity, MeetingObject object) {
        startMeeting(activity, MeetingAudioMode.VOIP,
                "", object);
    }

    private static Boolean getCameraPermissionGranted() {
        return cameraPermissionGranted;
    }

    private static void setCameraPermissionGranted(Boolean granted) {
        cameraPermissionGranted = granted;
    }

    /**
     * Static helper used by the service-connection callbacks to set or clear the bound service.
     */
    static private void setForegroundService(MeetingsActivity meetingsActivity, ActiveMeetingForegroundService localService) {
        meetingsActivity.foregroundService = localService;
    }

    @Override
    protected void onResume() {
        // The meetings manager (when present) and the activity recognizer go into foreground mode.
        // onPause switches only the recognizer back to background.
        super.onResume();
        if (FuzeManager.getInstance().getFuzeMeetingsManager() != null) {
            FuzeManager.getInstance().getFuzeMeetingsManager().setForegroundMode();
        }
        FuzeActivityRecognizer.getInstance().setForegroundMode();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FuzeActivityRecognizer.getInstance().setBackgroundMode();
    }

    @Override
    public void onBackPressed() {
        // An open green room (its back stack entry named after the pager) closes first.
        FragmentManager fm = getSupportFragmentManager();
        // Only a top entry named after GreenRoomPagerFragment, as showGreenRoom names it, closes
        // the green room. Entries added by onJoinMeeting have no name, so back goes to the
        // fragment for them.
        if (fm.getBackStackEntryCount() > 0 && GreenRoomPagerFragment.class.getName().equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName())) {
            closeGreenRoom();
            return;
        }
        activeMeetingFragment.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    @Override
    public void onDestroy() {

        // Tears down in this order: service binding and foreground service, then (only when
        // finishing) leaving the meeting and posting HangupCallEvent, then the receiver, the
        // fromActivity marker and the crash handler.
        FuzeLogger.info("Lifecycle onDestroy");
        ActivityLifecycleMonitor.getInstance().setOnMeetingState(false);

        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        if (foregroundService != null) {
            foregroundService.stop();
        }

        if (isFinishing()) {
            if (MeetingUtils.getActiveMeeting() != null && isFinishing()) {
                MeetingsController.exitActiveMeeting();
            }
            if (meetingObject != null && meetingObject.getMeetingId() != null) {
                BusProvider.getInstance().post(new HangupCallEvent(meetingObject.getMeetingId()));
            }
        }
		if(this.broadcastReceiver != null) {
            unregisterReceiver(this.broadcastReceiver);
		}
		ActiveMeetingFragment.fromActivity = null;
        // The saved handler is restored only if this activity is still the default, so a handler
        // installed later is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
        }

        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        // Every proximity event is logged with its first value before any check.
        FuzeLogger.info("onSensorChanged values[0]=" + event.values[0] + " - " + event.toString());
        if(fragmentContainer == null)
        {
            return;
        }

        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Float.compare returns 0 only for a reading of exactly 0.
        int shouldHideScreen = Float.compare(event.values[0], 0);

        // Hides the container only for a reading of 0 during an audio call in portrait. A reading
        // of 0.0 in a portrait call gives INVISIBLE; 5.0, or landscape, gives VISIBLE.
        if ((shouldHideScreen == 0) && isInAudioCall() && !isLandscape)
        {
            fragmentContainer.setVisibility(View.INVISIBLE);
        }
        else {
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onJoinMeeting(Fragment greenRoomPagerFragment) {
        // Replaces the container with the given fragment under an unnamed back-stack entry, so
        // back returns to the previous content.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, greenRoomPagerFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onNewIntent(Intent intent) {

        FuzeLogger.info("Lifecycle onNewIntent");
        super.onNewIntent(intent);

        // Acts only when both the current and the new meeting ids are non-null and differ. It
        // stores the switch target, then asks the fragment to finish with EXIT and start the new
        // meeting, or finishes the activity if there is no fragment. The same id, or no extras,
        // does nothing.
        if (intent.getExtras() != null) {
            MeetingObject meetingObject = intent.getExtras().getParcelable(INTENT_FIELD_MEETING_OBJECT);
            if (this.meetingObject != null && this.meetingObject.getMeetingId() != null && meetingObject.getMeetingId()!=null && !this.meetingObject.getMeetingId().equals( meetingObject.getMeetingId())) {//new meeting
                setSwitchMeetingId( meetingObject.getMeetingId());
                setSwitchInstanceId( meetingObject.getInstanceId());
                setSwitchJoinedBy( meetingObject.getJoinedBy());
                if (activeMeetingFragment != null) {
                    activeMeetingFragment.finishAndStartMeeting( meetingObject.getMeetingId(), ActiveMeetingFragment.FinishType.EXIT);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Starts the service and then binds to it. foregroundService is set only once
     * onServiceConnected runs, so updates sent earlier are dropped.
     */
    public void startMeetingService(final String meetingId) {
        // Start foreground service
        Intent service = new Intent(this, ActiveMeetingForegroundService.class);
        service.putExtra("meetingId", meetingId);
        startService(service);

        // Bind to service
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder binder) {
                ActiveMeetingForegroundService.LocalBinder localBinder = (ActiveMeetingForegroundService.LocalBinder) binder;
                setForegroundService(MeetingsActivity.this, localBinder.getService());
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                setForegroundService(MeetingsActivity.this, null);
            }
        };
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing until the service is bound or after it disconnects.
     */
    public void updateMeetingService(final boolean isMuted, final boolean isInScreenshare) {
        if (foregroundService != null) {
            foregroundService.update(isMuted, isInScreenshare);
        }
    }

    /**
     * Does nothing without a meeting object. The pager is added over the active meeting rather
     * than replacing it. Its back-stack name is the class name, which onBackPressed checks for.
     */
    public void showGreenRoom(int pagerPageId) {
        if(this.meetingObject == null) {
            return;
        }
        GreenRoomPagerFragment greenRoomPagerFragment = GreenRoomPagerFragment.newInstance(this.meetingObject.getMeetingId(), GreenRoomPagerFragment.GreenRoomPagerMode.InMeetingMode, this.meetingObject.getJoinedBy(), pagerPageId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, greenRoomPagerFragment);
        transaction.addToBackStack(greenRoomPagerFragment.getClass().getName());
        transaction.commit();
    }

    public void closeGreenRoom() {
        // While the fragment is in car mode, nothing is popped.
        if(!activeMeetingFragment.isInCarMode()) {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStackImmediate();
        }
    }

    /**
     * The new audio mode is passed to the fragment even when car mode kept the green room open.
     */
    public void closeGreenRoom(MeetingAudioMode audioMode, String anonymousPhoneNumber) {
        closeGreenRoom();

        activeMeetingFragment.onMeetingAudioChanged(audioMode, anonymousPhoneNumber);

    }

    /**
     * Builds a fresh meeting object holding only the id, instance and joinedBy. It rejoins with
     * the current audioMode and anonymousPhoneNumber and reuses the tagged fragment.
     */
    public void switchToMeeting(String meetingId, String meetingInstanceId, String joinedBy){
        this.meetingObject = new MeetingObject();
        this.meetingObject.setMeetingId(meetingId);
        this.meetingObject.setInstanceId(meetingInstanceId);
        this.meetingObject.setJoinedBy(joinedBy);
        joinActiveMeeting();

    }
    /**
     * Reads the current meeting object, which must be non-null here.
     */
    public boolean getStartWithVideo(){
        return meetingObject.getWithVideo();
    }


    /**
     * Resets all three switch fields together once a switch has been handled.
     */
    public void clearSwitchMeetingSetters(){
        setSwitchMeetingId(null);
        setSwitchJoinedBy(null);
        setSwitchInstanceId(null);
    }

    public String getSwitchMeetingId() {
        return switchMeetingId;
    }

    public void setSwitchMeetingId(String switchMeetingId) {
        this.switchMeetingId = switchMeetingId;
    }

    public String getSwitchInstanceId() {
        return switchInstanceId;
    }

    public void setSwitchInstanceId(String switchInstanceId) {
        this.switchInstanceId = switchInstanceId;
    }

    public String getSwitchJoinedBy() {
        return switchJoinedBy;
    }

    public void setSwitchJoinedBy(String switchJoinedBy) {
        this.switchJoinedBy = switchJoinedBy;
    }
}
