package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.CApplicationEvent;
import com.valrivio.fuzemeeting.jni.application.IApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Application (see FuzeJni). There is one
 * application, so its state is kept under FuzeJni.APPLICATION whatever Java object calls. A
 * sign-in (signInWithWardenToken or signin) moves SignedOut to SigningIn at once and to SignedIn
 * on the main thread; signOut moves to SigningOut and then SignedOut. Each change sends
 * PropertiesChanged with the SignInState flag to the subscribed sinks. Nothing is sent to any
 * server, but for a meeting link naming a personal room, which processUrl resolves with the
 * meetings server, and a problem report (sendSupportRequest), sent to the back end. Meeting ids
 * are shown in groups of digits (fetchFormattedMeeting).
 */
@Implements(value = Application.class, isInAndroidSdk = false)
public class ShadowApplication {
    private static final long APP = FuzeJni.APPLICATION;

    /** The SIP address given to initializeSIPAudio, or null before it ran. */
    public static String getSipAudioAddress() {
        return FuzeJni.get(APP, "sipAudio", null);
    }

    /** The value given to setServerEnvironment (ServerEnvironments.swigValue()), or -1 before. */
    public static long getServerEnvironment() {
        return FuzeJni.get(APP, "serverEnvironment", -1L);
    }

    /** True once initializeApplication or initializeApplicationAfterSIPAudio ran. */
    public static boolean isApplicationInitialized() {
        return FuzeJni.get(APP, "initialized", false);
    }

    static IApplication.SignInStates signInState() {
        return IApplication.SignInStates.swigToEnum(FuzeJni.get(APP, "signInState", 0L));
    }

    private static void moveTo(IApplication.SignInStates state) {
        FuzeJni.put(APP, "signInState", state.swigValue());
        FuzeJni.propertiesChanged(APP, IApplication.Properties.SignInState.swigValue());
    }

    private static long startSignIn(IApplication.SignInTypes type) {
        FuzeJni.put(APP, "signInType", type.swigValue());
        moveTo(IApplication.SignInStates.SigningIn);
        FuzeJni.post(new Runnable() {
            @Override
            public void run() {
                if (signInState() == IApplication.SignInStates.SigningIn) {
                    moveTo(IApplication.SignInStates.SignedIn);
                }
            }
        });
        return 0;
    }

    @Implementation
    public long initializeApplication() {
        FuzeJni.put(APP, "initialized", true);
        return 0;
    }

    @Implementation
    public long initializeSIPAudio(String sipAddress) {
        FuzeJni.put(APP, "sipAudio", sipAddress == null ? "" : sipAddress);
        return 0;
    }

    @Implementation
    public long initializeApplicationAfterSIPAudio() {
        FuzeJni.put(APP, "initialized", true);
        return 0;
    }

    @Implementation
    public void setServerEnvironment(long environment) {
        FuzeJni.put(APP, "serverEnvironment", environment);
    }

    @Implementation
    public long signInWithWardenToken(String token, String idType) {
        if (token == null || token.isEmpty()) {
            return FuzeJni.ERROR;
        }
        FuzeJni.put(APP, "wardenToken", token);
        return startSignIn(IApplication.SignInTypes.SignInTypeWarden);
    }

    @Implementation
    public long signin() {
        if (getUsername().isEmpty()) {
            return FuzeJni.ERROR;
        }
        return startSignIn(IApplication.SignInTypes.SignInTypeFuze);
    }

    @Implementation
    public long signOut() {
        if (signInState() == IApplication.SignInStates.SignedOut) {
            return 0;
        }
        moveTo(IApplication.SignInStates.SigningOut);
        FuzeJni.post(new Runnable() {
            @Override
            public void run() {
                FuzeJni.put(APP, "wardenToken", "");
                FuzeJni.put(APP, "signInType", IApplication.SignInTypes.SignInTypeNone.swigValue());
                moveTo(IApplication.SignInStates.SignedOut);
            }
        });
        return 0;
    }

    @Implementation
    protected long getSignInState() {
        return signInState().swigValue();
    }

    @Implementation
    protected long getSignInType() {
        return FuzeJni.get(APP, "signInType", 0L);
    }

    @Implementation
    protected long getNetworkReachability() {
        return FuzeJni.get(APP, "networkReachability", IApplication.NetworkStatus.NetworkStatusAvailable.swigValue());
    }

    @Implementation
    public String getWardenToken() {
        return FuzeJni.get(APP, "wardenToken", "");
    }

    @Implementation
    public String getUsername() {
        return FuzeJni.get(APP, "username", "");
    }

    @Implementation
    public void setUsername(String value) {
        FuzeJni.put(APP, "username", value);
    }

    @Implementation
    public void setPassword(String value) {
        FuzeJni.put(APP, "password", value);
    }

    @Implementation
    public boolean hasPassword() {
        String password = FuzeJni.get(APP, "password", "");
        return !password.isEmpty();
    }

    @Implementation
    public boolean getSavePassword() {
        return FuzeJni.get(APP, "savePassword", false);
    }

    @Implementation
    public void setSavePassword(boolean value) {
        FuzeJni.put(APP, "savePassword", value);
    }

    @Implementation
    public String getDisplayName() {
        return FuzeJni.get(APP, "displayName", "");
    }

    @Implementation
    public void setDisplayName(String value) {
        FuzeJni.put(APP, "displayName", value);
    }

    @Implementation
    public long subscribeForEvents_(EventSink onEvent) {
        return FuzeJni.subscribe(APP, onEvent, null);
    }

