/*
 * Sends the app's analytics events to Mixpanel. The singleton is created by initialize, which
 * picks the stage or production token from the environment setting or from a tenant match. It then
 * builds the Mixpanel client, sets the user's identity and people-profile fields, and keeps the
 * client only through a static weak reference that each send path reads. The track methods each
 * copy an event model into a JSONObject and pass it to sendToMixpanel under a fixed event name,
 * and a few also increment people counters. Events from the app layer's analytics manager reach
 * the same send path through an EventSink once initApplayer subscribes it, and addCallInitiatedBy
 * records a call source that trackCall later consumes. The public string constants are the
 * property keys and values shared with callers.
 */
package com.valrivio.fuzeapp.util.mixpanels;

import android.content.Context;
import android.text.TextUtils;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.EmergencyLocationTracker;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.UserAccountConfig;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.ui.calls.model.CallMixpanelEvent;
import com.valrivio.fuzeapp.ui.chatsearch.ChatSearchEvent;
import com.valrivio.fuzeapp.ui.meetings.ExitMeetingMixpanelEvent;
import com.valrivio.fuzeapp.ui.meetings.InMeetingMixpanelEvent;
import com.valrivio.fuzeapp.ui.ngchat.MessageSentMixpanelEvent;
import com.valrivio.fuzeapp.ui.voicemail.VoicemailMixpanelEvent;
import com.valrivio.fuzeapp.ui.welcome.FtueMixpanelEvent;
import com.valrivio.fuzeapp.ui.welcome.MixpanelProperties;
import com.valrivio.fuzeapp.ui.welcome.SignInMixpanelEvent;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.mixpanels.Events.ActionSourceMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.CallRatingEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.ContactMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.ConversationMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.MeetingRatingEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.NotesMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.PresenceMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.PttMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.SearchMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.Events.SettingsMixpanelEvent;
import com.valrivio.fuzemeeting.applayer.model.AnalyticsManagerEvent;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static state (client reference, token, singleton) covers setup and sending, while the
 * call-source map belongs to the instance; the track methods are instance methods but all write
 * through the static client reference.
 */
public final class MixPanelManager {

    /**
     * Public string constants that callers pass as event properties or values; the ones this class
     * reads itself are noted where they are declared.
     */
    public static final String SIGN_IN = "signIn";
    public static final String SIGN_OUT = "signOut";
    public static final String JOIN_MEETING_GUEST = "joinMeetingAsGuest";
    public static final String SETTINGS = "settings";
    public static final String PROFILE = "profile";

    // action values
    public static final String SIGN_IN_ACTION = "signIn";
    public static final String FORGOT_USERNAME = "forgotUsername";
    public static final String FORGOT_PASSWORD = "forgotPassword";
    public static final String JOIN = "join";
    public static final String LOCAL = "local";
    /**
     * Read by trackCall as the emergencyCall value when the emergency call is also a test call.
     */
    public static final String TEST = "test";
    /**
     * Written by createMixpanel as the osType people property for every profile it sets up.
     */
    public static final String KEY_ANDROID = "Android";
    public static final String IN_CALL = "inCall";
    public static final String BACK_TO_LIST = "backToList";

    public static final String TOOLBAR = "toolbar";

    public static final String SIDEBAR = "sidebar";
    public static final String QUICK_ACTION = "quickAction";
    public static final String SELF_BANNER = "selfBanner";
    public static final String CARD = "card";
    public static final String FTUE = "ftue";
    /**
     * NO and YES are the other two emergencyCall values in trackCall; createMixpanel and
     * registerProperties write the same yes/no words as literals for isGuest.
     */
    public static final String NO = "no";
    public static final String YES = "yes";
    public static String NEW = "new";
    public static final String VIEW = "view";

    public static final String ADD = "add";

    public static final String LOCKER = "locker";
    public static final String INVITE_PARTICIPANTS = "inviteParticipant";
    public static final String MUTE = "mute";
    public static final String UNMUTE = "unmute";

    public static final String SEARCH = "search";
    public static final String CONTACT_PROFILE = "contactProfile";
    public static final String ENABLE_CUSTOM_MESSAGE = "enableCustomMessage";
    public static final String DISABLE_CUSTOM_MESSAGE = "disableCustomMessage";
    public static final String ENABLE_HOURS = "enableHours";
    public static final String DISABLE_HOURS = "disableHours";
    public static final String ENABLE_DAYS = "enableDays";
    public static final String DISABLE_DAYS = "disableDays";

    public static final String MISSED_CALLS = "missedCalls";
    public static final String ALL_CALLS = "allCalls";
    public static final String CLEAR = "clear";
    public static final String PEOPLE = "people";

    public static final String HOLD = "hold";
    public static final String MERGE = "merge";

    public static final String NAME = "name";

    public static final String CHAT = "chat";

    public static final String EMAIL = "email";

    public static final String CARRIER_CALLING = "carrierCalling";

    public static final String PHONE = "phone";

    public static final String DIRECT = "direct";
    public static final String DIRECT_CALL = "directCall";

    public static final String DIALPAD = "dialpad";

    public static final String TIMED_OUT = "timedOut";
    public static final String CONNECT = "connect";
    public static final String DISCONNECT = "disconnect";

    public static final String ATTENDED = "attended";
    public static final String COPY_LINK = "copyLink";
    public static final String DEPARTMENTS = "departments";
    public static final String DETAILS = "details";
    public static final String DOWNLOAD = "download";
    public static final String EDIT = "edit";
    public static final String GROUP = "group";
    public static final String HIDE = "hide";
    public static final String INLINE = "inline";
    public static final String JOINED = "joined";
    public static final String MOBILE = "mobile";
    public static final String NEXT = "next";
    public static final String OFF = "off";
    public static final String ON = "on";
    public static final String PAST = "past";
    public static final String PLAYED = "played";
    public static final String PUBLIC = "public";
    public static final String ROSTER = "roster";
    public static final String ROSTER_SEARCH = "rosterSearch";
    public static final String SALESFORCE = "salesforce";
    public static final String SET = "set";
    public static final String SKIP = "skip";
    public static final String SMS = "sms";
    public static final String STARRED = "starred";
    public static final String START = "start";
    public static final String UPCOMING = "upcoming";
    public static final String VIDEO = "video";
    public static final String WHATS_NEW = "whatsNew";

    /**
     * Shared logger; every catch block in this class logs the JSONException and carries on instead
     * of rethrowing, so a failed put never stops an event from being sent.
     */
    private static final LogUtils logger = LogUtils.getInstance();
    /**
     * Set by initialize and never cleared here; needsReinit treats null as a reason to build a new
     * instance and client.
     */
    private static MixPanelManager instance;
    /**
     * Stays null until initMixpanel first receives a non-empty token. It is the only place the
     * client is stored, so once the referent is gone there is nothing to send to; sendToMixpanel,
     * flush, trackDLR and registerProperties check get() for null before using it.
     */
    private static WeakReference<MixpanelAPI> mixpanelRef;
    /**
     * Token the current client was built with. needsReinit compares it with the stage and
     * production constants to detect a client that no longer fits the environment. It is left
     * unchanged when initMixpanel receives an empty token.
     */
    private static String apiToken;

