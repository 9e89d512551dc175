/*
 * Routes incoming Android intents (call links, fuze/http/https links, content URIs and forwarded
 * meeting objects) to the matching app screen or action, then closes itself. onCreate sorts the
 * intent by data scheme, action and host. Call links go to openCallScreen, presence hosts go to
 * the shared DrivingModeHandler and logout goes to LogoutManager. Webinar links load in a WebView,
 * meeting links go to startMeeting, and other web URLs go to the app-layer Application, whose
 * ProcessUrl answer comes back through eventSink. subscribeEvents runs before any processUrl call
 * so the sink is registered in time, and onDestroy unregisters it.
 */
package com.valrivio.fuzeapp.ui.main.intents;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.AppLayerFacade;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceStatusChangedEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.conversation.MissedInfo;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.statusreporting.FireMissedInfoNotification;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.logout.LogoutManager;
import com.valrivio.fuzeapp.ui.main.FuzeWebviewActivity;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.GuestMeetingActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.ProtocolData;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.IApplication;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntentHandlerActivity extends BaseActivity {

    /**
     * Key for a Parcelable MeetingObject, read from the incoming intent in onCreate and also used
     * when handing a meeting to MainActivity.
     */
    public static final String INTENT_FIELD_MEETING_OBJECT = "meetingObject";
    /**
     * Optional string extra kept as joinSource; startMeeting falls back to "url" when it is empty.
     */
    public static final String INTENT_FIELD_JOINED_BY = "joinedBy";

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(IntentHandlerActivity.class);

    /**
     * These schemes count as calls only when the action is also in callActions.
     */
    private static final List<String> callSchemes = Arrays.asList(
            "tel", "sip");

    private static final List<String> webSchemes = Arrays.asList(
            "fuze", "http", "https");

    /**
     * ACTION_DELETE is included so a tel/sip delete intent reaches openCallScreen, which hangs up
     * for that action instead of showing the call screen.
     */
    private static final List<String> callActions = Arrays.asList(
            Intent.ACTION_VIEW,
            Intent.ACTION_DIAL,
            Intent.ACTION_CALL_BUTTON,
            Intent.ACTION_NEW_OUTGOING_CALL,
            Intent.ACTION_DELETE);

    /**
     * Static, so one handler, its Handler queue and any pending restoreRunnable outlive each
     * activity instance; a later "driving" intent can cancel a delayed restore queued by an
     * earlier "available" intent.
     */
    private static final DrivingModeHandler drivingModeHandler = new DrivingModeHandler();

    private String action;
    /**
     * Set only when the launch intent carries a non-empty URI and was not relaunched from history.
     */
    private Uri dataUri;
    private String joinSource;
    /**
     * Created in subscribeEvents; it holds the pending protocol data and meeting ID that eventSink
     * reads back.
     */
    private com.valrivio.fuzemeeting.applayer.model.Application application;

    /**
     * Only the ProcessUrl event is handled, after application.processUrl in onCreate. Unknown
     * protocols fall back to the scheme switch in handleDataUri. Meetings use the application's
     * pending meeting ID with no launch token. Calls re-read the number from the original dataUri.
     * Any other type just finishes.
     */
    private final EventSink eventSink = new EventSink() {
        @Override
        public void onEvent(long eventId, int subId, long tag, int event, long lParam, Object payload) {
            if (IApplication.Action.ProcessUrl == IApplication.Action.swigToEnum(event)) {
                ProtocolData pendingProtocolData = application.getPendingProtocolData_();
                switch (pendingProtocolData.getType()) {
                    case ProtocolTypeUnknown:
                        handleUnknownProtocol(IntentHandlerActivity.this);
                        break;
                    case ProtocolTypeMeeting:
                        logger.info(logTag, "Received ProtocolTypeMeeting");
                        String meetingId = application.getPendingMeetingId();
                        joinMeetingFromIntent(IntentHandlerActivity.this, meetingId, null);
                        break;
                    case ProtocolTypeCall:
                        logger.info(logTag, "Received ProtocolTypeCall");
                        String phoneNumber = PhoneUtils.getPhoneNumberFromShema(getDataUri(IntentHandlerActivity.this).toString());
                        handleCallNumber(IntentHandlerActivity.this, phoneNumber);
                        break;
                    default:
                        finish();
                        break;
                }
            }
        }
    };

    /**
     * Package-private static bridges that give other classes in this package access to this
     * activity's private state and methods.
     */
    static Application getAppLayerApplication(IntentHandlerActivity intentHandlerActivity) {
        return intentHandlerActivity.application;
    }

    static Uri getDataUri(IntentHandlerActivity intentHandlerActivity) {
        return intentHandlerActivity.dataUri;
    }

    static void handleCallNumber(IntentHandlerActivity intentHandlerActivity, String phoneNumber) {
        intentHandlerActivity.openCallScreen(phoneNumber);
    }

    static void joinMeetingFromIntent(IntentHandlerActivity intentHandlerActivity, String meetingId, String launchAttemptToken) {
        intentHandlerActivity.startMeeting(meetingId, launchAttemptToken);
    }

    static void handleUnknownProtocol(IntentHandlerActivity intentHandlerActivity) {
        intentHandlerActivity.handleDataUri();
    }

    static LogUtils getLogger() {
        return logger;
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * For view, dial, call-button and outgoing-call actions, brings MainActivity forward with the
     * number as an extra. An empty number with ACTION_DIAL asks for the dialer instead, and with
     * the other actions opens MainActivity with no extra. ACTION_DELETE passes the number to the
     * SIP hangup. Any other action only finishes.
     */
    private void openCallScreen(String numberToCall) {

        if (Intent.ACTION_VIEW.equals(action) ||
                Intent.ACTION_DIAL.equals(action) ||
                Intent.ACTION_CALL_BUTTON.equals(action) ||
                Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (!TextUtils.isEmpty(numberToCall)) {
                i.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER", numberToCall);
            } else if (Intent.ACTION_DIAL.equals(action)) {
                i.putExtra("com.valrivio.fuzeapp.ui.MainScreen.SHOW_DIALER", true);
            }
            startActivity(i);
            finish();
        } else if (Intent.ACTION_DELETE.equals(action)) {
            CallUtil.hangupSipCallFromOutside(numberToCall);
        }
        finish();
    }

    /**
     * Analytics is recorded first, even for an empty ID. Logged-out users get the guest meeting
     * screen. Logged-in users with an empty ID get no screen and the activity simply finishes.
     */
    private void startMeeting(String meetingId, String launchAttemptToken) {
        MixPanelManager.getInstance().trackMeetingStarted(meetingId, launchAttemptToken);
        if (AccountHelper.getInstance().isNotLoggedIn()) {
            GuestMeetingActivity.open(this, meetingId);
        } else if (!TextUtils.isEmpty(meetingId)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The join source defaults to "url" when the launching intent gave no
            // INTENT_FIELD_JOINED_BY extra.
            MeetingObject meetingObject = MeetingObject.build(meetingId, TextUtils.isEmpty(joinSource) ? "url" : joinSource);
            meetingObject.setLaunchAttemptToken(launchAttemptToken);
            intent.putExtra(INTENT_FIELD_MEETING_OBJECT, meetingObject);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Forwards a meeting object that another component already built, unchanged, to MainActivity.
     */
    private void openMeetingObject(MeetingObject meetingObject) {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(INTENT_FIELD_MEETING_OBJECT, meetingObject);
        startActivity(i);
        finish();
    }

    /**
     * Fallback for URLs the app layer could not classify. A tel URI with ACTION_DELETE and no last
     * path segment ends every SIP call. An http/https meeting link starts a meeting with the whole
     * URL as the ID. Anything else is ignored.
     */
    private void handleDataUri() {
        if (dataUri != null && dataUri.getScheme() != null) {
            switch (dataUri.getScheme()) {
                case "tel":
                    // An empty last segment means no particular number was named, so all calls are
                    // ended rather than one.
                    if (Intent.ACTION_DELETE.equals(action) && TextUtils.isEmpty(dataUri.getLastPathSegment())) {
                        VoipInteractorFactory.createEndAllSipCallsInteractor().postInMain();
                    }
                    break;
                case "http":
                case "https":
                    if (MeetingUtils.isMeetingLink(dataUri.toString())) {
                        startMeeting(dataUri.toString(), null);
                    }
                    break;
                default:
                    break;
            }
        }

        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void openInWebView(String dataToOpen) {
        // Webinar registration pages open in the dedicated web view activity instead of the hidden
        // view below.
        if (dataToOpen.contains("webinars/register")) {
            FuzeWebviewActivity.Companion.open(this, dataToOpen);
            finish();
        } else {
            // Any other webinar URL loads in an invisible 300x300 WebView, with a progress dialog
            // that an outside touch cannot cancel. When the page navigates to a URL starting with
            // "fuze", that URL is re-sent as an ACTION_VIEW intent and this activity closes. Other
            // URLs keep loading in the same view.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(ResourceUtils.getString(R.string.lkid_loading));
            progressDialog.setCanceledOnTouchOutside(false);

            WebView myWebView = new WebView(this);
            WebSettings webSettings = myWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            myWebView.setVisibility(View.INVISIBLE);

            progressDialog.show();

            // The view is added to the activity's content while invisible, so the page loads
            // without being shown.
            addContentView(myWebView, new FrameLayout.LayoutParams(300, 300));

            myWebView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("fuze")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        progressDialog.dismiss();
                        finish();
                    } else {
                        view.loadUrl(url);
                    }

                    return false;
                }
            });

            myWebView.loadUrl(dataToOpen);
        }
    }

    private void subscribeEvents() {
        // A fresh Application is made per activity instance; the sink must be registered before
        // onCreate calls processUrl, or the ProcessUrl answer would go unseen.
        application = new com.valrivio.fuzemeeting.applayer.model.Application();
        application.subscribeForEvents(eventSink, logTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHandleOrientation(false);
        super.onCreate(savedInstanceState);

        subscribeEvents();

        Intent intent = getIntent();
        // Intents relaunched from the recents list carry their old data, so ignoring them keeps a
        // stale link from being acted on again. Such launches fall through to the meeting-object
        // check or finish.
        boolean resumedFromHistory = (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        action = intent.getAction();
        if (!resumedFromHistory && intent.getData() != null &&
                !TextUtils.isEmpty(intent.getData().toString())) {
            String scheme = intent.getData().getScheme();
            dataUri = intent.getData();
            joinSource = intent.getStringExtra(INTENT_FIELD_JOINED_BY);
            // Call route: tel or sip with one of callActions, or fuze with ACTION_DIAL. Logged-out
            // users get no call screen.
            if ((callSchemes.contains(scheme) && callActions.contains(action)) ||
                    ("fuze".equals(scheme) && Intent.ACTION_DIAL.equals(action))) {
                if (AccountHelper.getInstance().isNotLoggedIn()) {
                    finish();
                    return;
                } else {
                    openCallScreen(PhoneUtils.getPhoneNumberFromShema(dataUri.toString()));
                }
            } else if (webSchemes.contains(scheme)) {
                String pathSegment = dataUri.getLastPathSegment();
                if ("presence".equals(dataUri.getHost())) {
                    // handleModeIntent returns false for anything but "driving" or "available".
                    // Both outcomes end in finish, but true reaches it through the common finish
                    // call below.
                    if (!drivingModeHandler.handleModeIntent(this, pathSegment)) {
                        finish();
                        return;
                    }
                } else if ("logout".equals(dataUri.getHost())) {
                    if (AccountHelper.getInstance().isNotLoggedIn()) {
                        finish();
                        return;
                    } else {
                        LogoutManager.getInstance().logoutAndExit(this);
                    }
                } else if (dataUri.toString().contains("webinar")) {
                    // Returns without finishing because openInWebView finishes the activity
                    // itself, either at once for registration pages or on the fuze redirect.
                    openInWebView(dataUri.toString());
                    return;
                } else {
                    // Meeting links with a registration token get their ID extracted from the full
                    // URL and no launch token. Other meeting links keep the last path segment as
                    // the ID and extract a launch token; for a path ending "/abc/12345" that ID is
                    // "12345". Non-meeting URLs go to the app layer, and the activity stays open
                    // until eventSink answers.
                    String meetingLaunchAttemptToken = null;
                    if (MeetingUtils.isMeetingLink(dataUri.toString()) &&
                            (dataUri.toString().contains("registrationToken") || dataUri.toString().contains("registration_token"))) {

                        pathSegment = MeetingUtils.getMeetingIdFromExternalUrl(dataUri.toString());
                    } else if (MeetingUtils.isMeetingLink(dataUri.toString())) {

                        meetingLaunchAttemptToken = MeetingUtils.getMeetingLaunchAttemptTokenFromUrl(dataUri.toString());
                    } else {
                        // Percent-escapes are decoded before the app layer parses the URL.
                        application.processUrl(Uri.decode(dataUri.toString()));
                        return;
                    }
                    startMeeting(pathSegment, meetingLaunchAttemptToken);
                    return;
                }
            } else if ("content".equals(scheme)) {
                // Content URIs open MainActivity on a landscape tablet, otherwise ProfileActivity
                // with the original flags copied. Both targets receive the original extras.
                final Intent contentIntent;
                if (UiUtil.isTabletAndInLandscape(this)) {
                    contentIntent = new Intent(intent.getAction(), intent.getData(), this, MainActivity.class);
                } else {
                    contentIntent = new Intent(intent.getAction(), intent.getData(), this, ProfileActivity.class);
                    contentIntent.setFlags(intent.getFlags());
                }
                contentIntent.putExtras(intent);
                startActivity(contentIntent);
            }
            finish();
        } else if (intent.getParcelableExtra(INTENT_FIELD_MEETING_OBJECT) != null) {
            openMeetingObject((MeetingObject) intent.getParcelableExtra(INTENT_FIELD_MEETING_OBJECT));
        } else {
            finish();
        }
    }

    /**
     * Switches the user's presence into a busy "driving" state and back to available, in response
     * to presence URLs.
     */
    static class DrivingModeHandler {

        private static final LogUtils logger = LogUtils.getInstance();
        private static final String logTag = LogUtils.makeLogTag(DrivingModeHandler.class);

        Handler handler = new Handler();
        /**
         * Weak so this static handler does not keep a finished activity alive; the missed-info
         * callback checks it before showing a notification.
         */
        private WeakReference<Context> contextRef;

        /**
         * Returns true for "driving" and "available" even when logged out, in which case nothing
         * changes; any other mode, including null, returns false.
         */
        boolean handleModeIntent(Context context, String mode) {
            contextRef = new WeakReference<>(context);
            if ("driving".equals(mode)) {
                if (!AccountHelper.getInstance().isNotLoggedIn()) {
                    logger.info(logTag, "Received intent to change to driving mode");
                    // Cancels a pending delayed restore so that available followed quickly by
                    // driving ends in driving.
                    handler.removeCallbacks(restoreRunnable);
                    enableDrivingMode();
                }
                return true;
            } else if ("available".equals(mode)) {
                if (!AccountHelper.getInstance().isNotLoggedIn()) {
                    logger.info(logTag, "Received intent to change to available mode");
                    // A description other than the default driving message restores at once.
                    // Otherwise the restore waits the configured number of seconds, so a setting
                    // of 5 posts it 5000 ms later.
                    if (hasCustomDrivingMessage()) {
                        restoreAvailable();
                    } else {
                        handler.postDelayed(restoreRunnable,
                                SettingManager.getInstance().getCitadelAccountConfig().getPresenceDelayForAndroidAppHook() * 1000);
                    }
                }
                return true;
            }
            return false;
        }

        /**
         * A field initializer, so it exists from construction and removeCallbacks matches the same
         * instance that postDelayed queued.
         */
        private final Runnable restoreRunnable = () -> restoreAvailable();

        private void restoreAvailable() {
            // Both values are read before the calls below change the status and description.
            String statusMessage = PresenceUtil.getPresenceDescriptionBeforeDriving();
            boolean isAppInDnD = PresenceUtil.getPresenceStatus() == Status.BUSY;

            FuzeManager.getInstance().setPresenceMode(Status.AVAILABLE, null);
            PresenceUtil.setDoNotDisturbMode(false);
            applyPresence(Status.AVAILABLE, statusMessage);

            // Missed activity is fetched only when leaving a BUSY state. A notification appears
            // only if the request succeeds, the context is still alive and there is at least one
            // missed call or message.
            if (isAppInDnD) {
                NetworkManager.getInstance()
                        .getChatService()
                        .getMissedInfo(new Callback<ChatResponse<MissedInfo>>() {
                            @Override
                            public void onResponse(Call<ChatResponse<MissedInfo>> call,
                                                   Response<ChatResponse<MissedInfo>> response) {

                                if (contextRef.get() != null && response.body() != null
                                        && response.body().getData() != null) {
                                    MissedInfo missedInfo = response.body().getData();
                                    if (missedInfo.getCalls() > 0 || missedInfo.getMessages() > 0) {
                                        FireMissedInfoNotification.with(contextRef.get(),
                                                missedInfo.getCalls(),
                                                missedInfo.getMessages())
                                                .show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ChatResponse<MissedInfo>> call, Throwable t) {
                                // no missed info should be shown
                            }
                        });
            }
        }

        /**
         * The current description is saved as the pre-driving text only when it differs from the
         * driving message, so a repeated driving intent cannot overwrite the saved text with the
         * driving text. Do-not-disturb and driving flags are set before BUSY is applied.
         */
        private void enableDrivingMode() {
            String statusMessage = StringUtils.getFormattedStringApplayer(R.string.lkid_driving_custom_message);
            String statusMessageBeforeDriving = PresenceUtil.getPresenceDescription();

            if (hasCustomDrivingMessage()) {
                PresenceUtil.setPresenceDescriptionBeforeDriving(statusMessageBeforeDriving);
            }

            PresenceUtil.setDoNotDisturbMode(true);
            PresenceUtil.setDrivingMode(true);
            applyPresence(Status.BUSY, statusMessage);
        }

        private boolean hasCustomDrivingMessage() {
            // True when the current description differs from the formatted driving message.
            return !StringUtils.getFormattedStringApplayer(R.string.lkid_driving_custom_message).equals(PresenceUtil.getPresenceDescription());
        }

        private void applyPresence(Status status, String statusMessage) {
            // Runs the update on AsyncTask's shared background executor instead of the calling
            // thread.
            AsyncTask.execute(() -> updatePresence(status, statusMessage));
        }

        /**
         * Does nothing when both status and description already match. Otherwise it stores both
         * locally and builds a Presence from the stored values plus the do-not-disturb flag.
         * AVAILABLE is set with no timeout and refreshes the mode. Other statuses get a 30-minute
         * timeout, 1800 seconds. Every change is announced on the event bus.
         */
        private static void updatePresence(Status status, String statusMessage) {
            if (PresenceUtil.getPresenceStatus() != status || !TextUtils.equals(statusMessage, PresenceUtil.getPresenceDescription())) {
                long timeout = TimeUnit.MINUTES.toSeconds(30);

                PresenceUtil.setPresenceStatus(status);
                PresenceUtil.setPresenceDescription(statusMessage);

                Presence presence = new Presence();
                presence.setStatus(PresenceUtil.getPresenceStatus());
                presence.setDescription(PresenceUtil.getPresenceDescription());
                presence.setDoNotDisturb(PresenceUtil.isDoNotDisturbModeActive());

                if (presence.getStatus() == Status.AVAILABLE) {
                    FuzeManager.getInstance().getNGPresenceManager().setPreference(presence);
                    FuzeManager.getInstance().getNGPresenceManager().refreshMode();
                } else {
                    FuzeManager.getInstance().getNGPresenceManager().setPreference(presence, (int) timeout);
                }

                BusProvider.getInstance().post(new PresenceStatusChangedEvent());
            }
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Unsubscribes only when the app layer is loaded and subscribeEvents has created the
        // application.
        if (AppLayerFacade.isLoaded() && application != null && eventSink != null) {
            application.unsubscribeForEvents(eventSink);
        }
    }
}