    @Implementation
    public void unsubscribeForEvents(long subId) {
        FuzeJni.unsubscribe(subId);
    }

    // The managers and objects the application holds: one handle each.

    @Implementation
    protected long getMedusaManager() {
        return FuzeJni.child(APP, "medusaManager");
    }

    @Implementation
    protected long getConversationsManager() {
        return FuzeJni.child(APP, "conversationsManager");
    }

    @Implementation
    protected long getMeetingsManager() {
        return FuzeJni.child(APP, "meetingsManager");
    }

    @Implementation
    protected long getContentManager() {
        return FuzeJni.child(APP, "contentManager");
    }

    @Implementation
    protected long getContactsManager() {
        return FuzeJni.child(APP, "contactsManager");
    }

    @Implementation
    protected long getPreferences() {
        return FuzeJni.child(APP, "preferences");
    }

    @Implementation
    protected long getNotificationManager() {
        return FuzeJni.child(APP, "notificationManager");
    }

    @Implementation
    protected long getAnalyticsManager() {
        return FuzeJni.child(APP, "analyticsManager");
    }

    @Implementation
    protected long getAlertsManager() {
        return FuzeJni.child(APP, "alertsManager");
    }

    @Implementation
    protected long getPendingProtocolData() {
        return FuzeJni.child(APP, "pendingProtocolData");
    }

    /**
     * A problem report, with the arguments in the order ReportProblemFragment gives them: sent to the
     * back end (MeetingServers' worker) as form fields; 0 at once, as the library answers before sending.
     */
    @Implementation
    public long sendSupportRequest(String email, String category, String details, boolean includeEmail) {
        MeetingServers.send("POST", "/support/requests", java.util.Map.of("email", email, "category", category,
                "details", details, "includeEmail", String.valueOf(includeEmail)));
        return 0;
    }

    /**
     * Resolves a meeting link as the library does before joining it: its last path segment is the
     * meeting id, or the name of a personal room that the meetings server (MeetingServers) resolves
     * to its meeting. The id becomes the pending meeting, and the ProcessUrl action completes on the
     * main thread, with FuzeJni.ERROR when nothing resolves.
     */
    @Implementation
    public long processUrl(String urlString) {
        String segment = android.net.Uri.parse(urlString).getLastPathSegment();
        String last = segment == null ? "" : segment;
        boolean number = !last.isEmpty() && last.chars().allMatch(c -> c >= '0' && c <= '9');
        com.google.gson.JsonObject room = number || last.isEmpty() || !MeetingServers.reachable() ? null
                : MeetingServers.call("GET", "/meetings/v1/vanities/" + MeetingServers.encode(last), null);
        String meeting = number ? last : room != null ? MeetingServers.str(room.getAsJsonObject("data"), "meeting_id", "") : "";
        FuzeJni.post(() -> {
            FuzeJni.put(APP, "pendingMeetingId", meeting);
            FuzeJni.fire(APP, (int) CApplicationEvent.EventType.ActionCompletion.swigValue(), 0,
                    (int) IApplication.Action.ProcessUrl.swigValue(), meeting.isEmpty() ? FuzeJni.ERROR : 0);
        });
        return 0;
    }

    /**
     * A meeting joined by its id or room name (the second value, an instance or passcode, aside):
     * resolved as processUrl resolves a link's last segment, completing the same ProcessUrl action.
     */
    @Implementation
    public void internalJoinMeeting(String keyword, String preferredDisplayName) {
        processUrl(keyword == null ? "" : keyword);
    }

    @Implementation
    public String getPendingMeetingId() {
        return FuzeJni.get(APP, "pendingMeetingId", "");
    }

    // Strings the stand-in knows nothing of.

    /** A meeting id as the app shows it: its digits in groups of three ("880-123-456"); anything else as given. */
    @Implementation
    public String fetchFormattedMeeting(String meetingId) {
        String digits = meetingId == null ? "" : meetingId.replace("-", "");
        if (digits.isEmpty() || !digits.chars().allMatch(c -> c >= '0' && c <= '9')) {
            return meetingId == null ? "" : meetingId;
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i += 3) {
            formatted.append(i == 0 ? "" : "-").append(digits, i, Math.min(i + 3, digits.length()));
        }
        return formatted.toString();
    }

    @Implementation
    public String fetchDialIntoUrlStringForLoggedOut(String meetingId) {
        return "";
    }

    @Implementation
    public String fetchDialIntoUrlStringForLoggedIn(String meetingId) {
        return "";
    }

    @Implementation
    public String getUrlToOpenOnMeetingEnd() {
        return "";
    }


    @Implementation
    public String getPendingRejoinMeetingId() {
        return "";
    }

    @Implementation
    public String getAcknowledgementsUrl() {
        return "";
    }

    @Implementation
    public String getBoxUrl() {
        return "";
    }

    @Implementation
    public String getDropBoxUrl() {
        return "";
    }

    @Implementation
    public String getMyAccountUrl() {
        return "";
    }

    @Implementation
    public String getExternalMyAccountUrl() {
        return "";
    }

    @Implementation
    public String getPrivacyPolicyUrl() {
        return "";
    }

    @Implementation
    public String getTermsOfServiceUrl() {
        return "";
    }

    @Implementation
    public String getSpacesUrl() {
        return "";
    }

    @Implementation
    public String getSigninUrl() {
        return "";
    }

    @Implementation
    public String getForgotPasswordUrl() {
        return "";
    }

    @Implementation
    public String getDownloadsPath() {
        return "";
    }

    @Implementation
    public String getServer() {
        return "";
    }
}
