/*
 * FuzeManager is a process-wide singleton that builds the native app-layer Application and the
 * managers around it, then drives sign-in, foreground/background switching and logout.
 * init(context) stores a weak context and clears the application, and an APP_LAYER_LOADED bus
 * event then runs setupFuzeManager, which creates the Application, subscribes the event sink and
 * builds the sub-managers. setForegroundMode calls signInToApplayer, which runs WardenSignInTask
 * off the main thread to get the token and authenticate, then calls signInWithWardenToken and
 * applies citadel options on the main thread. Native events arrive through applayerEventSink and
 * are turned into bus events; sign-in state events cancel a 30-second warning timer. Volatile
 * flags (inForeground, applayerLoading, sipRegistering, callMode, meetingsSetup) carry the shared
 * state between these paths.
 */
package com.valrivio.fuzeapp.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.CallMode;
import com.valrivio.fuzeapp.call.CallRatingsCached;
import com.valrivio.fuzeapp.call.EmergencyLocationTracker;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.communication.presence.PresenceManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.CitadelFetchedEvent;
import com.valrivio.fuzeapp.data.bus.event.MedusaConnectionEvent;
import com.valrivio.fuzeapp.data.bus.event.applayer.AppLayerEvent;
import com.valrivio.fuzeapp.data.bus.event.applayer.NetworkReachabilityEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.preference.CitadelAccountConfig;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.AppLayerUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.domain.model.warden.Data;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.response.MeetingsResponse;
import com.valrivio.fuzeapp.fcm.manager.FuzeNotificationManager;
import com.valrivio.fuzeapp.fcm.manager.FuzeNotificationsManagerV2;
import com.valrivio.fuzeapp.network.NetworkConnectionStateListener;
import com.valrivio.fuzeapp.sync.MessageRetryJobService;
import com.valrivio.fuzeapp.sync.RemoteCitadelDataFetcher;
import com.valrivio.fuzeapp.ui.meetings.RejoinMeetingActivity;
import com.valrivio.fuzeapp.ui.meetings.location.FuzeActivityRecognizer;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.ngchat.upload.FuzeUploadManager;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.MetricLogger;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.AppState;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.CApplicationEvent;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Manager class which pull up AppLayer and its related things
 */
public final class FuzeManager implements FuzeMedusaManager.MedusaManagerCallback {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(FuzeManager.class);

    /**
     * 30 000 ms after a sign-in attempt, warnIfSignedOut runs unless a SignedIn or SignedOut event
     * removed the callback first.
     */
    private final static long signInTimeoutMs = TimeUnit.SECONDS.toMillis(30);
    /**
     * Created lazily by the synchronized getInstance and kept for the life of the process.
     */
    private static FuzeManager instance;
    /**
     * Static, so once it is true it stays true for the process; until then
     * applyCitadelOptionsAndConnect pushes options whatever the sign-in, meeting and call
     * conditions are.
     */
    private static boolean citadelOptionsApplied;
    
    // App Layer
    private Application application = null;
    /**
     * Created in setupFuzeManager, and told about each foreground/background transition;
     * setForegroundMode and setBackgroundMode only reach it after application is non-null.
     */
    private AppState appState;
    private PresenceManager presenceManager;
    private FuzeMedusaManager medusaManager;
    private FuzeConversationsManager conversationsManager;
    private FuzeCallManager callManager;
    private FuzeCallQueuesManager callQueuesManager;
    private FuzeMeetingsManager meetingsManager;
    private FuzeNotificationManager notificationsManager;
    /**
     * Unlike the other managers, created only in setupForMeetingsIfNeeded, which is why every use
     * checks it for null.
     */
    private AlertsEventSubscriber alertsManager;
    private PickupGroupsManager pickupGroupsManager;
    private MonitorModeManager monitorModeManager;

