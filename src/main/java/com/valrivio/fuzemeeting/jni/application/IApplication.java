/*
 * Wraps a native application object for Java callers: each instance holds that object's address in
 * nativePointer and forwards every instance call to a matching static method on applicationJNI,
 * passing the address and the wrapper itself. Strings, error codes, managers and lists cross the
 * boundary as SWIGTYPE_p_ handles, unwrapped to raw pointers through their own getCPtr. Nested
 * enums translate between Java constants and the long values exchanged with native code, via
 * swigValue() outbound and swigToEnum() inbound. Lifetime follows swigCMemOwn: delete(), called
 * directly or from finalize(), frees the native object only when this wrapper owns it and then
 * zeroes the pointer, so later calls pass 0 to native code.
 */
package com.valrivio.fuzemeeting.jni.application;

/**
 * A thin shell over a native object with no Java-side state beyond the pointer and ownership flag
 * declared near the bottom, so every query goes to native code on each call and nothing is cached
 * here.
 */
public class IApplication {
    /**
     * isCreation becomes swigCMemOwn: pass true only when this wrapper should free the native
     * object in delete(); with false, delete() just forgets the pointer and leaves the object
     * alone.
     */
    protected IApplication(long pointer, boolean isCreation) {
        this.swigCMemOwn = isCreation;
        this.nativePointer = pointer;
    }

    /**
     * Unwraps a wrapper to its raw address for passing to applicationJNI; a null wrapper yields 0
     * instead of throwing, and so does a wrapper that was already deleted, since delete() zeroes
     * the field.
     */
    protected static long getCPtr(IApplication application) {
        if(application == null) {
            return 0;
        }
        return application.nativePointer;
    }

    /**
     * Static, so it needs no existing wrapper. The result is not an IApplication but a separate
     * handle type built from the long that IApplication_getInstance returns, with true as the
     * second constructor argument.
     */
    public static SWIGTYPE_p_CRefCountPtrT_fuzeapp__IApplication_t getInstance() {
        return new SWIGTYPE_p_CRefCountPtrT_fuzeapp__IApplication_t(applicationJNI.IApplication_getInstance(), true);
    }

    /**
     * Static logging entry that needs no instance: the level is reduced to its swigValue (Disable
     * 0 through Trace 6), so a null level throws NullPointerException before anything reaches
     * native code. line is a long and goes through unchanged with comment and file.
     */
    public static void log(IApplication.LogLevel level, String comment, long line, String file) {
        applicationJNI.IApplication_log(level.swigValue(), comment, line, file);
    }

    /**
     * Lets callers test a level before building a costly message; the level is sent as its number,
     * for example Warn as 3.
     */
    public static boolean shouldLogLevel(IApplication.LogLevel level) {
        return applicationJNI.IApplication_shouldLogLevel(level.swigValue());
    }

    /**
     * Like every instance method below, passes nativePointer together with this; handing this to
     * the native call keeps the wrapper reachable while the call runs, so finalize() cannot run
     * delete() underneath it.
     */
    public void cancelSignIn() {
        applicationJNI.IApplication_cancelSignIn(nativePointer, this);
    }

