/*
 * Declares the static native entry points through which Java reaches a native application core.
 * They cover startup and shutdown, the notification and Medusa managers and their events,
 * application events, and the IApplication instance with its sign-in, settings, URL, localization
 * and meeting-audio calls. Each instance call passes the target's native address as jarg1 together
 * with its Java proxy as jarg1_, which keeps the proxy reachable for the duration of the call.
 * new_ functions return the address of a newly allocated native object and the matching delete_
 * function frees it, so each owned address must be deleted once and never used afterwards. Other
 * long arguments and results are raw 64-bit values whose meaning the native side defines, while
 * ints and booleans are copied by value.
 */
package com.valrivio.fuzemeeting.jni.application;

/**
 * Has no fields and only static methods, so it serves as a namespace for native functions. Each
 * method is bound to native code by this class's fully qualified name, the method name and its
 * signature. Renaming the package, the class or a method, or changing a parameter type, breaks
 * that binding, and the call then fails at run time with UnsatisfiedLinkError.
 */
public class applicationJNI {
  /**
   * Takes no handle and returns nothing, so it acts on process-wide native state, and neither
   * success nor failure is reported back to Java through this call.
   */
  public final static native void shutdownApplication();
  /**
   * The __SWIG_0 and __SWIG_1 suffixes separate overloads of one native function: _0 forwards an
   * argument as the raw value in jarg1, while _1 passes none and leaves that argument to the
   * native side. Each suffix binds to its own native symbol, so the two cannot be merged into one
   * Java method.
   */
  public final static native void initializeApplication__SWIG_0(long jarg1);
  public final static native void initializeApplication__SWIG_1();
  /**
   * Uses the same overload split as initializeApplication: _0 forwards one long, and _1 takes
   * nothing.
   */
  public final static native void initializeSIPAudio__SWIG_0(long jarg1);
  public final static native void initializeSIPAudio__SWIG_1();
  /**
   * Returns the address of a newly allocated native event, which the caller owns until it passes
   * it to delete_CNotificationManagerEvent. _0 and _1 have the identical Java signature (long), so
   * only the suffix decides which native constructor runs, and the compiler cannot catch a call to
   * the wrong one.
   */
  public final static native long new_CNotificationManagerEvent__SWIG_0(long jarg1);
  public final static native long new_CNotificationManagerEvent__SWIG_1(long jarg1);
  public final static native long new_CNotificationManagerEvent__SWIG_2(long jarg1, long jarg2);
  /**
   * jarg1 is the native address the call acts on, and jarg1_ is the proxy holding it, passed only
   * to keep that proxy alive during the call; jarg2 carries the value to store.
   */
  public final static native void CNotificationManagerEvent_setSubscribedPaths(long jarg1, CNotificationManagerEvent jarg1_, long jarg2);
  public final static native long CNotificationManagerEvent_getSubscribedPaths(long jarg1, CNotificationManagerEvent jarg1_);
  public final static native void CNotificationManagerEvent_setPath(long jarg1, CNotificationManagerEvent jarg1_, long jarg2);
  public final static native long CNotificationManagerEvent_getPath(long jarg1, CNotificationManagerEvent jarg1_);
  /**
   * getProperties, getType, getAction and getErrorCode take nothing beyond the event itself. The
   * same four getters, with the same signatures, recur on CMedusaManagerEvent and
   * CApplicationEvent.
   */
  public final static native long CNotificationManagerEvent_getProperties(long jarg1, CNotificationManagerEvent jarg1_);
  public final static native long CNotificationManagerEvent_getType(long jarg1, CNotificationManagerEvent jarg1_);
  public final static native long CNotificationManagerEvent_getAction(long jarg1, CNotificationManagerEvent jarg1_);
  public final static native long CNotificationManagerEvent_getErrorCode(long jarg1, CNotificationManagerEvent jarg1_);
  /**
   * Takes only the address, with no proxy, so nothing keeps a Java object alive here. After this
   * call the address must not reach any other method, nor be deleted a second time.
   */
  public final static native void delete_CNotificationManagerEvent(long jarg1);
  /**
   * No new_ function exists for INotificationManager in this class, so any address passed as jarg1
   * here must come from another native call.
   */
  public final static native void INotificationManager_addSubscriber(long jarg1, INotificationManager jarg1_, long jarg2);
  public final static native boolean INotificationManager_batchSubscribe(long jarg1, INotificationManager jarg1_, long jarg2);
  public final static native long INotificationManager_createNotification(long jarg1, INotificationManager jarg1_, long jarg2);
  /**
   * The int in jarg4 is copied by value, while the longs around it cross as raw values. Swapping
   * two longs still compiles and reaches the native side unchanged.
   */
  public final static native boolean INotificationManager_createSchedule(long jarg1, INotificationManager jarg1_, long jarg2, long jarg3, int jarg4, long jarg5, long jarg6, long jarg7);
  public final static native boolean INotificationManager_createTimer(long jarg1, INotificationManager jarg1_, long jarg2, long jarg3);
  public final static native void INotificationManager_fetchActiveSubscriptions(long jarg1, INotificationManager jarg1_);
  public final static native long INotificationManager_getSubscriberId(long jarg1, INotificationManager jarg1_);
  public final static native void INotificationManager_getSubscriptions(long jarg1, INotificationManager jarg1_, long jarg2);
  public final static native void INotificationManager_overrideEnvironment(long jarg1, INotificationManager jarg1_, long jarg2);
  public final static native void INotificationManager_sendActiveNotification(long jarg1, INotificationManager jarg1_, long jarg2, long jarg3);
  /**
   * The trailing boolean is copied by value, and the two longs before it are forwarded as raw
   * values.
   */
  public final static native void INotificationManager_sendControllerCommand(long jarg1, INotificationManager jarg1_, long jarg2, long jarg3, boolean jarg4);
  public final static native void INotificationManager_sendEscalationCommand(long jarg1, INotificationManager jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void INotificationManager_setAppToken(long jarg1, INotificationManager jarg1_, long jarg2);
  public final static native void INotificationManager_setClientId(long jarg1, INotificationManager jarg1_, long jarg2);
  /**
   * Each subscribe pair differs only by the int in jarg4 on the _1 form; the _0 forms omit it and
   * leave that value to the native side.
   */
  public final static native boolean INotificationManager_subscribeWithAnySender__SWIG_0(long jarg1, INotificationManager jarg1_, long jarg2, long jarg3);
  public final static native boolean INotificationManager_subscribeWithAnySender__SWIG_1(long jarg1, INotificationManager jarg1_, long jarg2, long jarg3, int jarg4);
  public final static native boolean INotificationManager_subscribe__SWIG_0(long jarg1, INotificationManager jarg1_, long jarg2, long jarg3);
  public final static native boolean INotificationManager_subscribe__SWIG_1(long jarg1, INotificationManager jarg1_, long jarg2, long jarg3, int jarg4);
  /**
   * unsubscribe and unsubscribeNotification share the Java signature (long, proxy, long) returning
   * boolean, so only the method name chooses between them; unsubscribeFromAll takes no extra
   * argument.
   */
  public final static native boolean INotificationManager_unsubscribe(long jarg1, INotificationManager jarg1_, long jarg2);
  public final static native void INotificationManager_unsubscribeFromAll(long jarg1, INotificationManager jarg1_);
  public final static native boolean INotificationManager_unsubscribeNotification(long jarg1, INotificationManager jarg1_, long jarg2);
  public final static native void delete_INotificationManager(long jarg1);
  /**
   * IProtocolData has no constructor here and exposes only getType and its delete function, so any
   * address passed in must come from another native call.
   */
  public final static native long IProtocolData_getType(long jarg1, IProtocolData jarg1_);
  public final static native void delete_IProtocolData(long jarg1);
  /**
   * The five CMedusaManagerEvent constructors are split by suffix. _1 and _4 share the signature
   * (long), and _0 and _3 share (long, long, long), so callers must name the suffix because the
   * Java types alone cannot pick the overload.
   */
  public final static native long new_CMedusaManagerEvent__SWIG_0(long jarg1, long jarg2, long jarg3);
  public final static native long new_CMedusaManagerEvent__SWIG_1(long jarg1);
  public final static native long new_CMedusaManagerEvent__SWIG_2(long jarg1, long jarg2);
  public final static native long new_CMedusaManagerEvent__SWIG_3(long jarg1, long jarg2, long jarg3);
  public final static native long new_CMedusaManagerEvent__SWIG_4(long jarg1);
  /**
   * This getter and the other void getters that take jarg2 return nothing directly. Their result
   * can only reach the caller through the native object at jarg2, which must therefore be a valid
   * object of the expected type; getSentPath, by contrast, returns its long directly.
   */
  public final static native void CMedusaManagerEvent_getAddedMedusaEventItems(long jarg1, CMedusaManagerEvent jarg1_, long jarg2);
  public final static native void CMedusaManagerEvent_getRemovedMedusaEventItems(long jarg1, CMedusaManagerEvent jarg1_, long jarg2);
  public final static native long CMedusaManagerEvent_getSentPath(long jarg1, CMedusaManagerEvent jarg1_);
  public final static native void CMedusaManagerEvent_getSubscribedPaths(long jarg1, CMedusaManagerEvent jarg1_, long jarg2);
  public final static native long CMedusaManagerEvent_getProperties(long jarg1, CMedusaManagerEvent jarg1_);
  public final static native long CMedusaManagerEvent_getType(long jarg1, CMedusaManagerEvent jarg1_);
  public final static native long CMedusaManagerEvent_getAction(long jarg1, CMedusaManagerEvent jarg1_);
  public final static native long CMedusaManagerEvent_getErrorCode(long jarg1, CMedusaManagerEvent jarg1_);
  public final static native void delete_CMedusaManagerEvent(long jarg1);
  /**
   * getState needs an instance address, so it cannot run until an IMedusaManager address has been
   * obtained, for example from getInstance, which takes no arguments and returns one.
   */
  public final static native long IMedusaManager_getState(long jarg1, IMedusaManager jarg1_);
  public final static native long IMedusaManager_getInstance();
  public final static native void IMedusaManager_addPatchOnlyPath(long jarg1, IMedusaManager jarg1_, long jarg2);
  public final static native boolean IMedusaManager_subscribe(long jarg1, IMedusaManager jarg1_, long jarg2, long jarg3);
  public final static native boolean IMedusaManager_batchSubscribe(long jarg1, IMedusaManager jarg1_, long jarg2);
  public final static native boolean IMedusaManager_subscribeWithAnySender(long jarg1, IMedusaManager jarg1_, long jarg2, long jarg3);
  /**
   * Unlike INotificationManager_unsubscribe, this unsubscribe and unsubscribeAll return nothing,
   * so the caller gets no success flag from either call.
   */
  public final static native void IMedusaManager_unsubscribe(long jarg1, IMedusaManager jarg1_, long jarg2, long jarg3);
  public final static native void IMedusaManager_unsubscribeAll(long jarg1, IMedusaManager jarg1_, long jarg2);
  public final static native boolean IMedusaManager_getIsAvailable(long jarg1, IMedusaManager jarg1_);
  public final static native long IMedusaManager_getChannelId(long jarg1, IMedusaManager jarg1_);
  public final static native void IMedusaManager_getMedusaEvents(long jarg1, IMedusaManager jarg1_, long jarg2);
  /**
   * shutdown and reconnect take only the manager and return nothing; getIsAvailable is this
   * manager's boolean availability query.
   */
  public final static native void IMedusaManager_shutdown(long jarg1, IMedusaManager jarg1_);
  public final static native void IMedusaManager_reconnect(long jarg1, IMedusaManager jarg1_);
  public final static native void delete_IMedusaManager(long jarg1);
  /**
   * CApplicationEvent repeats the five-constructor scheme. _0, _1 and _4 all take a single long,
   * so the suffix alone selects the native constructor.
   */
  public final static native long new_CApplicationEvent__SWIG_0(long jarg1);
  public final static native long new_CApplicationEvent__SWIG_1(long jarg1);
  public final static native long new_CApplicationEvent__SWIG_2(long jarg1, long jarg2);
  public final static native long new_CApplicationEvent__SWIG_3(long jarg1, long jarg2, long jarg3);
  public final static native long new_CApplicationEvent__SWIG_4(long jarg1);
  public final static native long CApplicationEvent_getProperties(long jarg1, CApplicationEvent jarg1_);
  public final static native long CApplicationEvent_getType(long jarg1, CApplicationEvent jarg1_);
  /**
   * This is the only setter on CApplicationEvent: it passes a long, and getCheckForUpgradeState
   * returns one.
   */
  public final static native void CApplicationEvent_setCheckForUpgradeState(long jarg1, CApplicationEvent jarg1_, long jarg2);
  public final static native long CApplicationEvent_getCheckForUpgradeState(long jarg1, CApplicationEvent jarg1_);
  /**
   * The four Spaces and meeting-survey command getters return nothing, so their results arrive
   * only through the native object at jarg2.
   */
  public final static native void CApplicationEvent_getRemovedSpacesCommands(long jarg1, CApplicationEvent jarg1_, long jarg2);
  public final static native void CApplicationEvent_getAddedSpacesCommands(long jarg1, CApplicationEvent jarg1_, long jarg2);
  public final static native void CApplicationEvent_getRemovedMeetingSurveyCommands(long jarg1, CApplicationEvent jarg1_, long jarg2);
  public final static native void CApplicationEvent_getAddedMeetingSurveyCommands(long jarg1, CApplicationEvent jarg1_, long jarg2);
  public final static native long CApplicationEvent_getAction(long jarg1, CApplicationEvent jarg1_);
  public final static native long CApplicationEvent_getErrorCode(long jarg1, CApplicationEvent jarg1_);
  public final static native void delete_CApplicationEvent(long jarg1);
  public final static native void IApplication_simulateNativeCrash(long jarg1, IApplication jarg1_);
  public final static native boolean IApplication_isAvailable(long jarg1, IApplication jarg1_);
  /**
   * Takes no arguments and returns the instance address, which the other IApplication calls then
   * expect as jarg1 together with its proxy.
   */
  public final static native long IApplication_getInstance();
  public final static native void IApplication_setAutoStartEnabled(long jarg1, IApplication jarg1_, boolean jarg2);
  public final static native boolean IApplication_getAutoStartEnabled(long jarg1, IApplication jarg1_);
  public final static native boolean IApplication_isActionAvailable(long jarg1, IApplication jarg1_, long jarg2, long jarg3);
  /**
   * Each manager getter returns void and takes jarg2, so the manager reaches Java only through the
   * native object at that address.
   */
  public final static native void IApplication_getMedusaManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getNotificationManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getMeetingsManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getAnalyticsManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getTooltipsManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getAlertsManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getConversationsManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getContactsManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getSpringboardManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getExternalScreenSharingConnector(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getContentManager(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getRoomSystemsManager(long jarg1, IApplication jarg1_, long jarg2);
  /**
   * shouldLogLevel and log take no IApplication address or proxy, so they can be called without
   * holding an instance. log is the only method here that accepts Java Strings, which JNI hands to
   * native code as references; no other method in this class takes a String.
   */
  public final static native boolean IApplication_shouldLogLevel(long jarg1);
  public final static native void IApplication_log(long jarg1, String jarg2, long jarg3, String jarg4);
  /**
   * Both the URL argument and the result cross as raw long values, not as Java Strings.
   */
  public final static native long IApplication_processUrl(long jarg1, IApplication jarg1_, long jarg2);
  public final static native boolean IApplication_isAnonymous(long jarg1, IApplication jarg1_);
  /**
   * signIn, signInWithUserAuthentication, signInWithWardenToken and signOut return long values,
   * while cancelSignIn and continueSignin return nothing.
   */
  public final static native long IApplication_signIn(long jarg1, IApplication jarg1_);
  public final static native long IApplication_signInWithUserAuthentication(long jarg1, IApplication jarg1_);
  public final static native long IApplication_signInWithWardenToken(long jarg1, IApplication jarg1_, long jarg2, long jarg3);
  public final static native void IApplication_cancelSignIn(long jarg1, IApplication jarg1_);
  public final static native long IApplication_signOut(long jarg1, IApplication jarg1_);
  public final static native void IApplication_continueSignin(long jarg1, IApplication jarg1_);
  public final static native void IApplication_getAccountProfile(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_clearConfiguration(long jarg1, IApplication jarg1_);
  public final static native long IApplication_serviceRegistration(long jarg1, IApplication jarg1_);
  /**
   * isAuthenticating, isReconnecting, isDisconnecting and isWardenSignIn are boolean queries on
   * the instance, which JNI converts to Java booleans.
   */
  public final static native boolean IApplication_isAuthenticating(long jarg1, IApplication jarg1_);
  public final static native boolean IApplication_isReconnecting(long jarg1, IApplication jarg1_);
  public final static native boolean IApplication_isDisconnecting(long jarg1, IApplication jarg1_);
  public final static native boolean IApplication_isWardenSignIn(long jarg1, IApplication jarg1_);
  /**
   * Both methods take jarg2 and return nothing: the getter can only deliver its result through the
   * object at jarg2, and the setter supplies its value through the same kind of argument.
   */
  public final static native void IApplication_getPendingProtocolData(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_setPendingProtocolData(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_getPendingMeetingId(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getPendingPhoneNumber(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getRejoinMeetingId(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getSignInState(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getSignInType(long jarg1, IApplication jarg1_);
  public final static native boolean IApplication_getAutomationMode(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getApplicationExit(long jarg1, IApplication jarg1_);
  public final static native void IApplication_getSpacesCommands(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getMeetingSurveyCommands(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_specifyMeetingsBaseUrls(long jarg1, IApplication jarg1_, long jarg2, long jarg3, long jarg4);
  /**
   * sendSupportRequest and sendCrashReport mix raw longs with booleans in a fixed order. Swapping
   * two longs, or two booleans, compiles without error and reaches the native side unchanged.
   */
  public final static native long IApplication_sendSupportRequest(long jarg1, IApplication jarg1_, long jarg2, long jarg3, long jarg4, boolean jarg5);
  public final static native long IApplication_sendCrashReport(long jarg1, IApplication jarg1_, long jarg2, long jarg3, boolean jarg4, long jarg5, boolean jarg6);
  /**
   * pushSounds takes ten longs after the instance, all of the same Java type. An argument in the
   * wrong position is therefore not caught by the compiler and is forwarded as given.
   */
  public final static native void IApplication_pushSounds(long jarg1, IApplication jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8, long jarg9, long jarg10, long jarg11);
  public final static native long IApplication_getTenantKey(long jarg1, IApplication jarg1_);
  /**
   * Account and proxy settings use getters returning long and setters taking long. hasPassword and
   * hasProxyPassword answer only with a boolean, while getProxyPassword returns a long.
   */
  public final static native void IApplication_setTenantKey(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_getUsername(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setUsername(long jarg1, IApplication jarg1_, long jarg2);
  public final static native boolean IApplication_hasPassword(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setPassword(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_getWardenToken(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setWardenToken(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_getDisplayName(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setDisplayName(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_getDownloadToken(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setDownloadToken(long jarg1, IApplication jarg1_, long jarg2);
  public final static native boolean IApplication_getSavePassword(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setSavePassword(long jarg1, IApplication jarg1_, boolean jarg2);
  /**
   * Each flag setter here takes a boolean copied by value and is read back through its boolean
   * getter.
   */
  public final static native boolean IApplication_getResetCacheOnShutdown(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setResetCacheOnShutdown(long jarg1, IApplication jarg1_, boolean jarg2);
  public final static native boolean IApplication_getWriteFullDumps(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setWriteFullDumps(long jarg1, IApplication jarg1_, boolean jarg2);
  public final static native boolean IApplication_getSubmitFeedback(long jarg1, IApplication jarg1_);
  public final static native boolean IApplication_hasProxyPassword(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getProxy(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getProxyPassword(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setProxyPassword(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_getProxyUsername(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setProxyUsername(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_getCrashReportsPath(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getUserInterface(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getNextFZTransactionId(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getServer(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getSigninUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getForgotPasswordUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getOnlineHelpUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getTranscodeHost(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getSpacesUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getCloudFileBrowserUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getDropBoxUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getBoxUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getVersion(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getTermsOfServiceUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getPrivacyPolicyUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getAcknowledgementsUrl(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getLogsPath(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getUpdatesPath(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getDownloadsPath(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getUrlToOpenOnMeetingEnd(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getNetworkReachability(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setServerEnvironment(long jarg1, IApplication jarg1_, long jarg2);
  /**
   * fetchLocalizedString, fetchFormattedMeeting, fetchUITagString and sanitizeStringForLogging
   * each take one long and return one, while pushLocalizedString takes two and returns nothing.
   */
  public final static native long IApplication_fetchLocalizedString(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_pushLocalizedString(long jarg1, IApplication jarg1_, long jarg2, long jarg3);
  public final static native long IApplication_fetchFormattedMeeting(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_fetchUITagString(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_handleWebViewCommand(long jarg1, IApplication jarg1_, long jarg2, long jarg3);
  public final static native long IApplication_sanitizeStringForLogging(long jarg1, IApplication jarg1_, long jarg2);
  /**
   * This takes one long, like setServerEnvironment, so only the method name distinguishes the two
   * calls.
   */
  public final static native void IApplication_setServerEnvironmentWithEnvName(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_checkForUpgrade(long jarg1, IApplication jarg1_);
  public final static native long IApplication_checkMicAccess(long jarg1, IApplication jarg1_);
  public final static native long IApplication_checkCameraAccess(long jarg1, IApplication jarg1_);
  public final static native void IApplication_setCitadelOptions(long jarg1, IApplication jarg1_, long jarg2);
  /**
   * getTraceState, getPreferences and getSpacesOverlayUrls use the out-parameter form, delivering
   * their results only through the object at jarg2.
   */
  public final static native void IApplication_getTraceState(long jarg1, IApplication jarg1_, long jarg2);
  public final static native long IApplication_clearCachedData(long jarg1, IApplication jarg1_, long jarg2);
  public final static native boolean IApplication_getUseFloppySo(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getFloppySoLevel(long jarg1, IApplication jarg1_);
  public final static native boolean IApplication_getSkipGreenRoom(long jarg1, IApplication jarg1_);
  public final static native boolean IApplication_getRecordingMode(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getSceneManagerRenderRate(long jarg1, IApplication jarg1_);
  public final static native long IApplication_getExternalIP(long jarg1, IApplication jarg1_);
  public final static native void IApplication_getPreferences(long jarg1, IApplication jarg1_, long jarg2);
  public final static native void IApplication_getSpacesOverlayUrls(long jarg1, IApplication jarg1_, long jarg2);
  /**
   * After the instance, the arguments follow the order long, boolean, long, boolean; swapping the
   * two booleans compiles and reaches the native side unchanged.
   */
  public final static native void IApplication_internalJoinMeeting(long jarg1, IApplication jarg1_, long jarg2, boolean jarg3, long jarg4, boolean jarg5);
  public final static native boolean IApplication_isValidEmailAddress(long jarg1, IApplication jarg1_, long jarg2);
  public final static native boolean IApplication_isValidPhoneNumber(long jarg1, IApplication jarg1_, long jarg2);
  public final static native boolean IApplication_reconnectMeetingWebAudio(long jarg1, IApplication jarg1_, boolean jarg2);
  /**
   * connectMeetingWebAudioWithMute takes the same five longs as connectMeetingWebAudio plus a
   * trailing boolean, so at the Java level the two differ only in that flag.
   */
  public final static native boolean IApplication_connectMeetingWebAudio(long jarg1, IApplication jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native boolean IApplication_connectMeetingWebAudioWithMute(long jarg1, IApplication jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, boolean jarg7);
  /**
   * onWebAudioConnected and disconnectMeetingWebAudio return nothing, while
   * reconnectMeetingWebAudio takes a boolean and returns one.
   */
  public final static native void IApplication_onWebAudioConnected(long jarg1, IApplication jarg1_);
  public final static native void IApplication_disconnectMeetingWebAudio(long jarg1, IApplication jarg1_, long jarg2);
  /**
   * Frees the native IApplication at jarg1, after which that address must not be passed to any
   * other IApplication call.
   */
  public final static native void delete_IApplication(long jarg1);
  /**
   * Like the functions below it, this takes no handle and acts on process-wide native state.
   */
  public final static native void markNormalExit();
  /**
   * Uses the same _0 and _1 overload split as initializeApplication: the _0 form forwards one
   * long, and the _1 form takes nothing.
   */
  public final static native void initializeApplicationAfterSIPAudio__SWIG_0(long jarg1);
  public final static native void initializeApplicationAfterSIPAudio__SWIG_1();
  /**
   * initializeFromExtension and initializeMeetingsAfterApplication take and return nothing, so no
   * status reaches the caller through them.
   */
  public final static native void initializeFromExtension();
  public final static native void initializeMeetingsAfterApplication();
}