    // phone number -> source that started the call
    private Map<String, String> callInitiatedByMap;

    /**
     * Builds an app-layer Application and subscribes the static analyticsEventSink to its
     * analytics manager, so events raised there are forwarded through sendToMixpanel. Each call
     * builds a new Application and calls subscribeForEvents again.
     */
    public static void initApplayer() {
        Application application = new Application();
        application.getAnalyticsManager_().subscribeForEvents(analyticsEventSink);
    }

    /**
     * Static listener for app-layer analytics events. Only objectID is used, and the type and
     * secondary-object arguments are ignored. The event's data string must be JSON with an
     * eventName string and a params object; for example {"eventName":"x","params":{"a":1}} is
     * tracked as event x with properties {"a":1}.
     */
    private static final EventSink analyticsEventSink = new EventSink() {
        @Override
        public void onEvent(long objectID, int type, long propertiesValues, int secondaryObjectType, long secondaryObjectID, Object secondaryObject
        ) {
            // Malformed data, or data missing eventName or params, raises JSONException; it is
            // logged and nothing is tracked for that event.
            try {
                AnalyticsManagerEvent analyticsEvent = new AnalyticsManagerEvent(objectID);
                JSONObject obj = new JSONObject(analyticsEvent.getData());
                // Uses the same send path as the track methods, so a client must already have been
                // stored by initialize before app-layer events arrive.
                sendToMixpanel(obj.getString("eventName"), obj.getJSONObject("params"));
            } catch (JSONException je) {
                logger.error("MixPanelManager", "Error handling getAnalyticsManagerEvent " + je.getMessage());
            }
        }
    };

    /**
     * Private, so the only instance is the one initialize creates; getInstance returns it.
     */
    private MixPanelManager() {
    }

    /**
     * Replaces the stored token and client only for a non-empty token. With an empty token both
     * keep their previous values, and needsReinit then still sees the old state. Both initialize
     * and refresh end here.
     */
    private static void initMixpanel(Context context, String token) {
        if (!TextUtils.isEmpty(token)) {
            apiToken = token;
            MixpanelAPI mixpanel = createMixpanel(context, token);
            // Only this weak reference is kept; this class holds no strong reference to the
            // client.
            mixpanelRef = new WeakReference<>(mixpanel);
        }
    }