    /**
     * Methods returning SWIGTYPE_p_ErrorCode wrap the raw long from native code in a fresh handle
     * on each call, with true as the second argument; the Java side never inspects the code
     * itself.
     */
    public SWIGTYPE_p_ErrorCode checkCameraAccess() {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_checkCameraAccess(nativePointer, this), true);
    }

    public SWIGTYPE_p_ErrorCode checkForUpgrade() {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_checkForUpgrade(nativePointer, this), true);
    }

    public SWIGTYPE_p_ErrorCode checkMicAccess() {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_checkMicAccess(nativePointer, this), true);
    }

    /**
     * Only one ApplicationComponent constant can be passed, so the number sent is 0, 0x1, 0x2, 0x4
     * or 0xFFFFF; ApplicationComponentAll's 0xFFFFF has the three lower bits set along with every
     * other bit up to bit 19.
     */
    public SWIGTYPE_p_ErrorCode clearCachedData(IApplication.ApplicationComponent components) {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_clearCachedData(nativePointer, this, components.swigValue()), true);
    }

    public void clearConfiguration() {
        applicationJNI.IApplication_clearConfiguration(nativePointer, this);
    }

    /**
     * All five string handles are unwrapped with SWIGTYPE_p_CString.getCPtr and forwarded by
     * position in the declared order, so swapping two same-typed parameters here would swap them
     * in the native call too; the boolean result comes back unchanged.
     */
    public boolean connectMeetingWebAudio(SWIGTYPE_p_CString meetingPin, SWIGTYPE_p_CString pinFormattedMeetingId, SWIGTYPE_p_CString phoneNumber, SWIGTYPE_p_CString outDialingRegexString, SWIGTYPE_p_CString overridePinToUse) {
        return applicationJNI.IApplication_connectMeetingWebAudio(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingPin), SWIGTYPE_p_CString.getCPtr(pinFormattedMeetingId), SWIGTYPE_p_CString.getCPtr(phoneNumber), SWIGTYPE_p_CString.getCPtr(outDialingRegexString), SWIGTYPE_p_CString.getCPtr(overridePinToUse));
    }

    /**
     * Same forwarding as connectMeetingWebAudio plus one trailing mute flag, sent to a separate
     * native entry point rather than through the five-argument one.
     */
    public boolean connectMeetingWebAudioWithMute(SWIGTYPE_p_CString meetingPin, SWIGTYPE_p_CString pinFormattedMeetingId, SWIGTYPE_p_CString phoneNumber, SWIGTYPE_p_CString outDialingRegexString, SWIGTYPE_p_CString overridePinToUse, boolean mute) {
        return applicationJNI.IApplication_connectMeetingWebAudioWithMute(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingPin), SWIGTYPE_p_CString.getCPtr(pinFormattedMeetingId), SWIGTYPE_p_CString.getCPtr(phoneNumber), SWIGTYPE_p_CString.getCPtr(outDialingRegexString), SWIGTYPE_p_CString.getCPtr(overridePinToUse), mute);
    }

    public void continueSignin() {
        applicationJNI.IApplication_continueSignin(nativePointer, this);
    }

    /**
     * Repeat calls do nothing because of the outer check. The ownership flag is cleared before
     * delete_IApplication runs, and nativePointer is zeroed for owning and non-owning wrappers
     * alike. synchronized serialises an explicit call against the finalizer's call.
     */
    public synchronized void delete() {
      if (nativePointer != 0) {
        if (swigCMemOwn) {
          // Cleared first, so an owned object is released at most once even if another path
          // reaches this method.
          swigCMemOwn = false;
          applicationJNI.delete_IApplication(nativePointer);
        }
        // After this, getCPtr returns 0 and every instance method forwards 0 as the pointer.
        nativePointer = 0;
      }
    }

    public void disconnectMeetingWebAudio(SWIGTYPE_p_CString phoneNumber) {
        applicationJNI.IApplication_disconnectMeetingWebAudio(nativePointer, this, SWIGTYPE_p_CString.getCPtr(phoneNumber));
    }

    /**
     * String-returning methods share one pattern: the native result arrives as a long and is
     * wrapped in a new SWIGTYPE_p_CString per call, so two calls give two distinct handle objects.
     */
    public SWIGTYPE_p_CString fetchFormattedMeeting(SWIGTYPE_p_CString rawMeetingId) {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_fetchFormattedMeeting(nativePointer, this, SWIGTYPE_p_CString.getCPtr(rawMeetingId)), true);
    }

    /**
     * message is sent as its swigValue, 0 to 18 for LocalizedString; inserting a constant ahead of
     * an existing one in that enum would change the number sent for every constant after it.
     */
    public SWIGTYPE_p_CString fetchLocalizedString(IApplication.LocalizedString message) {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_fetchLocalizedString(nativePointer, this, message.swigValue()), true);
    }

    /**
     * uiTag reaches native code only through its own handle's getCPtr; this class never builds a
     * UITag itself.
     */
    public SWIGTYPE_p_CString fetchUITagString(SWIGTYPE_p_fuzeapp__UITag uiTag) {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_fetchUITagString(nativePointer, this, SWIGTYPE_p_fuzeapp__UITag.getCPtr(uiTag)), true);
    }

    /**
     * Calls delete() when the collector reclaims the wrapper, so an owned native object is
     * released even if no one called delete(); the JVM makes no promise about when, or whether,
     * finalizers run, so calling delete() directly is the dependable path.
     */
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Manager and profile accessors return nothing and pass only the pointer of the caller's
     * handle, so the caller creates that handle first and reads the outcome from it after the
     * call.
     */
    public void getAccountProfile(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t accountProfile) {
        applicationJNI.IApplication_getAccountProfile(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t.getCPtr(accountProfile));
    }

    public SWIGTYPE_p_CString getAcknowledgementsUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getAcknowledgementsUrl(nativePointer, this), true);
    }

    public void getAlertsManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAlertsManager_t alertsManager) {
        applicationJNI.IApplication_getAlertsManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAlertsManager_t.getCPtr(alertsManager));
    }

    public void getAnalyticsManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAnalyticsManager_t analyticsManager) {
        applicationJNI.IApplication_getAnalyticsManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAnalyticsManager_t.getCPtr(analyticsManager));
    }

    /**
     * Enum-returning getters map the native long back through swigToEnum, which throws
     * IllegalArgumentException when native code returns a number matching no constant, for example
     * 3 for ApplicationExitType.
     */
    public IApplication.ApplicationExitType getApplicationExit() {
        return IApplication.ApplicationExitType.swigToEnum(applicationJNI.IApplication_getApplicationExit(nativePointer, this));
    }

    /**
     * Boolean getters return the native value directly with no conversion or caching, so each call
     * reflects the current native state.
     */
    public boolean getAutoStartEnabled() {
        return applicationJNI.IApplication_getAutoStartEnabled(nativePointer, this);
    }

    public boolean getAutomationMode() {
        return applicationJNI.IApplication_getAutomationMode(nativePointer, this);
    }

    public SWIGTYPE_p_CString getBoxUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getBoxUrl(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getCloudFileBrowserUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getCloudFileBrowserUrl(nativePointer, this), true);
    }

    public void getContactsManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactsManager_t contactsManager) {
        applicationJNI.IApplication_getContactsManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactsManager_t.getCPtr(contactsManager));
    }

    public void getContentManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentManager_t contentManager) {
        applicationJNI.IApplication_getContentManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentManager_t.getCPtr(contentManager));
    }

    public void getConversationsManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationsManager_t conversationsManager) {
        applicationJNI.IApplication_getConversationsManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationsManager_t.getCPtr(conversationsManager));
    }

    public SWIGTYPE_p_CString getCrashReportsPath() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getCrashReportsPath(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getDisplayName() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getDisplayName(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getDownloadToken() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getDownloadToken(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getDownloadsPath() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getDownloadsPath(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getDropBoxUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getDropBoxUrl(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getExternalIP() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getExternalIP(nativePointer, this), true);
    }

    public void getExternalScreenSharingConnector(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IExternalScreenSharingConnector_t screenSharingConnector) {
        applicationJNI.IApplication_getExternalScreenSharingConnector(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IExternalScreenSharingConnector_t.getCPtr(screenSharingConnector));
    }

    /**
     * Returns a string handle, whereas the similarly named getUseFloppySo further down returns a
     * plain boolean.
     */
    public SWIGTYPE_p_CString getFloppySoLevel() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getFloppySoLevel(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getForgotPasswordUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getForgotPasswordUrl(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getLogsPath() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getLogsPath(nativePointer, this), true);
    }

    public void getMedusaManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMedusaManager_t medusaManager) {
        applicationJNI.IApplication_getMedusaManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMedusaManager_t.getCPtr(medusaManager));
    }

    /**
     * Vector out-parameter: the caller passes a list handle and the method returns nothing, so
     * results can only be observed through that handle.
     */
    public void getMeetingSurveyCommands(SWIGTYPE_p_std__vectorT_CString_t javaScriptCommandList) {
        applicationJNI.IApplication_getMeetingSurveyCommands(nativePointer, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(javaScriptCommandList));
    }

    public void getMeetingsManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeetingsManager_t meetingsManager) {
        applicationJNI.IApplication_getMeetingsManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeetingsManager_t.getCPtr(meetingsManager));
    }

    /**
     * NetworkStatus has two constants, 0 and 1; any other native value falls through swigToEnum's
     * scan and throws.
     */
    public IApplication.NetworkStatus getNetworkReachability() {
        return IApplication.NetworkStatus.swigToEnum(applicationJNI.IApplication_getNetworkReachability(nativePointer, this));
    }

    /**
     * Each call asks native code again; nothing here remembers or compares earlier ids.
     */
    public SWIGTYPE_p_CString getNextFZTransactionId() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getNextFZTransactionId(nativePointer, this), true);
    }

    public void getNotificationManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__INotificationManager_t notificationManager) {
        applicationJNI.IApplication_getNotificationManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__INotificationManager_t.getCPtr(notificationManager));
    }

    public SWIGTYPE_p_CString getOnlineHelpUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getOnlineHelpUrl(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getPendingMeetingId() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getPendingMeetingId(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getPendingPhoneNumber() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getPendingPhoneNumber(nativePointer, this), true);
    }

    /**
     * The handle is filled in place; setPendingProtocolData takes the same handle type, so a
     * holder obtained here can be handed back there unchanged.
     */
    public void getPendingProtocolData(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IProtocolData_t protocolData) {
        applicationJNI.IApplication_getPendingProtocolData(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IProtocolData_t.getCPtr(protocolData));
    }

    public void getPreferences(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IPreferences_t preferences) {
        applicationJNI.IApplication_getPreferences(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IPreferences_t.getCPtr(preferences));
    }

    public SWIGTYPE_p_CString getPrivacyPolicyUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getPrivacyPolicyUrl(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getProxy() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getProxy(nativePointer, this), true);
    }

    /**
     * Returns the stored proxy password as a handle; hasProxyPassword answers only whether one is
     * present.
     */
    public SWIGTYPE_p_CString getProxyPassword() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getProxyPassword(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getProxyUsername() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getProxyUsername(nativePointer, this), true);
    }

    public boolean getRecordingMode() {
        return applicationJNI.IApplication_getRecordingMode(nativePointer, this);
    }

    public SWIGTYPE_p_CString getRejoinMeetingId() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getRejoinMeetingId(nativePointer, this), true);
    }

    public boolean getResetCacheOnShutdown() {
        return applicationJNI.IApplication_getResetCacheOnShutdown(nativePointer, this);
    }

    public void getRoomSystemsManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IRoomSystemsManager_t roomSystemsManager) {
        applicationJNI.IApplication_getRoomSystemsManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IRoomSystemsManager_t.getCPtr(roomSystemsManager));
    }

    public boolean getSavePassword() {
        return applicationJNI.IApplication_getSavePassword(nativePointer, this);
    }

    /**
     * RenderRate values are 0 High, 1 Medium and 2 Low, each found by swigToEnum's indexed
     * shortcut.
     */
    public IApplication.RenderRate getSceneManagerRenderRate() {
        return IApplication.RenderRate.swigToEnum(applicationJNI.IApplication_getSceneManagerRenderRate(nativePointer, this));
    }

    public SWIGTYPE_p_CString getServer() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getServer(nativePointer, this), true);
    }

    /**
     * The native state number maps to SignInStates in declaration order: 0 SignedOut, 1 SigningIn,
     * 2 SigningOut, 3 SignedIn, 4 SignedInReconnecting; this is the only method in the class that
     * converts to that enum.
     */
    public IApplication.SignInStates getSignInState() {
        return IApplication.SignInStates.swigToEnum(applicationJNI.IApplication_getSignInState(nativePointer, this));
    }

    /**
     * SignInTypes runs from 0 SignInTypeNone to 4 SignInTypeJoinMeetingAnonymously, and like the
     * other implicitly numbered enums its numbers depend on constant order.
     */
    public IApplication.SignInTypes getSignInType() {
        return IApplication.SignInTypes.swigToEnum(applicationJNI.IApplication_getSignInType(nativePointer, this));
    }

    public SWIGTYPE_p_CString getSigninUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getSigninUrl(nativePointer, this), true);
    }

    public boolean getSkipGreenRoom() {
        return applicationJNI.IApplication_getSkipGreenRoom(nativePointer, this);
    }

    /**
     * Same out-parameter pattern as getMeetingSurveyCommands, filling the supplied list handle.
     */
    public void getSpacesCommands(SWIGTYPE_p_std__vectorT_CString_t spacesCommandList) {
        applicationJNI.IApplication_getSpacesCommands(nativePointer, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(spacesCommandList));
    }

    public void getSpacesOverlayUrls(SWIGTYPE_p_std__vectorT_CString_t spacesOverlayUrlList) {
        applicationJNI.IApplication_getSpacesOverlayUrls(nativePointer, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(spacesOverlayUrlList));
    }

    public SWIGTYPE_p_CString getSpacesUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getSpacesUrl(nativePointer, this), true);
    }

    public void getSpringboardManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__ISpringboardManager_t springboardManager) {
        applicationJNI.IApplication_getSpringboardManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__ISpringboardManager_t.getCPtr(springboardManager));
    }

    public boolean getSubmitFeedback() {
        return applicationJNI.IApplication_getSubmitFeedback(nativePointer, this);
    }

    public SWIGTYPE_p_CString getTenantKey() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getTenantKey(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getTermsOfServiceUrl() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getTermsOfServiceUrl(nativePointer, this), true);
    }

    public void getTooltipsManager(SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITooltipsManager_t tooltipsManager) {
        applicationJNI.IApplication_getTooltipsManager(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITooltipsManager_t.getCPtr(tooltipsManager));
    }

    public void getTraceState(SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITraceState_t traceState) {
        applicationJNI.IApplication_getTraceState(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITraceState_t.getCPtr(traceState));
    }

    public SWIGTYPE_p_CString getTranscodeHost() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getTranscodeHost(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getUpdatesPath() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getUpdatesPath(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getUrlToOpenOnMeetingEnd() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getUrlToOpenOnMeetingEnd(nativePointer, this), true);
    }

    public boolean getUseFloppySo() {
        return applicationJNI.IApplication_getUseFloppySo(nativePointer, this);
    }

    /**
     * UserInterfaces values are single bits, but swigToEnum accepts only exact constant values, so
     * a native result combining two bits, such as 0x3, throws IllegalArgumentException here.
     */
    public IApplication.UserInterfaces getUserInterface() {
        return IApplication.UserInterfaces.swigToEnum(applicationJNI.IApplication_getUserInterface(nativePointer, this));
    }

    public SWIGTYPE_p_CString getUsername() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getUsername(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getVersion() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getVersion(nativePointer, this), true);
    }

    public SWIGTYPE_p_CString getWardenToken() {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_getWardenToken(nativePointer, this), true);
    }

    public boolean getWriteFullDumps() {
        return applicationJNI.IApplication_getWriteFullDumps(nativePointer, this);
    }

    /**
     * Both strings go through by handle pointer, class name first; the ErrorCode is wrapped as in
     * the other error-returning methods.
     */
    public SWIGTYPE_p_ErrorCode handleWebViewCommand(SWIGTYPE_p_CString commandClassName, SWIGTYPE_p_CString commandId) {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_handleWebViewCommand(nativePointer, this, SWIGTYPE_p_CString.getCPtr(commandClassName), SWIGTYPE_p_CString.getCPtr(commandId)), true);
    }

    /**
     * Answers whether a password is stored without producing it; this class has setPassword but no
     * method that returns the password.
     */
    public boolean hasPassword() {
        return applicationJNI.IApplication_hasPassword(nativePointer, this);
    }

    public boolean hasProxyPassword() {
        return applicationJNI.IApplication_hasProxyPassword(nativePointer, this);
    }

    /**
     * Forwarded in exactly this interleaved order, meetingId, withAudio, pin, withVideo; the two
     * booleans are not adjacent, yet a swap between them would still compile.
     */
    public void internalJoinMeeting(SWIGTYPE_p_CString meetingId, boolean withAudio, SWIGTYPE_p_CString pin, boolean withVideo) {
        applicationJNI.IApplication_internalJoinMeeting(nativePointer, this, SWIGTYPE_p_CString.getCPtr(meetingId), withAudio, SWIGTYPE_p_CString.getCPtr(pin), withVideo);
    }

    /**
     * Returns the boolean and also passes the supplied errorCode handle's pointer to native code.
     * action goes out as its swigValue, 0 for ActionNone up to 16 for ActionMax.
     */
    public boolean isActionAvailable(IApplication.Action action, SWIGTYPE_p_ErrorCode errorCode) {
        return applicationJNI.IApplication_isActionAvailable(nativePointer, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
    }

    public boolean isAnonymous() {
        return applicationJNI.IApplication_isAnonymous(nativePointer, this);
    }

    public boolean isAuthenticating() {
        return applicationJNI.IApplication_isAuthenticating(nativePointer, this);
    }

    public boolean isAvailable() {
        return applicationJNI.IApplication_isAvailable(nativePointer, this);
    }

    public boolean isDisconnecting() {
        return applicationJNI.IApplication_isDisconnecting(nativePointer, this);
    }

    public boolean isReconnecting() {
        return applicationJNI.IApplication_isReconnecting(nativePointer, this);
    }

    /**
     * Validation happens entirely in native code on each call; nothing is checked on the Java
     * side.
     */
    public boolean isValidEmailAddress(SWIGTYPE_p_CString emailAddress) {
        return applicationJNI.IApplication_isValidEmailAddress(nativePointer, this, SWIGTYPE_p_CString.getCPtr(emailAddress));
    }

    public boolean isValidPhoneNumber(SWIGTYPE_p_CString phoneNumber) {
        return applicationJNI.IApplication_isValidPhoneNumber(nativePointer, this, SWIGTYPE_p_CString.getCPtr(phoneNumber));
    }

    public boolean isWardenSignIn() {
        return applicationJNI.IApplication_isWardenSignIn(nativePointer, this);
    }

    public void onWebAudioConnected() {
        applicationJNI.IApplication_onWebAudioConnected(nativePointer, this);
    }

    /**
     * url goes through as a handle pointer, and the outcome comes back as a new ErrorCode handle.
     */
    public SWIGTYPE_p_ErrorCode processUrl(SWIGTYPE_p_CString url) {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_processUrl(nativePointer, this, SWIGTYPE_p_CString.getCPtr(url)), true);
    }

    /**
     * Stores a string under a LocalizedString number; fetchLocalizedString takes the same enum, so
     * both sides agree only as long as the enum's numbering does.
     */
    public void pushLocalizedString(SWIGTYPE_p_CString string, IApplication.LocalizedString message) {
        applicationJNI.IApplication_pushLocalizedString(nativePointer, this, SWIGTYPE_p_CString.getCPtr(string), message.swigValue());
    }

    /**
     * Ten path handles forwarded by position; Java evaluates the getCPtr calls left to right, and
     * their order must line up with the native parameter order, since every one shares a type.
     */
    public void pushSounds(SWIGTYPE_p_CString joinMeetingPath, SWIGTYPE_p_CString leaveMeetingPath, SWIGTYPE_p_CString mutePath, SWIGTYPE_p_CString unmutePath, SWIGTYPE_p_CString raiseHandPath, SWIGTYPE_p_CString lowerHandPath, SWIGTYPE_p_CString chatPath, SWIGTYPE_p_CString messagePath, SWIGTYPE_p_CString ringPath, SWIGTYPE_p_CString buzzPath) {
        applicationJNI.IApplication_pushSounds(nativePointer, this, SWIGTYPE_p_CString.getCPtr(joinMeetingPath), SWIGTYPE_p_CString.getCPtr(leaveMeetingPath), SWIGTYPE_p_CString.getCPtr(mutePath), SWIGTYPE_p_CString.getCPtr(unmutePath), SWIGTYPE_p_CString.getCPtr(raiseHandPath), SWIGTYPE_p_CString.getCPtr(lowerHandPath), SWIGTYPE_p_CString.getCPtr(chatPath), SWIGTYPE_p_CString.getCPtr(messagePath), SWIGTYPE_p_CString.getCPtr(ringPath), SWIGTYPE_p_CString.getCPtr(buzzPath));
    }

    /**
     * Unlike connectMeetingWebAudio, takes no meeting details, only the mute flag.
     */
    public boolean reconnectMeetingWebAudio(boolean mute) {
        return applicationJNI.IApplication_reconnectMeetingWebAudio(nativePointer, this, mute);
    }

    public SWIGTYPE_p_CString sanitizeStringForLogging(SWIGTYPE_p_CString string) {
        return new SWIGTYPE_p_CString(applicationJNI.IApplication_sanitizeStringForLogging(nativePointer, this, SWIGTYPE_p_CString.getCPtr(string)), true);
    }

    /**
     * Forwarded as string, string, flag, string, flag; includeUserDump and includeDebugLog are
     * both boolean, so mixing them up compiles silently.
     */
    public SWIGTYPE_p_ErrorCode sendCrashReport(SWIGTYPE_p_CString comments, SWIGTYPE_p_CString email, boolean includeUserDump, SWIGTYPE_p_CString version, boolean includeDebugLog) {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_sendCrashReport(nativePointer, this, SWIGTYPE_p_CString.getCPtr(comments), SWIGTYPE_p_CString.getCPtr(email), includeUserDump, SWIGTYPE_p_CString.getCPtr(version), includeDebugLog), true);
    }

    /**
     * Three string handles then includeDebugLog; comments, email and subject share a type, so the
     * compiler cannot catch a swapped pair.
     */
    public SWIGTYPE_p_ErrorCode sendSupportRequest(SWIGTYPE_p_CString comments, SWIGTYPE_p_CString email, SWIGTYPE_p_CString subject, boolean includeDebugLog) {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_sendSupportRequest(nativePointer, this, SWIGTYPE_p_CString.getCPtr(comments), SWIGTYPE_p_CString.getCPtr(email), SWIGTYPE_p_CString.getCPtr(subject), includeDebugLog), true);
    }

    public SWIGTYPE_p_ErrorCode serviceRegistration() {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_serviceRegistration(nativePointer, this), true);
    }

    /**
     * Setters forward the value and return no status, so a caller learns the outcome only by
     * reading the matching getter, here getAutoStartEnabled.
     */
    public void setAutoStartEnabled(boolean enabled) {
        applicationJNI.IApplication_setAutoStartEnabled(nativePointer, this, enabled);
    }

    public void setCitadelOptions(SWIGTYPE_p_CString options) {
        applicationJNI.IApplication_setCitadelOptions(nativePointer, this, SWIGTYPE_p_CString.getCPtr(options));
    }

    public void setDisplayName(SWIGTYPE_p_CString displayName) {
        applicationJNI.IApplication_setDisplayName(nativePointer, this, SWIGTYPE_p_CString.getCPtr(displayName));
    }

    public void setDownloadToken(SWIGTYPE_p_CString downloadToken) {
        applicationJNI.IApplication_setDownloadToken(nativePointer, this, SWIGTYPE_p_CString.getCPtr(downloadToken));
    }

    public void setPassword(SWIGTYPE_p_CString password) {
        applicationJNI.IApplication_setPassword(nativePointer, this, SWIGTYPE_p_CString.getCPtr(password));
    }

    public void setPendingProtocolData(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IProtocolData_t protocolData) {
        applicationJNI.IApplication_setPendingProtocolData(nativePointer, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IProtocolData_t.getCPtr(protocolData));
    }

    public void setProxyPassword(SWIGTYPE_p_CString password) {
        applicationJNI.IApplication_setProxyPassword(nativePointer, this, SWIGTYPE_p_CString.getCPtr(password));
    }

    public void setProxyUsername(SWIGTYPE_p_CString username) {
        applicationJNI.IApplication_setProxyUsername(nativePointer, this, SWIGTYPE_p_CString.getCPtr(username));
    }

    public void setResetCacheOnShutdown(boolean enabled) {
        applicationJNI.IApplication_setResetCacheOnShutdown(nativePointer, this, enabled);
    }

    public void setSavePassword(boolean enabled) {
        applicationJNI.IApplication_setSavePassword(nativePointer, this, enabled);
    }

    /**
     * The enum goes out as 0 Live, 1 Stage or 2 Dev; setServerEnvironmentWithEnvName below takes a
     * name string instead of a number.
     */
    public void setServerEnvironment(IApplication.ServerEnvironments environment) {
        applicationJNI.IApplication_setServerEnvironment(nativePointer, this, environment.swigValue());
    }

    public void setServerEnvironmentWithEnvName(SWIGTYPE_p_CString environment) {
        applicationJNI.IApplication_setServerEnvironmentWithEnvName(nativePointer, this, SWIGTYPE_p_CString.getCPtr(environment));
    }

    public void setTenantKey(SWIGTYPE_p_CString tenantKey) {
        applicationJNI.IApplication_setTenantKey(nativePointer, this, SWIGTYPE_p_CString.getCPtr(tenantKey));
    }

    public void setUsername(SWIGTYPE_p_CString username) {
        applicationJNI.IApplication_setUsername(nativePointer, this, SWIGTYPE_p_CString.getCPtr(username));
    }

    public void setWardenToken(SWIGTYPE_p_CString wardenToken) {
        applicationJNI.IApplication_setWardenToken(nativePointer, this, SWIGTYPE_p_CString.getCPtr(wardenToken));
    }

    public void setWriteFullDumps(boolean enabled) {
        applicationJNI.IApplication_setWriteFullDumps(nativePointer, this, enabled);
    }

    /**
     * Each sign-in variant returns an ErrorCode handle; getSignInState reads the resulting state
     * separately.
     */
    public SWIGTYPE_p_ErrorCode signIn() {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_signIn(nativePointer, this), true);
    }

    public SWIGTYPE_p_ErrorCode signInWithUserAuthentication() {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_signInWithUserAuthentication(nativePointer, this), true);
    }

    /**
     * username and wardenToken share a handle type and are forwarded in this order, so a swapped
     * pair still compiles.
     */
    public SWIGTYPE_p_ErrorCode signInWithWardenToken(SWIGTYPE_p_CString username, SWIGTYPE_p_CString wardenToken) {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_signInWithWardenToken(nativePointer, this, SWIGTYPE_p_CString.getCPtr(username), SWIGTYPE_p_CString.getCPtr(wardenToken)), true);
    }

    public SWIGTYPE_p_ErrorCode signOut() {
        return new SWIGTYPE_p_ErrorCode(applicationJNI.IApplication_signOut(nativePointer, this), true);
    }

    public void simulateNativeCrash() {
        applicationJNI.IApplication_simulateNativeCrash(nativePointer, this);
    }

    /**
     * api, web and media are three same-typed handles forwarded in that order.
     */
    public void specifyMeetingsBaseUrls(SWIGTYPE_p_CString api, SWIGTYPE_p_CString web, SWIGTYPE_p_CString media) {
        applicationJNI.IApplication_specifyMeetingsBaseUrls(nativePointer, this, SWIGTYPE_p_CString.getCPtr(api), SWIGTYPE_p_CString.getCPtr(web), SWIGTYPE_p_CString.getCPtr(media));
    }

    /**
     * Address of the native object, or 0 once delete() has run; transient, so Java serialisation
     * leaves it out and a deserialised copy holds 0.
     */
    private transient long nativePointer;
    /**
     * True only while this wrapper must free the native object; protected so subclasses can read
     * or change it, and cleared by delete() before the free.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Constants carry explicit values, so the numbers sent to native code do not depend on
     * declaration order.
     */
    public enum ApplicationComponent {
        ApplicationComponentNone(0),
        ApplicationComponentLogs(0x001),
        ApplicationComponentAvatars(0x002),
        ApplicationComponentDownloads(0x004),
        /**
         * 0xFFFFF is 1048575, far beyond the five-entry array, so swigToEnum skips the indexed
         * shortcut and finds it by the scan.
         */
        ApplicationComponentAll(0xFFFFF);

        /**
         * The number exchanged with native code; callers send this, not ordinal().
         */
        public final long swigValue() {
            return swigValue;
        }

        /**
         * Indexed shortcut, then linear scan: for 2, index 2 holds ApplicationComponentAvatars
         * with value 2 and returns at once; for 4, index 4 holds ApplicationComponentAll, so the
         * loop finds ApplicationComponentDownloads; for 3, nothing matches and
         * IllegalArgumentException is thrown.
         */
        public static IApplication.ApplicationComponent swigToEnum(long swigValue) {
            IApplication.ApplicationComponent[] swigValues = IApplication.ApplicationComponent.class.getEnumConstants();
            // The range checks run before the cast, so a long such as 0x100000000 is never
            // truncated into an int index.
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.ApplicationComponent swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + ApplicationComponent.class + " with value " + swigValue);
        }

        /**
         * Stores the given value and sets the shared counter to one past it, so a later constant
         * without a value would continue from there.
         */
        private ApplicationComponent(long swigValue) {
            this.swigValue = swigValue;
            SwigNext.nextSwigValue = swigValue+1;
        }

        private final long swigValue;

        /**
         * Enum constructors may not read the enum's own non-constant static fields, so the counter
         * lives in this nested holder class, which is initialised on first use.
         */
        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * Numbered by declaration order: Disable 0, Fatal 1, Error 2, Warn 3, Info 4, Debug 5, Trace
     * 6; reordering constants changes what native code receives.
     */
    public enum LogLevel {
        Disable,
        Fatal,
        Error,
        Warn,
        Info,
        Debug,
        Trace;

        public final long swigValue() {
            return swigValue;
        }

        /**
         * Since each value equals its position, the indexed branch hits for 0 to 6; any other
         * input falls through the scan and throws.
         */
        public static IApplication.LogLevel swigToEnum(long swigValue) {
            IApplication.LogLevel[] swigValues = IApplication.LogLevel.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.LogLevel swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + LogLevel.class + " with value " + swigValue);
        }

        /**
         * Takes the counter's current value, then increments it; constants are built in
         * declaration order, which gives the sequence 0, 1, 2 and onward.
         */
        private LogLevel() {
            this.swigValue = SwigNext.nextSwigValue++;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * Returned by getSignInType; numbered 0 to 4 in declaration order.
     */
    public enum SignInTypes {
        SignInTypeNone,
        SignInTypeFuze,
        SignInTypeCorporate,
        SignInTypeWarden,
        SignInTypeJoinMeetingAnonymously;

        public final long swigValue() {
            return swigValue;
        }

        public static IApplication.SignInTypes swigToEnum(long swigValue) {
            IApplication.SignInTypes[] swigValues = IApplication.SignInTypes.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.SignInTypes swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + SignInTypes.class + " with value " + swigValue);
        }

        private SignInTypes() {
            this.swigValue = SwigNext.nextSwigValue++;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * Input to setServerEnvironment, sent as 0, 1 or 2.
     */
    public enum ServerEnvironments {
        ServerEnvironmentLive,
        ServerEnvironmentStage,
        ServerEnvironmentDev;

        public final long swigValue() {
            return swigValue;
        }

        public static IApplication.ServerEnvironments swigToEnum(long swigValue) {
            IApplication.ServerEnvironments[] swigValues = IApplication.ServerEnvironments.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.ServerEnvironments swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + ServerEnvironments.class + " with value " + swigValue);
        }

        private ServerEnvironments() {
            this.swigValue = SwigNext.nextSwigValue++;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    public enum SignInStates {
        SignedOut,
        SigningIn,
        SigningOut,
        SignedIn,
        SignedInReconnecting;

        public final long swigValue() {
            return swigValue;
        }

        public static IApplication.SignInStates swigToEnum(long swigValue) {
            IApplication.SignInStates[] swigValues = IApplication.SignInStates.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.SignInStates swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + SignInStates.class + " with value " + swigValue);
        }

        private SignInStates() {
            this.swigValue = SwigNext.nextSwigValue++;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * Each non-None value is a single bit, some above bit 31, which is why values are held as
     * long. Bits 0x2, 0x80 to 0x200 and 0x10000000 to 0x80000000 have no constant.
     */
    public enum Properties {
        None(0x0),
        SignInState(0x1),
        PendingMeetingId(0x4),
        NetworkReachability(0x8),
        Username(0x10),
        Password(0x20),
        ServerEnvironment(0x40),
        DisplayName(0x400),
        Server(0x800),
        ForgotPasswordUrl(0x1000),
        SavePassword(0x2000),
        BoxUrl(0x4000),
        DropBoxUrl(0x8000),
        Proxy(0x10000),
        ProxyUsername(0x20000),
        ProxyPassword(0x40000),
        WriteFullDumps(0x80000),
        DownloadToken(0x100000),
        SignInType(0x200000),
        LogsPath(0x400000),
        CrashReportsPath(0x800000),
        SpacesUrl(0x1000000),
        UserInterface(0x2000000),
        CheckForUpdates(0x4000000),
        SubmitFeedback(0x8000000),
        /**
         * First value above 32 bits; without the L suffix this literal would not compile, being
         * too large for an int.
         */
        SpacesInitialized(0x100000000L),
        SigninUrl(0x200000000L),
        AcknowledgementsUrl(0x400000000L),
        ResetCacheOnShutdown(0x800000000L),
        ApplicationExit(0x1000000000L),
        AppSoundsEnabled(0x2000000000L),
        TranscodeHost(0x4000000000L),
        AutoStartEnabled(0x8000000000L),
        TenantKey(0x10000000000L),
        CloudFileBrowserUrl(0x20000000000L),
        UpdatesPath(0x40000000000L),
        FloppySoLevel(0x80000000000L),
        WardenToken(0x100000000000L),
        ConnectionState(0x200000000000L),
        PendingRejoinMeeting(0x400000000000L);

        public final long swigValue() {
            return swigValue;
        }

        /**
         * Only None (0) and SignInState (1) sit at the index equal to their value; for Username,
         * 0x10 is 16, index 16 holds WriteFullDumps, so the loop over all 40 constants finds it.
         */
        public static IApplication.Properties swigToEnum(long swigValue) {
            IApplication.Properties[] swigValues = IApplication.Properties.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.Properties swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
        }

        private Properties(long swigValue) {
            this.swigValue = swigValue;
            SwigNext.nextSwigValue = swigValue+1;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * ActionNone is fixed at 0 and the rest count on from 1 through the shared counter, ending
     * with ActionMax at 16, so every value here equals its position.
     */
    public enum Action {
        ActionNone(0),
        SignIn,
        SignOut,
        SendSupportRequest,
        ServiceRegistration,
        CheckForUpgrade,
        InstallUpgrade,
        PushSounds,
        FetchLocalizedString,
        PushLocalizedString,
        ProcessUrl,
        SignInWithUserAuthentication,
        SignInWithWardenToken,
        PushTokenRegistration,
        UpdateFeatureFlags,
        ClearCachedData,
        ActionMax;

        public final long swigValue() {
            return swigValue;
        }

        public static IApplication.Action swigToEnum(long swigValue) {
            IApplication.Action[] swigValues = IApplication.Action.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.Action swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
        }

        /**
         * Used by every constant after ActionNone, continuing from the counter that ActionNone's
         * constructor left at 1.
         */
        private Action() {
            this.swigValue = SwigNext.nextSwigValue++;
        }

        /**
         * Used only by ActionNone; setting the counter to 1 is what gives SignIn the value 1.
         */
        private Action(long swigValue) {
            this.swigValue = swigValue;
            SwigNext.nextSwigValue = swigValue+1;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * Returned by getSceneManagerRenderRate; numbered 0 to 2 in declaration order.
     */
    public enum RenderRate {
        RenderRateHigh,
        RenderRateMedium,
        RenderRateLow;

        public final long swigValue() {
            return swigValue;
        }

        public static IApplication.RenderRate swigToEnum(long swigValue) {
            IApplication.RenderRate[] swigValues = IApplication.RenderRate.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.RenderRate swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + RenderRate.class + " with value " + swigValue);
        }

        private RenderRate() {
            this.swigValue = SwigNext.nextSwigValue++;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * None is 0 and the rest are single bits from 0x1 to 0x20; only None, Recordings and Content
     * sit at the index matching their value, so the others are found by swigToEnum's scan.
     */
    public enum UserInterfaces {
        UserInterfaceNone(0),
        UserInterfaceRecordings(0x1),
        UserInterfaceContent(0x2),
        UserInterfaceSettings(0x4),
        UserInterfaceMeetings(0x8),
        UserInterfaceInMeeting(0x10),
        UserInterfaceOutOfMeeting(0x20);

        public final long swigValue() {
            return swigValue;
        }

        public static IApplication.UserInterfaces swigToEnum(long swigValue) {
            IApplication.UserInterfaces[] swigValues = IApplication.UserInterfaces.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.UserInterfaces swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + UserInterfaces.class + " with value " + swigValue);
        }

        private UserInterfaces(long swigValue) {
            this.swigValue = swigValue;
            SwigNext.nextSwigValue = swigValue+1;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * 0 None, 1 Exit, 2 ExitAndRestart; read by getApplicationExit.
     */
    public enum ApplicationExitType {
        ApplicationExitTypeNone,
        ApplicationExitTypeExit,
        ApplicationExitTypeExitAndRestart;

        public final long swigValue() {
            return swigValue;
        }

        public static IApplication.ApplicationExitType swigToEnum(long swigValue) {
            IApplication.ApplicationExitType[] swigValues = IApplication.ApplicationExitType.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.ApplicationExitType swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + ApplicationExitType.class + " with value " + swigValue);
        }

        private ApplicationExitType() {
            this.swigValue = SwigNext.nextSwigValue++;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * Read by getNetworkReachability; only values 0 and 1 convert.
     */
    public enum NetworkStatus {
        NetworkStatusAvailable,
        NetworkStatusUnavailable;

        public final long swigValue() {
            return swigValue;
        }

        public static IApplication.NetworkStatus swigToEnum(long swigValue) {
            IApplication.NetworkStatus[] swigValues = IApplication.NetworkStatus.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.NetworkStatus swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + NetworkStatus.class + " with value " + swigValue);
        }

        private NetworkStatus() {
            this.swigValue = SwigNext.nextSwigValue++;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }

    /**
     * LocalizedStringMessageMax comes out as 18, one more than PodLabelUnpinVideo at 17;
     * fetchLocalizedString and pushLocalizedString send these numbers.
     */
    public enum LocalizedString {
        LocalizedStringMessageSentToAllPresenters,
        PodControlLabelChat,
        PodControlLabelPromote,
        PodControlLabelDemote,
        PodControlLabelMute,
        PodControlLabelUnmute,
        PodControlLabelSwitch,
        CarModeLabelSwipeDown,
        CarModeAudioTapToConnectToAudio,
        CarModeAudioTapToMute,
        CarModeAudioTapToUnMute,
        CarModeAudioTapToDisconnect,
        PodLabelLowBandwidth,
        DisplayInfoUnknownScreen,
        PodLabelShowVideo,
        PodLabelMaxVideoReached,
        PodLabelPinVideo,
        PodLabelUnpinVideo,
        LocalizedStringMessageMax;

        public final long swigValue() {
            return swigValue;
        }

        public static IApplication.LocalizedString swigToEnum(long swigValue) {
            IApplication.LocalizedString[] swigValues = IApplication.LocalizedString.class.getEnumConstants();
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
                return swigValues[(int)swigValue];
            for (IApplication.LocalizedString swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + LocalizedString.class + " with value " + swigValue);
        }

        /**
         * Numbered by position, so a constant inserted before LocalizedStringMessageMax raises
         * that constant's number by one.
         */
        private LocalizedString() {
            this.swigValue = SwigNext.nextSwigValue++;
        }

        private final long swigValue;

        private static class SwigNext {
            private static long nextSwigValue = 0;
        }
    }
}