    /**
     * Set true by signInToApplayer before the first warden sign-in and not reset in this class; it
     * lets an already signed-in or signing-in state skip a repeated sign-in.
     */
    private boolean applayerSignInRequested = false;
    /**
     * Gates scheduleApplayerLogout; setShouldSignoutApplayer changes it.
     */
    private boolean shouldSignOutApplayer = true;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the singleton, so
     * getInstance must first be called on a thread with a Looper (normally the main thread).
     */
    private Handler handler = new Handler();
    /**
     * Weak, so the singleton does not keep the Context alive; get() can return null once it has
     * been collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * One stored Runnable instance, so handler.removeCallbacks can cancel exactly what
     * signInToWardenInApplayer posted.
     */
    private Runnable signInTimeoutRunnable = this::warnIfSignedOut;

    /**
     * True from the start of WardenSignInTask until signInWithWardenToken finishes; it blocks a
     * second concurrent sign-in and makes setBackgroundMode a no-op meanwhile.
     */
    private volatile boolean applayerLoading = false;
    /**
     * Reset to false on SignedOut, so the next setForegroundMode runs its whole foreground
     * sequence again, including sign-in.
     */
    private volatile boolean inForeground = false;
    /**
     * While true, applyAppVisibilityMode will not switch a backgrounded app into background mode.
     */
    private volatile boolean sipRegistering = false;
    
    /**
     * Replaced with a new CallMode on each change rather than mutated; volatile so readers on
     * other threads see the latest object.
     */
    private volatile CallMode callMode = new CallMode(false);
    /**
     * Makes setupForMeetingsIfNeeded run once; logoutFuzeManager clears it so the next login sets
     * meetings up again.
     */
    private volatile boolean meetingsSetup = false;

    /**
     * Only managers that do not need the app layer are built here; registering on the Otto bus is
     * what delivers onAppLayerStatus and onCitadelOptionsUpdated.
     */
    private FuzeManager() {
        conversationsManager= new FuzeConversationsManager();
        callManager =new FuzeCallManager();
        BusProvider.getInstance().register(this);
    }

    public synchronized static FuzeManager getInstance() {
        if (instance == null) {
            instance = new FuzeManager();
        }
        return instance;
    }

    // all the events from app layer
    private void onApplicationEventSwigCFunction(long userData, int eventType, long changedProperties, int changedPropertiesSize, long result) {
        // Only PropertiesChanged is handled; any other event type goes straight to the shared log
        // line at the end.
        switch (CApplicationEvent.EventType.swigToEnum(eventType)) {
            case PropertiesChanged:
                // Sign-in changes take priority: every branch below returns, so
                // NetworkReachability or PendingRejoinMeeting bits in the same event are not
                // handled. For example, an event carrying both the SignInState and
                // NetworkReachability bits posts only the sign-in event.
                if (AppLayer.isFlagSet(changedProperties, IApplication.Properties.SignInState.swigValue())) {
                    // A failed result returns without the event log line and without touching the
                    // timer or the bus.
                    if (AppLayer.isFailure(result)) {
                        logger.info(logTag, "Getting SignInState events but it has error, so we will ignore it");
                        return;
                    }
                    // The state is read back from the Application, not taken from the event
                    // arguments.
                    IApplication.SignInStates singInState = application.getSignInStates();
                    switch (singInState) {
                        case SignedIn:
                            logger.info(logTag ,"Applayer is SignedIn ");
                            // Cancels the timeout and reconnects medusa before listeners get
                            // APP_LAYER_SIGNEDIN.
                            onSignedInRefresh();
                            BusProvider.getInstance().post(new AppLayerEvent(AppLayerEvent.AppLayerAction.APP_LAYER_SIGNEDIN));
                            MetricLogger.INSTANCE.applayerLoggedIn();
                            logger.logEventMsg(logTag ,"FuzeManager::ApplicationEvent", userData, eventType, changedProperties, changedPropertiesSize, result);
                            return;
                        case SignedOut:
                            logger.info(logTag ,"Applayer is SignedOut");
                            onSignedOutReset();
                            BusProvider.getInstance().post(new AppLayerEvent(AppLayerEvent.AppLayerAction.APP_LAYER_SIGNEDOUT));
                            logger.logEventMsg(logTag ,"FuzeManager::ApplicationEvent", userData, eventType, changedProperties, changedPropertiesSize, result);
                            return;
                        // Intermediate states such as SigningIn are only logged.
                        default:
                            logger.logEventMsg(logTag ,"FuzeManager::ApplicationEvent", userData, eventType, changedProperties, changedPropertiesSize, result);
                            return;
                    }
                }

                // Reachability maps to a boolean bus event; any status other than available or
                // unavailable is only logged.
                if (AppLayer.isFlagSet(changedProperties, IApplication.Properties.NetworkReachability.swigValue())) {
                    IApplication.NetworkStatus networkStatus = application.getNetworkReachability_();
                    switch (networkStatus) {
                        case NetworkStatusAvailable:
                            BusProvider.getInstance().post(new NetworkReachabilityEvent(true));
                            logger.logEventMsg(logTag ,"FuzeManager::ApplicationEvent", userData, eventType, changedProperties, changedPropertiesSize, result);
                            return;
                        case NetworkStatusUnavailable:
                            BusProvider.getInstance().post(new NetworkReachabilityEvent(false));
                            logger.logEventMsg(logTag ,"FuzeManager::ApplicationEvent", userData, eventType, changedProperties, changedPropertiesSize, result);
                            return;
                        default:
                            logger.logEventMsg(logTag ,"FuzeManager::ApplicationEvent", userData, eventType, changedProperties, changedPropertiesSize, result);
                            return;
                    }
                }

                if(AppLayer.isFlagSet(changedProperties, IApplication.Properties.PendingRejoinMeeting.swigValue())) {
                    // Uses whatever the weak context still holds, which can be null if it was
                    // collected.
                    RejoinMeetingActivity.open(contextRef.get(), application.getPendingRejoinMeetingId());
                }
                break;
        }
        logger.logEventMsg(logTag ,"FuzeManager::ApplicationEvent", userData, eventType, changedProperties, changedPropertiesSize, result);
    }