    /**
     * Returns true when the account's warden tenant key equals any entry in the tenant list from
     * the citadel account config. It returns false when there is no warden config, or when the
     * list is null or empty. For example, key t2 with list {t1, t2} gives true, and with {t1}
     * gives false. isStageEnvironment uses a true result to choose the stage token.
     */
    private static boolean isWardenTenant() {
        if (SettingManager.getInstance().getWardenAccountConfig() == null) return false;
        String[] fuzerTenants = SettingManager.getInstance().getCitadelAccountConfig().getFuzerTenants();
        if (fuzerTenants == null || fuzerTenants.length == 0) return false;

        String wardenTenantKey = SettingManager.getInstance().getWardenAccountConfig().getWardenTenantKey();
        for (String tenant : fuzerTenants) {
            // TextUtils.equals counts two nulls as equal, so a null key matches a null entry in
            // the list.
            if (TextUtils.equals(wardenTenantKey, tenant)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the client for the token, then sets identity and people-profile fields before returning
     * it. Identity comes from the stored username when one exists; otherwise the client's current
     * distinct id is reused with an anonymous- prefix. Login state decides company and tenant:
     * signed-in users get account values, and guests get fixed guest values that are also
     * registered as super properties.
     */
    private static MixpanelAPI createMixpanel(Context context, String token) {
        MixpanelAPI mixpanel;
        mixpanel = MixpanelAPI.getInstance(context, token);

        UserAccountConfig userAccountConfig = SettingManager.getInstance().getUserAccountConfig();
        String username = userAccountConfig.getUsername();
        boolean isLoggedIn = !AccountHelper.getInstance().isNotLoggedIn();

        if (!TextUtils.isEmpty(username)) {
            // Lowercased so one account always maps to one distinct id whatever case was stored;
            // for example Alice and alice both identify as alice.
            username = username.toLowerCase();
            // The event identity and the people profile get the same id, so events and profile
            // updates are tied to one user.
            mixpanel.identify(username);
            mixpanel.getPeople().identify(username);
            mixpanel.getPeople().set("username", username);
            mixpanel.getPeople().set("isGuest", UserCapabilities.isPureGuest()?"yes":"no");
        } else {
            // The prefix is added only when it is missing, so repeated initialisation never stacks
            // it; for example abc becomes anonymous-abc, and anonymous-abc stays as it is.
            String existingAnonIdentifier = mixpanel.getDistinctId();
            if (!existingAnonIdentifier.startsWith("anonymous-")) {
                existingAnonIdentifier = "anonymous-" + existingAnonIdentifier;
            }
            mixpanel.identify(existingAnonIdentifier);
            mixpanel.getPeople().identify(existingAnonIdentifier);
        }

        // Guest sessions get the fixed company Meeting Guest here and the fixed tenant
        // meetingGuest below, in place of account values.
        String company = isLoggedIn ? userAccountConfig.getCompany() : "Meeting Guest";
        mixpanel.getPeople().set("osType", KEY_ANDROID);
        mixpanel.getPeople().set("company", company);
        mixpanel.getPeople().set("accountType", UserCapabilities.isRoomAccount() ? "room" : "user");

        // Reads the warden account config only when signed in.
        String tenant = isLoggedIn ? SettingManager.getInstance().getWardenAccountConfig().getWardenTenantKey() : "meetingGuest";
        mixpanel.getPeople().set("tenant", tenant);

        // Only guests register company and tenant as super properties here, so these values attach
        // to each of their later events; signed-in users get these super properties only through
        // registerProperties.
        if (!isLoggedIn) {
            JSONObject prop = new JSONObject();
            try {
                prop.put("company", company);
                prop.put("tenant", tenant);
                mixpanel.registerSuperProperties(prop);
            } catch (JSONException je) {
                logger.error("MixPanelManager", "Error track register Super Property " + je.getMessage());
            }
        }

        return mixpanel;
    }


    // re-initialize when there is no instance yet or the token does not match the current environment
    private static boolean needsReinit() {
        // For example, a client built with the production token while isStageEnvironment now
        // returns true gives true here, and initialize rebuilds it with the stage token. If the
        // token already matches the environment, the result is false and initialize does nothing.
        return instance == null
                || TextUtils.isEmpty(apiToken)
                || (isStageEnvironment() && apiToken.equals(PROD_TOKEN))
                || (!isStageEnvironment() && apiToken.equals(STAGE_TOKEN));
    }

    /**
     * Stage is chosen either by the global environment setting or by isWardenTenant, so a listed
     * tenant uses the stage token even when the environment setting is not STAGE.
     */
    private static boolean isStageEnvironment() {
        return GlobalSettings.getInstance().getEnvironment() == GlobalSettings.Environment.STAGE || isWardenTenant();
    }

    /**
     * Returns null until initialize has run. The instance is replaced whenever initialize finds
     * needsReinit true, so a reference kept across that point still refers to the old instance and
     * its call-source map.
     */
    public static MixPanelManager getInstance() {
        return instance;
    }

    /**
     * Common exit for every event. It drops the event without error when the weakly held client is
     * gone, and it needs initMixpanel to have set mixpanelRef at least once.
     */
    private static void sendToMixpanel(String event, JSONObject jsObject) {
        if (mixpanelRef.get() != null) {
            mixpanelRef.get().track(event, jsObject);
        }
    }

    /**
     * The two tokens select the stage or the production project; needsReinit compares apiToken
     * with them by value.
     */
    private static final String PROD_TOKEN = "YOUR_MIXPANEL_PROD_TOKEN";
    private static final String STAGE_TOKEN = "YOUR_MIXPANEL_STAGE_TOKEN";

    /**
     * Returns early when needsReinit reports that the current client already fits the environment.
     * Otherwise it creates a new instance, which drops any recorded call sources, and builds the
     * client with the token for the environment. isStageEnvironment is evaluated separately for
     * the log line and for the token.
     */
    public static void initialize(Context context) {
        if (!needsReinit()) return;
        instance = new MixPanelManager();
        logger.info("MixPanelManager", "initialize Mixpanel in " + (isStageEnvironment() ? "stage" : "live") + " environment");
        final String token = isStageEnvironment() ? STAGE_TOKEN : PROD_TOKEN;
        initMixpanel(context, token);
    }

    /**
     * Rebuilds the client with the environment's token, skipping the needsReinit check and keeping
     * the instance. createMixpanel therefore recomputes identity, company and tenant from the
     * current settings, which picks up a changed username or login state.
     */
    public static void refresh() {
        initMixpanel(FuzeApplication.getContext(), isStageEnvironment() ? STAGE_TOKEN : PROD_TOKEN);
    }

    /**
     * Computes one status for the DLR people property, in order of precedence. A dismissed banner
     * gives dismissed. Otherwise, if emergency DLR dialing is enabled, it gives suppressed without
     * location permissions and granted with them. In every other case it gives inactive. For
     * example, banner not dismissed, feature enabled and permissions missing gives suppressed.
     */
    public static void trackDLR() {
        String dlrStatus = GlobalSettings.getInstance().isE911BannerDismissed() ? DISMISSED
                : UserCapabilities.isEmergencyDialingDLREnabled()
                ? !EmergencyLocationTracker.INSTANCE.hasPermissions() ? SUPRESSED : GRANTED : INACTIVE;
        if (mixpanelRef.get() != null) {
            mixpanelRef.get().getPeople().set(KEY_DLR_STATUS, dlrStatus);
        }
    }

    /**
     * Records which source started a call to a number, so trackCall can attach it as initiatedBy.
     * The map is bounded by clearing every entry once it holds more than 100. The first add only
     * creates the map; the 102nd distinct add first empties it and then stores its own entry. A
     * repeated number overwrites the earlier source.
     */
    public void addCallInitiatedBy(String phoneNumber, String initiatedBy) {
        if (callInitiatedByMap == null) {
            callInitiatedByMap = new HashMap<>();
        } else if (callInitiatedByMap.size() > 100) {
            callInitiatedByMap.clear();
        }
        callInitiatedByMap.put(PhoneUtils.formatPhoneNumber(phoneNumber), initiatedBy);
    }

    /**
     * Sets the signed-in user's details in two places. They become super properties, which the
     * Mixpanel SDK attaches to each later event, and people-profile fields. The username is used
     * exactly as passed, while createMixpanel lowercases it. If the client is gone, only the JSON
     * is built. A JSONException from put skips everything after it and is logged.
     */
    public void registerProperties(MixpanelProperties mixpanelProperties) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", mixpanelProperties.getUsername());
            jsonObject.put("osType", mixpanelProperties.getOsType());
            jsonObject.put("osVersion", mixpanelProperties.getOsVersion());
            jsonObject.put("company", mixpanelProperties.getCompany());
            jsonObject.put("tenant", mixpanelProperties.getTenant());
            jsonObject.put("appLayerVersion", mixpanelProperties.getAppLayerVersion());
            jsonObject.put("appVersion", mixpanelProperties.getAppVersion());
            // isGuest comes from the current user capabilities, not from the properties passed in.
            jsonObject.put("isGuest",UserCapabilities.isPureGuest()?"yes":"no");


            if (mixpanelRef.get() != null) {
                mixpanelRef.get().registerSuperProperties(jsonObject);

                mixpanelRef.get().identify(mixpanelProperties.getUsername());

                mixpanelRef.get().getPeople().identify(mixpanelProperties.getUsername());
                mixpanelRef.get().getPeople().set("username", mixpanelProperties.getUsername());
                mixpanelRef.get().getPeople().set("wardenUserId", mixpanelProperties.getWardenUserId());
                mixpanelRef.get().getPeople().set("$first_name", mixpanelProperties.getFirstName());
                mixpanelRef.get().getPeople().set("$last_name", mixpanelProperties.getLastName());
                mixpanelRef.get().getPeople().set("$name", mixpanelProperties.getName());
                mixpanelRef.get().getPeople().set("$email", mixpanelProperties.getEmail());
                mixpanelRef.get().getPeople().set("osType", mixpanelProperties.getOsType());
                mixpanelRef.get().getPeople().set("osVersion", mixpanelProperties.getOsVersion());
                mixpanelRef.get().getPeople().set("company", mixpanelProperties.getCompany());
                mixpanelRef.get().getPeople().set("tenant", mixpanelProperties.getTenant());

                mixpanelRef.get().getPeople().set("appVersion", mixpanelProperties.getAppVersion());
                // setOnce keeps the first $created value, so later calls do not overwrite it.
                mixpanelRef.get().getPeople().setOnce("$created", mixpanelProperties.getCreated());
            }
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track register Super Property " + je.getMessage());
        }
    }

    /**
     * Asks the client to send queued events now; it does nothing when the client is gone.
     */
    public void flush() {
        if (mixpanelRef.get() != null) {
            mixpanelRef.get().flush();
        }
    }

    /**
     * Calls the SDK's reset, which clears the stored distinct id and super properties. Unlike
     * flush, it reads the client without a null check, so it needs a live client.
     */
    public void resetApi() {
        mixpanelRef.get().reset();
    }

    /**
     * Sends a search event with type, letters, filter and action. With org.json, put with a null
     * value removes the key, so a null getter leaves that property out. As in the other track
     * methods, a JSONException is logged and the partly filled object is still sent.
     */
    public void trackSearch(SearchMixpanelEvent searchMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", searchMixpanelEvent.getType());
            obj.put("letters", searchMixpanelEvent.getLetters());
            obj.put("filter", searchMixpanelEvent.getFilter());
            obj.put(MixPanelManager.ACTION, searchMixpanelEvent.getAction());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track search: " + je.getMessage());
        }
        sendToMixpanel("search", obj);
    }