    /**
     * Kept in a final field so the same instance is passed to subscribeForEvents and later
     * unsubscribeForEvents.
     */
    private final EventSink applayerEventSink=new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long changedProperties, int changedPropertiesReserved, long reason, Object user) {
             // The native handle is passed on as userData, and the user object is dropped.
             onApplicationEventSwigCFunction(handle,eventType, changedProperties, changedPropertiesReserved, reason);
        }
    };

    // ApplayerEvent handlers
    private void onSignedInRefresh() {
        //Signed in and so, we need to remove all timer callbacks related to signin issue
        handler.removeCallbacks(signInTimeoutRunnable);

        // check if medusa is needed with the new token
        if (medusaManager != null) {
            // The sign-in that triggered this may have brought a new token.
            medusaManager.reconnect();
        }

        //refresh pickup cache
        if (pickupGroupsManager != null) {
            pickupGroupsManager.refresh();
        }
    }

    // ApplayerEvent handlers
    private void onSignedOutReset() {
        //Signed out and  so, we need to remove all timer callbacks related to signin issue
        handler.removeCallbacks(signInTimeoutRunnable);

        // Clearing this lets the next setForegroundMode run fully; a signed-out app is treated as
        // not in the foreground.
        inForeground = false;
        // Any call mode is dropped with a fresh CallMode(false).
        callMode = new CallMode(false);

    }


    /**
     * Runs only while application is null; init() nulls it, so an init followed by
     * APP_LAYER_LOADED rebuilds everything. The order matters: the Application must exist before
     * callManager.init reads its conversations manager, notificationsManager before
     * setPresenceMode (its OFFLINE branch uses it), and appState before applyAppVisibilityMode
     * (which can call setForegroundMode). callQueuesManager, pickupGroupsManager and
     * monitorModeManager are created after that call, so the foreground and background paths
     * null-check them.
     */
    private synchronized void setupFuzeManager() {
        if(null==application) {
            logger.info(logTag,"setupFuzeManager");
            application = new Application();
            presenceManager = PresenceManager.getInstance(contextRef.get());
            medusaManager = new FuzeMedusaManager(this);
            // Subscribed before applyAppVisibilityMode can start a sign-in, so the SignInState
            // events of that attempt reach onApplicationEventSwigCFunction.
            application.subscribeForEvents(applayerEventSink);
            appState = new AppState();
            callManager.init(contextRef.get(),application.getConversationsManager_());
            notificationsManager = new FuzeNotificationsManagerV2();
            notificationsManager.subscribe();
            meetingsManager = new FuzeMeetingsManager();

            conversationsManager.refreshData();
            // Reapplies the stored presence; with OFFLINE this also unsubscribes notifications and
            // stops the central service proxy unless a call or meeting is active.
            setPresenceMode(PresenceUtil.getPresenceStatus(), null);

            // If the app is visible, this goes through setForegroundMode and so starts the first
            // app-layer sign-in.
            applyAppVisibilityMode();
            CallRatingsCached.init(contextRef.get());
            FuzeP2PManager.getInstance().init(contextRef.get());
            callQueuesManager = new FuzeCallQueuesManager();
            pickupGroupsManager = new PickupGroupsManager();
            monitorModeManager = new MonitorModeManager();
        }
    }

    /**
     * Refuses while another attempt is loading; applayerLoading is set here and cleared on the
     * main thread in signInWithWardenToken after the task's onPostExecute.
     */
    private synchronized void signInToWardenInApplayer() {
        if (null == application) {
            logger.error(logTag, "can't signInToWardenInApplayer, mApplication is null");
            return;
        }

        if(applayerLoading){
            logger.error(logTag, "can't signInToWardenInApplayer, we're still in loading applayer mode");
            return;
        }

        logger.info(logTag,"Fire SigningInWithWarden async task");
        applayerLoading = true;
        // AsyncTask runs doInBackground off the main thread, so the token and network calls there
        // do not block the UI.
        new WardenSignInTask().execute();

        // The warning timer starts whether or not the task succeeds; only a sign-in state event
        // cancels it.
        handler.postDelayed(signInTimeoutRunnable, signInTimeoutMs);
    }

    /**
     * Gets the warden token and, when needed, the session auth id and the meetings API
     * authentication, then hands the token back on the main thread.
     */
    private final class WardenSignInTask extends AsyncTask<Object, Object, String> {

        @Override
        protected final String doInBackground(Object... params) {
            //Gets the warden token
            String wardenToken = AccountHelper.getInstance().getTokenAndSaveItInForeground();
            //Update the sessionAuthId for super warden authentication when none is stored yet
            if(TextUtils.isEmpty(SettingManager.getInstance().getWardenAccountConfig().getSessionAuthId())) {
                try {
                    FuzeResponse<Data> wardenResponse =  NetworkManager.getInstance().getWardenService().checkToken(wardenToken);
                    if(wardenResponse != null && wardenResponse.getData() != null) {
                        SettingManager.getInstance().getWardenAccountConfig().setSessionAuthId(wardenResponse.getData().getGrant().getAuthSessionId());
                    }
                } catch (IOException e) {
                    // A failure is only logged; the token is still returned and sign-in goes on.
                    logger.error(logTag, "failed to refresh sessionAuthId", e);
                }
            }

            // Authentication is kept as a persisted flag set on HTTP 200, so it is retried on
            // every sign-in until it succeeds once.
            if (!SettingManager.getInstance().getGlobalSettings().isMeetingsApiAuthenticated()) {
                MeetingsResponse meetingsResponse = null;
                try {
                    meetingsResponse = NetworkManager.getInstance().getMeetingsService().auth(wardenToken);
                } catch (IOException e) {
                    // An IOException leaves meetingsResponse null, which leads to the error log
                    // below.
                    e.printStackTrace();
                }
                if (meetingsResponse != null && meetingsResponse.getStatus() == 200) {
                    SettingManager.getInstance().getGlobalSettings()
                            .setMeetingsAuthStatus(true);
                } else {
                    logger.error(logTag, "Auth on Meetings GO failing");
                }
            }
            // Returned even if empty; signInWithWardenToken decides what to do with it.
            return wardenToken;
        }

        @Override
        protected void onPostExecute(String wardenToken) {
            super.onPostExecute(wardenToken);
            // onPostExecute runs on the main thread, so the native sign-in and the applayerLoading
            // reset happen there.
            signInWithWardenToken(wardenToken);
        }
    }

    private void signInWithWardenToken(final String wardenToken) {
        // Stays -1 when the token is empty, so the log line below reports -1 for a skipped
        // sign-in.
        long result = - 1;
        if (!TextUtils.isEmpty(wardenToken)) {
            application.setUsername(SettingManager.getInstance().getUserAccountConfig().getUsername());
            MetricLogger.INSTANCE.applayerSigningIn();
            // The returned code is only logged; success is seen later through the SignedIn event.
            result = application.signInWithWardenToken(wardenToken
                    , SettingManager.getInstance().getWardenAccountConfig().getWardenTenantKey());

            // Runs right after starting sign-in, when isSignedOrSigningIn can already hold, and it
            // also starts the connection manager.
            applyCitadelOptionsAndConnect();
        }else {
            logger.error(logTag,"Cannot do signInWithWardenToken because warden token is empty");
        }
        logger.info(logTag,"SigningInWithWarden errorCode: " + result);

        // Cleared on both paths so a later signInToWardenInApplayer is not refused.
        applayerLoading = false;
    }

    /**
     * Target of the delayed call in reconnect.
     */
    private void retrySignIn() {
        signInToApplayer();
    }

    /**
     * Options are pushed when signed or signing in, non-empty, and no meeting or call is active,
     * or whenever they have not been applied yet in this process. Example: on the first call,
     * empty options are still applied because citadelOptionsApplied is false; a later call during
     * an active call skips them. In both cases connect() still runs.
     */
    private void applyCitadelOptionsAndConnect() {
        CitadelAccountConfig citadelAccountConfig = SettingManager.getInstance().getCitadelAccountConfig();
        if ((AppLayerUtils.isSignedOrSigningIn(application) && !TextUtils.isEmpty(citadelAccountConfig.getCitadelOptions()) && !MeetingUtils.isMeetingActive()
                && !SipFacade.hasAtLeastOneActiveCall()) || !citadelOptionsApplied) {
            application.setCitadelOptions(AppLayerUtils.getCitadelOptions());
            citadelOptionsApplied = true;
        }
        FuzeConnectionManager.getInstance().connect();
    }

    /**
     * A visible app goes to foreground mode; a hidden one goes to background mode only when no SIP
     * registration or call is in progress, and otherwise stays as it is.
     */
    private void applyAppVisibilityMode() {
        boolean appIsInBackground = UiUtil.isAppIsInBackground(contextRef.get());
        if (!appIsInBackground) {
            setForegroundMode();
        } else if (!isInSipRegisteringOrCallMode()) {
            setBackgroundMode();
        }
    }

    /**
     * Posted by signInToWardenInApplayer and run by the handler after signInTimeoutMs.
     */
    private void warnIfSignedOut() {
        if(application != null
                && application.getSignInStates() != IApplication.SignInStates.SignedIn) {
            logger.warn(logTag, "AppLayer is signed out for more than 30 seconds " + application.getSignInStates().name());
        }
    }


    public CallMode getCallMode() {
        return callMode;
    }

    /**
     * Null until setupFuzeManager has run, as are most getters here apart from the call and
     * conversations managers.
     */
    public FuzeCallQueuesManager getCallQueuesManager() {
        return callQueuesManager;
    }

    public FuzeCallManager getFuzeCallManager(){
        return  callManager;
    }

    public FuzeConversationsManager getFuzeConversationsManager(){
        return conversationsManager;
    }

    public FuzeMeetingsManager getFuzeMeetingsManager() {
        return meetingsManager;
    }

    public FuzeMedusaManager getMedusaManager() {
        return medusaManager;
    }

    public MonitorModeManager getMonitorModeManager() {
        return monitorModeManager;
    }

    public PresenceManager getNGPresenceManager() {
        return presenceManager;
    }

    public FuzeNotificationManager getNotificationsManager() {
        return notificationsManager;
    }

    public PickupGroupsManager getPickupGroupsManager() {
        return pickupGroupsManager;
    }
    
    /**
     * Must be called before anything reads contextRef; nulling application makes the next
     * setupFuzeManager build a new Application and new managers.
     */
    public void init(Context context) {
        contextRef = new WeakReference<>(context);
        conversationsManager.init(context);
        application=null;
    }


    public boolean isInCallMode() {
        return callMode.isCallModeOn();
    }

    public boolean isInSipRegisteringMode() {
        return sipRegistering;
    }

    /**
     * Read by applyAppVisibilityMode to keep an app that is busy with SIP out of background mode.
     */
    public boolean isInSipRegisteringOrCallMode() {
        return sipRegistering || callMode.isCallModeOn();
    }

    public boolean isMeetingsSetup() {
        return meetingsSetup;
    }

    /**
     * Stops services, the conversations, notifications, alerts and meetings managers first, then
     * signs the app layer out and detaches the sink, so this manager gets no further app-layer
     * events. The application field itself is kept.
     */
    public void logoutFuzeManager(){
        logger.info(logTag, "FuzeManager::Logout");
        FuzeUploadManager.getInstance().cancelAll();
        FuzeConnectionManager.getInstance().sendMobileBackendLogout();

        FuzeCentralServiceProxy.getInstance().stop();

        conversationsManager.reset();

        notificationsManager.unsubscribe(false);
        if(null != alertsManager) {
            alertsManager.stop();
        }

        if (null != meetingsManager) {
            meetingsManager.unsubscribe();
        }

        // Native calls are only made on a still-valid Application.
        if (application != null && application.isValid()) {

            application.signOut();
            application.unsubscribeForEvents(applayerEventSink);
            // Cached data is cleared only when read-storage permission is granted.
            if (ContextCompat.checkSelfPermission(contextRef.get(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                application.clearCachedData(IApplication.ApplicationComponent.ApplicationComponentAll);
            }
        }

        // Lets setupForMeetingsIfNeeded build meetings and alerts again after the next login.
        meetingsSetup = false;
    }

    /**
     * Only APP_LAYER_LOADED is acted on; a repeated event does nothing once the application
     * exists, because setup checks for null.
     */
    @Subscribe
    public final void onAppLayerStatus(AppLayerEvent event) {
        switch (event.getFuzeAppLayerAction()) {
            case APP_LAYER_LOADED:
                MetricLogger.INSTANCE.applayerLoaded();
                setupFuzeManager();
                break;
        }
    }

    @Subscribe
    public void onCitadelOptionsUpdated(CitadelFetchedEvent event) {
        // A fresh citadel fetch reapplies the options under the same conditions and reconnects.
        applyCitadelOptionsAndConnect();
    }

    public void onDoNotDisturbChanged() {
        // Needs setupFuzeManager to have run, since notificationsManager is created there.
        notificationsManager.onDoNotDisturbChanged();
    }

    /**
     * Called by FuzeMedusaManager, which setupFuzeManager creates after presenceManager but before
     * callQueuesManager; the sub-managers are told first, then the bus.
     */
    @Override
    public void onMedusaStarted() {
        presenceManager.onMedusaStarted();
        conversationsManager.onMedusaStarted();
        callManager.onMedusaStarted();
        callQueuesManager.onMedusaStarted();

        BusProvider.getInstance().post(new MedusaConnectionEvent(true));
    }

    @Override
    public void onMedusaStopped() {
        // On stop only presence and conversations are told, then the bus.
        presenceManager.onMedusaStopped();
        conversationsManager.onMedusaStopped();

        BusProvider.getInstance().post(new MedusaConnectionEvent(false));
    }

    public void reconnect() {
        // Signing out raises SignedOut, which resets inForeground and the call mode before the
        // retry runs 1000 ms later.
        signOutToApplayer();
        ExecuteUtils.exec(this::retrySignIn, 1000);
    }

    public void setBackgroundMode() {

        // Acts only on a real foreground-to-background switch with no sign-in loading, so repeated
        // calls are no-ops; stopping emergency location below happens every time.
        if (application != null && this.inForeground && !applayerLoading) {
            logger.info(logTag, "[SIP][NGCHAT] FuzeManager::BackgroundMode");

            FuzeConnectionManager.getInstance().connectWhenInBackground();

            this.inForeground = false;

            // Conversations are told medusa stopped when going to background.
            conversationsManager.onMedusaStopped();

            this.notificationsManager.subscribe();
            if (null != this.alertsManager) {
                this.alertsManager.start();
            }

            if (null != this.meetingsManager) {
                this.meetingsManager.cancelPendingRequests();
            }
            appState.didEnterBackground();
            // Schedules the logout job only if shouldSignOutApplayer is true.
            scheduleApplayerLogout();

            presenceManager.setBackground();

            if (null != this.callQueuesManager) {
                this.callQueuesManager.setBackground();
            }
        }

        EmergencyLocationTracker.INSTANCE.stopAcquire();
    }

    public void setCallMode() {
        setCallMode(true);
    }

    public void setCallMode(boolean userCallModeOn) {
        CallLogger.info(logTag, "[SIP] Setting call mode as " + userCallModeOn);
        // Each change creates a new CallMode stamped with the current time.
        callMode = new CallMode(userCallModeOn, System.currentTimeMillis());

        // The lifecycle monitor tracks the same on-call state.
        ActivityLifecycleMonitor.getInstance().setOnCallState(userCallModeOn);
    }

    public void setForegroundMode() {
        // Does nothing before setupFuzeManager; appState and the managers used below are created
        // there.
        if (application == null) return;

        // Only a background-to-foreground switch runs the sequence, so repeated calls are cheap.
        if (!this.inForeground) {
            logger.info(logTag, "[SIP][NGCHAT] FuzeManager::ForegroundMode");
            this.inForeground = true;
            appState.didEnterForeground();

            NetworkConnectionStateListener.enableNetworkReceiver();
            // Cancels any logout job scheduled when the app went to background.
            ApplayerLogoutJobService.cancel(contextRef.get());

            // signInToApplayer skips this when the app layer is already signed in or signing in.
            signInToApplayer();

            conversationsManager.refreshData();

            notificationsManager.subscribe();

            if (null != this.alertsManager) {
                this.alertsManager.subscribe();
            }

            if (null != this.meetingsManager) {
                this.meetingsManager.setForegroundMode();
            }

            FuzeConnectionManager.getInstance().connectWhenInForeground();

            // Starts the retry job only when messages are queued and the job is not already
            // running.
            if (!FuzeMessageQueue.getInstance().isEmpty() && !MessageRetryJobService.isJobServiceOn(contextRef.get())) {
                MessageRetryJobService.schedule(contextRef.get());
            }
            presenceManager.setForeground();


            if (null != this.callQueuesManager) {
                this.callQueuesManager.setForeground();
            }
            EmergencyLocationTracker.INSTANCE.startAcquire();
        }
    }

    public void setIsInSipRegisteringMode(boolean sipRegistering) {
        this.sipRegistering = sipRegistering;
    }

    /**
     * Without an application, presence is not changed; only the deletion callback is invoked, when
     * one is given.
     */
    public void setPresenceMode(Status presence, PresenceManager.PresenceSessionDeleted sessionDelete) {

        if (application != null ) {
            logger.info(logTag, "FuzeManager::Presence " + presence);
            switch (presence) {
                case OFFLINE:
                    //Not to unsubscribe app from notifications while in call or meeting
                    if(!ActivityLifecycleMonitor.getInstance().isOnCallOrMeeting()) {
                        notificationsManager.unsubscribe(false);
                        FuzeCentralServiceProxy.getInstance().stop();
                    }
                    // The stored status becomes OFFLINE even when a call or meeting kept
                    // notifications subscribed.
                    PresenceUtil.setPresenceStatus(Status.OFFLINE);
                    presenceManager.deleteSession(sessionDelete);
                    break;
                default:
                    PresenceUtil.setPresenceStatus(presence);
                    break;
            }
        }
        else if(sessionDelete != null){
            sessionDelete.onDeleted();
        }
    }

    public void setShouldSignoutApplayer(Boolean shouldSignOut) {
        shouldSignOutApplayer = shouldSignOut;
        // When not in the foreground, the new flag value takes effect at once; a false value
        // schedules nothing.
        if (!ActivityLifecycleMonitor.getInstance().isInForeground()) {
            scheduleApplayerLogout();
        }
    }

    private void scheduleApplayerLogout() {
        if (shouldSignOutApplayer) {
            ApplayerLogoutJobService.schedule(contextRef.get());
        }
    }

    /**
     * Needs setupFuzeManager to have run, since it uses meetingsManager and application.
     * meetingsSetup is set before initialization, so calls are not repeated until logout clears
     * it.
     */
    public void setupForMeetingsIfNeeded(){
        if(!meetingsSetup) {
            FuzeActivityRecognizer.init(contextRef.get());

            meetingsSetup = true;
            meetingsManager.initializeApplayer(application);
            alertsManager = new AlertsEventSubscriber(application.getAlertsManager_());
            // In background, meetings and alerts wait for setForegroundMode to subscribe them.
            if(inForeground) {
                meetingsManager.setForegroundMode();
                alertsManager.subscribe();
            }
        }
    }

    public synchronized void signInToApplayer() {
        if (null == application) {
            logger.error(logTag, "can't signInToApplayer, mApplication is null");
            return;
        }

        // Example: state SigningIn with applayerSignInRequested still false proceeds to a warden
        // sign-in; the same state with the flag true is ignored.
        Enum signInState = application.getSignInStates();
        if((signInState == IApplication.SignInStates.SignedIn || signInState == IApplication.SignInStates.SigningIn)
                && applayerSignInRequested) {
            logger.info(logTag, "Ignoring applayer signin cause it is already with state:" + signInState.toString());
        }else if(!AccountHelper.getInstance().isNotLoggedIn()) {
            applayerSignInRequested = true;
            signInToWardenInApplayer();
        }else {
            logger.error(logTag, "can't signInToApplayer, we dont have warden token");
        }
    }

    public synchronized void signOutToApplayer() {
        if (null == application) {
            logger.error(logTag, "can't signOutToApplayer, mApplication is null");
            return;
        }

        logger.info(logTag, "signOut from applayer");
        // Leads to a SignedOut event and then onSignedOutReset.
        application.signOut();
    }

    public void updateTokenFromApplayer(){
        // Copies the token held by the app layer into AccountHelper; application must be set.
        String wardenToken = application.getWardenToken_();
        AccountHelper.getInstance().updateToken(wardenToken);
    }

    public void afterLoginInitializations() {
        // Null until setupFuzeManager has created it.
        if(monitorModeManager != null){
            monitorModeManager.fetch();
        }
    }

    public void forceUpdateCitadelOptions() {
        // While a meeting or call is active, it rechecks every 5000 ms on the main looper.
        // Example: a call ending 12 s in gives checks at 0, 5 and 10 s and the fetch at 15 s.
        if (MeetingUtils.isMeetingActive() || SipFacade.hasAtLeastOneActiveCall()) {
            new Handler(FuzeApplication.getContext().getMainLooper()).postDelayed(this::forceUpdateCitadelOptions, 5000);
        } else {
            ExecuteUtils.execInBackgroundThread(this::fetchCitadelOptions);
        }
    }

    private void fetchCitadelOptions() {
        // Runs on the background thread from forceUpdateCitadelOptions; the options refresh comes
        // before the monitor-mode fetch.
        new RemoteCitadelDataFetcher(contextRef.get()).refreshOptions();
        monitorModeManager.fetch();
    }
}