    public static final String OUT = "out";
    public static final String CALL = "call";

    public static final String FUZE = "fuze";
    public static final String CNAM = "cnam";

    public static final String DND_OFF = "dndOff";
    public static final String MESSAGE = "message";

    public static final String TRANSFER = "transfer";

    public static final String LIST = "list";

    /**
     * Read by trackDLR as the status when the E911 banner has been dismissed; the rating methods
     * compare against the same text as a literal.
     */
    public static final String DISMISSED = "dismissed";

    /**
     * Builds the call-end event. It sends the event's fixed fields, emergencyCall as test, yes or
     * no, the geolocation flag only for emergency calls, pickupGroup only for a positive id, and
     * the current network type. A source recorded by addCallInitiatedBy is attached and its entry
     * removed. It also increments the numCalls people counter, which needs a live client.
     */
    public void trackCall(CallMixpanelEvent callMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("duration", callMixpanelEvent.getDuration());
            obj.put("type", callMixpanelEvent.getType());
            obj.put("status", callMixpanelEvent.getStatus());
            obj.put("direction", callMixpanelEvent.getDirection());
            obj.put("insightOrigin", callMixpanelEvent.getInsightOrigin());
            obj.put("insightType", callMixpanelEvent.getInsightType());
            obj.put("answeredFrom", callMixpanelEvent.getAnsweredFrom());
            obj.put("transferred", callMixpanelEvent.getTransferred());
            obj.put(MixPanelManager.VIDEO_ON, callMixpanelEvent.getWasVideoEverOn());
            obj.put(MixPanelManager.SCREENSHARE_ON, callMixpanelEvent.getWasScreenshareEverOn());
            obj.put("mediaCapable", callMixpanelEvent.isMediaCapable());
            obj.put(MixPanelManager.AUDIO_OUTPUT, callMixpanelEvent.getAudioOutput());
            obj.put(MixPanelManager.HEADSET_MODEL, callMixpanelEvent.getHeadsetModel());
            // Emergency plus test gives test, emergency alone gives yes, and anything else gives
            // no.
            obj.put(MixPanelManager.KEY_EMERGENCY_CALL, callMixpanelEvent.isEmergencyCall() ? callMixpanelEvent.isEmergencyTestCall() ? TEST : YES : NO);
            if (callMixpanelEvent.isEmergencyCall()) {
                obj.put(MixPanelManager.KEY_EMERGENCY_GEO_LOC, callMixpanelEvent.getWasEmergencyGeoLocSent());
            }
            // A zero or negative pickup group id leaves the key out entirely.
            if(callMixpanelEvent.getPickupGroupId()>0) {
                obj.put(MixPanelManager.PICKUP_GROUP, callMixpanelEvent.getPickupGroupId());
            }
            // The network type is read when the event is built, not when the call took place:
            // wi-fi on a Wi-Fi connection, data otherwise.
            final String networkType = NetworkInfoFacade.getInstance().isWifiConnection() ? WIFI : DATA;
            // The inner catch keeps a failure on this one property from skipping the initiatedBy
            // lookup and the counter step that follow.
            try {
                obj.put(MixPanelManager.NETWORK_PROPERTY, networkType);
            } catch (JSONException je) {
                logger.error("MixPanelManager", "Error tracking network event: " + je.getMessage());
            }

            // The event's phone number is the lookup key, and the entry is removed only after a
            // non-empty source has been found for it.
            String initiatedBy = callInitiatedByMap != null ? callInitiatedByMap.get(callMixpanelEvent.getPhoneNumber()) : null;
            if (!TextUtils.isEmpty(initiatedBy)) {
                obj.put("initiatedBy", initiatedBy);
                callInitiatedByMap.remove(callMixpanelEvent.getPhoneNumber());
            }

            // A JSONException from an earlier put skips this increment, though the event is still
            // sent below.
            mixpanelRef.get().getPeople().increment("numCalls", 1);
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track call finalized " + je.getMessage());
        }
        sendToMixpanel("call", obj);
    }

    /**
     * Sends appRating with only the given action, and also writes the object to the debug log.
     */
    public void trackAppRatingPrompt(String action) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", action);
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error tracking app rating prompt: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track app rating prompt event: " + obj.toString());
        sendToMixpanel("appRating", obj);
    }

    /**
     * Turns the previous and new monitoring modes into one action through MixPanelEventsHelper,
     * then sends it with the call nature as a supervision event. actionFrom is added only when it
     * contains non-whitespace text.
     */
    public void trackCallMonitoring(String previousMode, String newMode, String callNature, String actionFrom) {
        String callMonitoringAction = MixPanelEventsHelper.getCallMonitoringAction(previousMode, newMode);
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", callMonitoringAction);
            obj.put(CAll_NATURE, callNature);
            if (!StringUtils.isNullOrWhiteSpace(actionFrom)) {
                obj.put("actionFrom", actionFrom);
            }
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error tracking call monitoring event: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track call monitoring event: " + obj.toString());
        sendToMixpanel("supervision", obj);
    }

    /**
     * Sends a queue event whose only property is the action.
     */
    public void trackCallQueueEvent(String action) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", action);
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error tracking call queues event: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track call queue event: " + obj.toString());
        sendToMixpanel("queue", obj);
    }

    /**
     * Rating is added only for a positive star count, so 0 stars sends no rating. For any action
     * other than dismissed, non-empty category lists are added as JSON arrays, so a dismissed
     * rating never carries categories. Freeform is added only when non-empty. getAction must not
     * be null, because equals is called on it. Example: dismissed with 0 stars sends action,
     * source, deviceId, callId, videoOn and screenshareOn.
     */
    public void trackCallRating(CallRatingEvent callRatingEvent) {
        JSONObject obj = new JSONObject();
        try {
            if (callRatingEvent.getStars() > 0) {
                obj.put("rating", callRatingEvent.getStars());
            }
            if (!callRatingEvent.getAction().equals("dismissed")) {
                if (callRatingEvent.getSelectedCategories() != null && callRatingEvent.getSelectedCategories().size() > 0) {
                    obj.put("selectedCategories", new JSONArray(callRatingEvent.getSelectedCategories()));
                }
                if (callRatingEvent.getAllCategories() != null && callRatingEvent.getAllCategories().size() > 0) {
                    obj.put("allCategories", new JSONArray(callRatingEvent.getAllCategories()));
                }
            }
            obj.put("action", callRatingEvent.getAction());
            obj.put("source", callRatingEvent.getSource());
            if (!TextUtils.isEmpty(callRatingEvent.getFreeform())) {
                obj.put("freeform", callRatingEvent.getFreeform());
            }
            obj.put("deviceId", callRatingEvent.getDeviceId());
            obj.put("callId", callRatingEvent.getCallId());
            obj.put("videoOn", callRatingEvent.wasVideoEverOn());
            obj.put("screenshareOn", callRatingEvent.wasScreenshareEverOn());
            logger.info("MixPanelManager", "MixpanelService [track] tracking callRating | params " + obj.toString());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track call rating: " + je.getMessage());
        }
        sendToMixpanel("callRating", obj);
    }

    /**
     * Sends result counts and the query length for a chat search, never the query text itself.
     */
    public void trackChatSearch(ChatSearchEvent chatSearchEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("filter", chatSearchEvent.getFilter());
            obj.put("resultCount", chatSearchEvent.getResultsCount());
            obj.put("authorCount", chatSearchEvent.getAuthorsCount());
            obj.put("conversationCount", chatSearchEvent.getConversationsCount());
            obj.put("queryLength", chatSearchEvent.getQueryLength());
            obj.put("type", chatSearchEvent.getType());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track chat search: " + je.getMessage());
        }
        sendToMixpanel("chatSearch", obj);
    }

    /**
     * Sends action, source and the duplicate value for a contact event.
     */
    public void trackContact(ContactMixpanelEvent contactMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", contactMixpanelEvent.getAction());
            obj.put("source", contactMixpanelEvent.getSource());
            obj.put("duplicate", contactMixpanelEvent.getDuplicate());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track contact: " + je.getMessage());
        }
        sendToMixpanel("contact", obj);
    }

    /**
     * Only the event's quick action is sent, under the action key.
     */
    public void trackConversation(ConversationMixpanelEvent conversationMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", conversationMixpanelEvent.getQuickAction());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track conversation action: " + je.getMessage());
        }
        sendToMixpanel("conversation", obj);
    }

    /**
     * Builds the meeting-end event. hostTenant is added only when non-null, activeVideoStreams
     * only when positive, and the network type is read at send time. It also increments the
     * numMeetings people counter, which needs a live client and is skipped if an earlier put
     * throws.
     */
    public void trackExitMeeting(ExitMeetingMixpanelEvent exitMeetingMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("meetingType", exitMeetingMixpanelEvent.getMeetingType());
            obj.put("audioType", exitMeetingMixpanelEvent.getAudioType());
            obj.put("meetingId", exitMeetingMixpanelEvent.getMeetingId());
            obj.put("instanceId", exitMeetingMixpanelEvent.getInstanceId());
            obj.put("participants", exitMeetingMixpanelEvent.getParticipants());
            obj.put("joinedBy", exitMeetingMixpanelEvent.getJoinedBy());
            obj.put("joinedVideoStatus", exitMeetingMixpanelEvent.getJoinedVideoStatus());
            obj.put(AUDIO_OUTPUT, exitMeetingMixpanelEvent.getAudioOutput());
            obj.put(HEADSET_MODEL, exitMeetingMixpanelEvent.getHeadsetModel());
            if (exitMeetingMixpanelEvent.getHostTenant() != null) {
                obj.put("hostTenant", exitMeetingMixpanelEvent.getHostTenant());
            }
            if (exitMeetingMixpanelEvent.getActiveVideoStreams() > 0) {
                obj.put("activeVideoStreams", exitMeetingMixpanelEvent.getActiveVideoStreams());
            }
            final String networkType = NetworkInfoFacade.getInstance().isWifiConnection() ? WIFI : DATA;
            try {
                obj.put(NETWORK_PROPERTY, networkType);
            } catch (JSONException je) {
                logger.error("MixPanelManager", "Error tracking network event: " + je.getMessage());
            }
            mixpanelRef.get().getPeople().increment("numMeetings", 1);
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track register meeting exited" + je.getMessage());
        }
        sendToMixpanel("meeting", obj);
    }

    /**
     * Sends the first-run screen and the action taken on it.
     */
    public void trackFtue(FtueMixpanelEvent ftueMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("screen", ftueMixpanelEvent.getScreen());
            obj.put("action", ftueMixpanelEvent.getAction());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track FTUE " + je.getMessage());
        }
        sendToMixpanel("ftue", obj);
    }

    /**
     * Sends the in-call action and its source.
     */
    public void trackInCall(ActionSourceMixpanelEvent actionSourceMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", actionSourceMixpanelEvent.getAction());
            obj.put("source", actionSourceMixpanelEvent.getSource());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track in call: " + je.getMessage());
        }
        sendToMixpanel("inCall", obj);
    }

    /**
     * Every property is optional and added only when non-empty, so an event whose fields are all
     * empty is still sent as inMeeting with no properties.
     */
    public void trackInMeeting(InMeetingMixpanelEvent inMeetingMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(inMeetingMixpanelEvent.getAction())) {
                obj.put("action", inMeetingMixpanelEvent.getAction());
            }
            if (!TextUtils.isEmpty(inMeetingMixpanelEvent.getShareSource())) {
                obj.put("shareSource", inMeetingMixpanelEvent.getShareSource());
            }
            if (!TextUtils.isEmpty(inMeetingMixpanelEvent.getContentSource())) {
                obj.put("contentSource", inMeetingMixpanelEvent.getContentSource());
            }
            if (!TextUtils.isEmpty(inMeetingMixpanelEvent.getInviteSource())) {
                obj.put("inviteSource", inMeetingMixpanelEvent.getInviteSource());
            }
            if (!TextUtils.isEmpty(inMeetingMixpanelEvent.getInviteKind())) {
                obj.put("inviteKind", inMeetingMixpanelEvent.getInviteKind());
            }
            if (!TextUtils.isEmpty(inMeetingMixpanelEvent.getHostTenant())) {
                obj.put("hostTenant", inMeetingMixpanelEvent.getHostTenant());
            }
            if (!TextUtils.isEmpty(inMeetingMixpanelEvent.getPromotionSource())) {
                obj.put("promotionSource", inMeetingMixpanelEvent.getPromotionSource());
            }
            if (!TextUtils.isEmpty(inMeetingMixpanelEvent.getVideoLayout())) {
                obj.put("videoLayout", inMeetingMixpanelEvent.getVideoLayout());
            }
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track in meeting: " + je.getMessage());
        }
        sendToMixpanel("inMeeting", obj);
    }

    /**
     * The action is always the SWITCH value, and the source is added only when non-empty.
     */
    public void trackLineAppearanceChanged(String source) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", SWITCH);
            if (!TextUtils.isEmpty(source)) {
                obj.put("source", source);
            }
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error tracking multiple line change: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track multiple line event: " + obj.toString());
        sendToMixpanel("lineAppearance", obj);
    }

    /**
     * Shares the meetingJoin event name with trackMeetingStarted; the action value joined, against
     * launchAttemptTokenGenerated there, tells them apart, and both add launchAttemptToken only
     * when it is non-null.
     */
    public void trackMeetingJoined(String meetingId, String launchAttemptToken) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "joined");
            obj.put("meetingId", meetingId);
            if (launchAttemptToken != null) {
                obj.put("launchAttemptToken", launchAttemptToken);
            }
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track meeting joined" + je.getMessage());
        }
        sendToMixpanel("meetingJoin", obj);
    }

    /**
     * The event's source is sent under joinSource here rather than source, and only when non-null.
     */
    public void trackMeetingList(ActionSourceMixpanelEvent actionSourceMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", actionSourceMixpanelEvent.getAction());
            if (actionSourceMixpanelEvent.getSource() != null) {
                obj.put("joinSource", actionSourceMixpanelEvent.getSource());
            }
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error tracking meetingList: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track meetingList event: " + obj.toString());
        sendToMixpanel("meetingList", obj);
    }

    /**
     * Follows the same rating and category rules as trackCallRating, including the non-null
     * action, and adds the meeting id, the instance id and a fixed isNgv value of true.
     */
    public void trackMeetingRating(MeetingRatingEvent meetingRatingEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", meetingRatingEvent.getAction());
            if (!TextUtils.isEmpty(meetingRatingEvent.getFreeform())) {
                obj.put("freeform", meetingRatingEvent.getFreeform());
            }
            obj.put("meetingId", meetingRatingEvent.getMeetingId());
            obj.put("meetingInstanceId", meetingRatingEvent.getMeetingInstanceId());
            obj.put("isNgv", true);
            if (meetingRatingEvent.getStars() > 0) {
                obj.put("rating", meetingRatingEvent.getStars());
            }
            if (!meetingRatingEvent.getAction().equals("dismissed")) {
                if (meetingRatingEvent.getSelectedCategories() != null && meetingRatingEvent.getSelectedCategories().size() > 0) {
                    obj.put("selectedCategories", new JSONArray(meetingRatingEvent.getSelectedCategories()));
                }
                if (meetingRatingEvent.getAllCategories() != null && meetingRatingEvent.getAllCategories().size() > 0) {
                    obj.put("allCategories", new JSONArray(meetingRatingEvent.getAllCategories()));
                }
            }
            logger.info("MixPanelManager", "MixpanelService [track] tracking meetingRating | params " + obj.toString());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track meeting rating: " + je.getMessage());
        }
        sendToMixpanel("meetingRating", obj);
    }

    /**
     * The action literal here has the same text as LAUNCH_ATTEMPT_TOKEN_GENERATED.
     */
    public void trackMeetingStarted(String meetingId, String launchAttemptToken) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "launchAttemptTokenGenerated");
            obj.put("meetingId", meetingId);
            if (launchAttemptToken != null) {
                obj.put("launchAttemptToken", launchAttemptToken);
            }
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track meeting joined" + je.getMessage());
        }
        sendToMixpanel("meetingJoin", obj);
    }

    /**
     * Sends message metrics without the message text. isGuestConversation goes as yes or no text
     * here, while trackPtt sends the same key as a boolean. It also increments numMessagesSent,
     * which needs a live client.
     */
    public void trackMessageSent(MessageSentMixpanelEvent messageSentMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("participantsCount", messageSentMixpanelEvent.getParticipantsCount());
            obj.put("smsMessage", messageSentMixpanelEvent.isSmsMessage());
            obj.put("isNamedConversation", messageSentMixpanelEvent.isNamedConversation());
            obj.put("messageLength", messageSentMixpanelEvent.getMessageLength());
            obj.put("mentionCount", messageSentMixpanelEvent.getMentionCount());
            obj.put("isGuestConversation", messageSentMixpanelEvent.isGuestConversation() ? "yes" : "no");
            mixpanelRef.get().getPeople().increment("numMessagesSent", 1);
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track register message sent " + je.getMessage());
        }
        sendToMixpanel("message", obj);
    }

    /**
     * Sends the selection string exactly as given.
     */
    public void trackNavigation(String selection) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("selection", selection);
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track register navigation " + je.getMessage());
        }
        sendToMixpanel("navigation", obj);
    }

    /**
     * Sends the meeting id together with the notes action and its source.
     */
    public void trackNotes(NotesMixpanelEvent notesMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("meetingId", notesMixpanelEvent.getMeetingId());
            obj.put("action", notesMixpanelEvent.getAction());
            obj.put("source", notesMixpanelEvent.getSource());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track note: " + je.getMessage());
        }
        sendToMixpanel("notes", obj);
    }

    /**
     * Sent as pickupNotification, with the group name and id under the keys held in
     * PICKUP_GROUP_NAME and PICKUP_GROUP_ID.
     */
    public void trackPickupGroup(String action, PickupGroupEvent pickupGroupEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", action);
            obj.put(PICKUP_GROUP_NAME, pickupGroupEvent.getPickupGroupName());
            obj.put(PICKUP_GROUP_ID, pickupGroupEvent.getPickupGroupId());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error tracking pickupgroup event: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track pickupgroup event: " + obj.toString());
        sendToMixpanel("pickupNotification", obj);
    }

    /**
     * Sends the presence transition, the dnd value and the custom message value.
     */
    public void trackPresence(PresenceMixpanelEvent presenceMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("stateFrom", presenceMixpanelEvent.getStateFrom());
            obj.put("stateTo", presenceMixpanelEvent.getStateTo());
            obj.put("dnd", presenceMixpanelEvent.getDnd());
            obj.put("customMessage", presenceMixpanelEvent.getCustomMessage());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track presence: " + je.getMessage());
        }
        sendToMixpanel("presence", obj);
    }

    /**
     * The action is the enum constant's name(). messageLength is left out only when it is -1, so
     * -1 omits it while 0 is still sent.
     */
    public void trackPtt(PttMixpanelEvent pttMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", pttMixpanelEvent.getAction().name());
            obj.put("isNamedConversation", pttMixpanelEvent.isNamedConversation());
            if (pttMixpanelEvent.getMessageLength() != -1) {
                obj.put("messageLength", pttMixpanelEvent.getMessageLength());
            }
            obj.put("isGuestConversation", pttMixpanelEvent.isGuestConversation());
            obj.put(PARTICIPANT_COUNT, pttMixpanelEvent.getParticipantCount());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track ptt: " + je.getMessage());
        }
        sendToMixpanel("pushToTalk", obj);
    }

    /**
     * Also sent as supervision, like trackCallMonitoring and trackSupervisionEvent, but it carries
     * only queueCount and no action.
     */
    public void trackQueueCountEvent(int queueCount) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(QUEUE_COUNT, queueCount);
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error tracking queue count event: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track tracking queue count event: " + obj.toString());
        sendToMixpanel("supervision", obj);
    }

    /**
     * The source is added only when non-null, and the object is also written to the debug log.
     */
    public void trackQuietMode(ActionSourceMixpanelEvent actionSourceMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", actionSourceMixpanelEvent.getAction());
            if (actionSourceMixpanelEvent.getSource() != null) {
                obj.put("source", actionSourceMixpanelEvent.getSource());
            }
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track quietMode: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track QM event: " + obj.toString());
        sendToMixpanel("quietMode", obj);
    }

    /**
     * All three values are put directly, so a null argument simply leaves that key out.
     */
    public void trackReactions(String action, String source, String emoji) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", action);
            obj.put("source", source);
            obj.put(EMOJI, emoji);
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error tracking reactions event: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track reactions event: " + obj.toString());
        sendToMixpanel("reaction", obj);
    }

    /**
     * Sends the setting's action, source and type.
     */
    public void trackSetting(SettingsMixpanelEvent settingsMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", settingsMixpanelEvent.getAction());
            obj.put("source", settingsMixpanelEvent.getSource());
            obj.put("type", settingsMixpanelEvent.getType());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track setting: " + je.getMessage());
        }
        sendToMixpanel("setting", obj);
    }

    /**
     * Sends identity fields as event properties using the $-prefixed names that the people calls
     * in registerProperties also use.
     */
    public void trackSignIn(SignInMixpanelEvent signInMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("wardenUserId", signInMixpanelEvent.getWardenUserId());
            obj.put("$first_name", signInMixpanelEvent.getFirstName());
            obj.put("$last_name", signInMixpanelEvent.getLastName());
            obj.put("$name", signInMixpanelEvent.getName());
            obj.put("$email", signInMixpanelEvent.getEmail());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track register sign in sent " + je.getMessage());
        }
        sendToMixpanel("signIn", obj);
    }

    /**
     * Builds the same fields as trackSignIn from a SignInMixpanelEvent and sends them under
     * signOut.
     */
    public void trackSignOut(SignInMixpanelEvent signInMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("wardenUserId", signInMixpanelEvent.getWardenUserId());
            obj.put("$first_name", signInMixpanelEvent.getFirstName());
            obj.put("$last_name", signInMixpanelEvent.getLastName());
            obj.put("$name", signInMixpanelEvent.getName());
            obj.put("$email", signInMixpanelEvent.getEmail());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track register sign in sent " + je.getMessage());
        }
        sendToMixpanel("signOut", obj);
    }

    /**
     * actionFrom is added only when it contains non-whitespace text, as in trackCallMonitoring.
     */
    public void trackSupervisionEvent(String action, String actionFrom) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", action);
            if (!StringUtils.isNullOrWhiteSpace(actionFrom)) {
                obj.put("actionFrom", actionFrom);
            }
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error tracking Supervision event: " + je.getMessage());
        }
        logger.debug("MixPanelManager", "track tracking Supervision event: " + obj.toString());
        sendToMixpanel("supervision", obj);
    }

    /**
     * Sends the voicemail action and its origin.
     */
    public void trackVoicemail(VoicemailMixpanelEvent voicemailMixpanelEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", voicemailMixpanelEvent.getAction());
            obj.put("origin", voicemailMixpanelEvent.getOrigin());
        } catch (JSONException je) {
            logger.error("MixPanelManager", "Error track register voicemail acted on: " + je.getMessage());
        }
        sendToMixpanel("voicemail", obj);
    }

    public static final String SHARE = "share";
    public static final String TOAST = "toast";
    public static final String CONTENT = "content";
    public static final String CONVERSATION = "conversation";

    public static final String ADD_PARTICIPANT = "addParticipant";
    public static final String TURN_OFF = "turnOff";
    public static final String CONTENT_TYPE = "contentType";
    public static final String PROMOTE = "promote";
    public static final String SUBMITTED = "submitted";
    public static final String FAVORITE = "favorite";
    public static final String AWAY = "away";
    public static final String PRESENCE_CHANGE = "presenceChange";
    public static final String APP = "app";

    public static final String FILE = "file";

    public static final String MEETING = "meeting";
    public static final String SCREEN = "screen";
    public static final String SOURCE = "source";
    public static final String CONTACT = "contact";
    public static final String FAVORITES = "favorites";
    public static final String TILE = "tile";
    public static final String SEARCH_RESULTS = "searchResults";
    public static final String MEETINGS = "meetings";

    public static final String NOTIFICATION = "notification";

    public static final String VOICEMAIL = "voicemail";
    public static final String VM = "vm";

    public static final String AVAILABLE = "available";
    public static final String BUSY = "busy";
    public static final String INCALL = "inCall";



    public static final String NAVIGATION_MEETINGS = "meetings";
    public static final String NAVIGATION_CONTACTCENTER = "contactCenter";
    public static final String NAVIGATION_CALLS = "calls";
    public static final String NAVIGATION_RECENT = "recent";
    public static final String NAVIGATION_VOICEMAIL = "voicemail";
    public static final String NAVIGATION_DIALPAD = "dialpad";
    public static final String NAVIGATION_SETTINGS = "settings";
    public static final String NAVIGATION_COMPOSE = "compose";
    public static final String NAVIGATION_PROFILE = "profile";
    public static final String NAVIGATION_SEARCH = "search";

    public static final String NONE = "none";
    /**
     * Read by trackLineAppearanceChanged as its only action value.
     */
    public static String SWITCH = "switch";

    /**
     * Key under which trackSearch writes the action; other methods write the same key as a
     * literal.
     */
    public static final String ACTION = "action";
    public static final String ACTIONFROM = "actionFrom";

    public static final String NOT_CONNECTED = "notConnected";
    public static final String CONNECTED = "connected";

    public static final String DATE_FROM = "dateFrom";
    public static final String DATE_TO = "dateTo";
    public static final String AUTHOR = "author";

    public static final String RECENT = "recent";
    /**
     * SCREENSHARE_ON and VIDEO_ON are keys in trackCall; trackCallRating writes the same names as
     * literals.
     */
    public static final String SCREENSHARE_ON = "screenshareOn";
    public static final String VIDEO_ON = "videoOn";
    public static final String SCREENSHARE_OFF = "screenshareOff";
    public static final String VIDEO_OFF = "videoOff";

    public static final String ACTIVE_VIDEO_STREAMS = "activeVideoStreams";
    /**
     * AUDIO_OUTPUT and HEADSET_MODEL are keys written by both trackCall and trackExitMeeting.
     */
    public static String AUDIO_OUTPUT = "audioOutput";
    public static String HEADSET_MODEL = "headsetModel";
    public static String MENU = "menu";
    public static String LAUNCH_IN_ROOM = "launchinRoom";
    public static String MAIN_ACTION = "mainAction";
    public static String ROW_SELECTION = "rowSelection";
    public static String ROW_MENU = "rowMenu";
    public static final String CLOUD_DRIVE = "cloudDrive";
    public static final String GOOGLE_DRIVE = "googleDrive";
    public static final String OFFICE365_ONEDRIVE = "office365OneDrive";
    public static final String GOOGLE = "google";
    public static final String JOIN_SOURCE = "joinSource";
    public static String CHERRY_PICK = "cherryPick";
    public static final String DEMOTE = "demote";
    public static final String VIDEO_CALL = "videoCall";
    public static final String CALLS = "calls";
    public static final String CONVERSATION_BANNER = "conversationBanner";

    public static String PAUSE = "pause";
    public static String PAUSE_ALL = "pauseAll";
    public static String SIGN_IN_ALL = "signInAll";
    public static String SIGN_OUT_ALL = "signOutAll";
    public static String RESUME = "resume";
    public static String RESUME_ALL = "resumeAll";

    public static final String VIDEO_LAYOUT = "videoLayout";

    public static final String PROMOTE_SPEAKER = "promoteSpeaker";
    public static final String CHANGE_DEVICE = "changeDevice";

    public static String SPEAKER = "speaker";
    public static final String BLIND = "blind";
    public static String WIRELESS_HEADSET = "wirelessHeadset";
    public static String WIRED_HEADSET = "wiredHeadset";

    public static final String AUDIO = "audio";

    //App rating prompt
    public static String PROMPTED = "prompted";

    //E911 DLR
    public static String KEY_DLR_STATUS = "mobileEmergencyDLRStatus";
    /**
     * KEY_EMERGENCY_CALL and KEY_EMERGENCY_GEO_LOC are the keys trackCall writes for emergency
     * calls; KEY_DLR_STATUS, declared just above, is the people property trackDLR sets.
     */
    public static String KEY_EMERGENCY_CALL = "emergencyCall";
    public static String KEY_EMERGENCY_GEO_LOC = "emergencyGeolocation";

    /**
     * INACTIVE, GRANTED and SUPRESSED are the statuses trackDLR can set besides DISMISSED.
     */
    public static String INACTIVE = "inactive";
    public static String GRANTED = "granted";
    public static String SUPRESSED = "suppressed";

    public static final String GUEST = "guest";

    public static final String INCOMING = "incoming";
    public static final String OUTGOING = "outgoing";
    public static String ANSWERED = "answered";
    public static String IGNORED = "ignored";
    public static String ANSWERED_BY_SOMEONE_ELSE = "answeredBySomeoneElse";
    public static String TIMEOUT = "timeout";


    public static final String OFFICE365 = "office365";

    public static final String GOOGLE_CALENDAR = "googleCalendar";
    public static final String O365_CALENDAR = "office365Calendar";
    public static final String O365_CONTACTS = "office365Contacts";
    public static final String VIEW_CALENDAR = "viewCalendar";
    public static final String JOIN_GTM = "joinGTM";
    public static final String JOIN_GOOGLE = "joinGoogle";
    public static final String JOIN_WEBEX = "joinWebex";
    public static final String JOIN_TEAMS = "joinTeams";
    public static final String JOIN_ZOOM = "joinZoom";

    public static final String GOOGLE_CONTACTS = "googleContacts";

    // Pickupgroup properties
    public static final String PICKUP_GROUP = "pickupGroup";
    /**
     * PICKUP_GROUP_NAME and PICKUP_GROUP_ID are the keys trackPickupGroup writes, while
     * PICKUP_GROUP, just above, is the key trackCall uses for a positive group id.
     */
    public static String PICKUP_GROUP_NAME = "pickupGroupName";
    public static String PICKUP_GROUP_ID = "pickupGroupId";

    // Emoji reaction properties
    public static String EMOJI = "emoji";
    public static final String POD = "pod";
    public static String REACTION_QUICK_REACT = "quickReact";
    public static String REACTION_PILE_ON = "pileOn";
    public static String REACTION_NEW_REACTION = "newReaction";
    public static String REACTION_PLUS_SIGN = "plusSign";

    /**
     * Same text as the action literal written by trackMeetingStarted.
     */
    public static final String LAUNCH_ATTEMPT_TOKEN_GENERATED = "launchAttemptTokenGenerated";

    // Network type
    public static String NETWORK_PROPERTY = "network";
    /**
     * WIFI and DATA are the only two values trackCall and trackExitMeeting write under
     * NETWORK_PROPERTY.
     */
    public static String WIFI = "wi-fi";
    public static String DATA = "data";

    // Supervision Properties
    public static String CAll_JOIN = "join";
    /**
     * Supervision mode and transition action names, written as from-mode followed by to-mode.
     */
    public static String CAll_JOIN_TO_WHISPER = "jointowhisper";
    public static String CAll_JOIN_TO_LISTEN = "jointolisten";
    public static String CAll_WHISPER = "whisper";
    public static String CAll_WHISPER_TO_JOIN = "whispertojoin";
    public static String CAll_WHISPER_TO_LISTEN = "whispertolisten";
    public static String CAll_LISTEN = "listen";
    public static String CAll_LISTEN_TO_JOIN = "listentojoin";
    public static String CAll_LISTEN_TO_WHISPER = "listentowhisper";

    /**
     * Key under which trackCallMonitoring writes the call nature it is given.
     */
    public static String CAll_NATURE = "callNature";
    public static String CAll_NONQUEUE = "nonQueue";
    public static String CAll_QUEUE = "queue";

    /**
     * Key for the single property trackQueueCountEvent sends.
     */
    public static String QUEUE_COUNT = "queueCount";

    public static final String CONFERENCE_CALL = "conferenceCall";
    public static String OPEN_CHAT = "openChat";
    public static String SIGN_AGENT_IN = "signAgentIn";
    public static String PAUSE_AGENT = "pauseAgent";
    public static String SIGN_AGENT_OUT = "signAgentOut";
    public static String RESUME_AGENT = "resumeAgent";
    public static final String SWITCH_TO_CARRIER = "switchToCarrier";
    public static final String VOIP_OVER_CARRIER_DATA = "voipOverCarrierData";
    public static String TRANSFER_AGENT = "transferAgent";
    public static String TRANSFER_QUEUE = "transferQueue";
    public static final String DELETE = "delete";
    public static final String DUPLICATE = "duplicate";
    public static final String UNFAVORITE = "unfavorite";
    public static final String URL = "url";
    public static String OPEN_MANAGE_QUEUES = "openManageQueues";
    public static String OPEN_QUEUE_DETAILS_FROM_MANAGE_QUEUES = "OpenQueueDetailsFromManageQueues";
    public static String ADD_AGENT_WATCHLIST = "AddAgentWatchList";
    public static String REMOVE_AGENT_WATCHLIST = "RemoveAgentWatchList";
    public static String OPEN_QUEUES_TAB = "OpenQueues";
    public static String OPEN_WATCHLIST_TAB="OpenWatchList";
    public static String OPEN_YOURAGENTS_TAB = "OpenYourAgents";

    public static String FROM_QUEUEDETAIL = "queueDetail";
    public static String FROM_YOURAGENTS = "yourAgents";
    public static String FROM_WATCHLIST = "watchList";
    public static String FROM_CALL = "call";
    public static final String AZ = "az";

    /**
     * Key under which trackPtt writes the participant count.
     */
    public static String PARTICIPANT_COUNT = "participantCount";
}
