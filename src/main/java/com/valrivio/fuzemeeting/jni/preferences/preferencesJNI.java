/*
 * Exposes a native preferences, account-profile and media-device layer to Java through static JNI
 * methods that pass object identity as long handles. Calls on a wrapped object take the handle
 * first, then an instance of the matching Java type (IPreferences, IAccountProfile, IVideoDevice,
 * the device and event classes), then any arguments. new_ methods return handles for the event
 * types and delete_ methods take handles back. Results that are not a boolean or an int also cross
 * as long handles, either returned or written into a target the caller passes in.
 */
package com.valrivio.fuzemeeting.jni.preferences;

/**
 * Holds no state and needs no instance, since every member is static; the class serves only as a
 * namespace for native entry points. The JVM binds each method to a native symbol on its first
 * call and throws UnsatisfiedLinkError if no loaded library supplies one, so the library has to be
 * loaded before any method here runs.
 */
public class preferencesJNI {

    /**
     * Each of the six event types has the same four readers: getType returning int, and getAction,
     * getErrorCode and getProperties returning long. A long result is itself a handle or raw
     * native value, so the caller has to wrap or interpret it before using it as anything but a
     * number.
     */
    final public static native long CAccountProfileEvent_getProperties(long jarg1, CAccountProfileEvent jarg1_);

    final public static native long CResolutionInfoEvent_getErrorCode(long jarg1, CResolutionInfoEvent jarg1_);

    /**
     * The moderator pin has three entries with different shapes. updateModeratorPin returns a
     * long, setModeratorPin returns void, and getModeratorPin reads it back as a long, so only the
     * update form hands a result back to Java.
     */
    final public static native long IAccountProfile_updateModeratorPin(long jarg1, IAccountProfile jarg1_, long jarg2);

    final public static native int IVideoDevice_getResolution(long jarg1, IVideoDevice jarg1_);

    final public static native boolean IPreferences_isEnableExternalScreensharing(long jarg1, IPreferences jarg1_);

    /**
     * delete_ methods take only the handle, with no Java object beside it. Afterwards the long on
     * the Java side is unchanged, because a primitive carries no ownership state, so nothing here
     * stops it being passed on again; callers have to drop it themselves.
     */
    final public static native void delete_CVideoDeviceEvent(long jarg1);

    final public static native void delete_IAudioCaptureDevice(long jarg1);

    /**
     * Returns void, so any result can only come back through whatever jarg2 addresses, which the
     * caller must supply before the call. CPreferencesEvent has three added and three removed
     * readers, for video, audio capture and audio playback devices, and all six use this
     * output-argument shape.
     */
    final public static native void CPreferencesEvent_getAddedVideoDevices(long jarg1, CPreferencesEvent jarg1_, long jarg2);

    final public static native boolean IPreferences_getVisualNotifications(long jarg1, IPreferences jarg1_);

    final public static native void delete_IAccountProfile(long jarg1);

    /**
     * Every IAccountProfile reader of a name, number, address, URL, avatar or tenant returns a
     * long rather than a Java String. The caller gets a handle to convert, not text it can use
     * directly.
     */
    final public static native long IAccountProfile_getNumbersUrl(long jarg1, IAccountProfile jarg1_);

    final public static native int CAudioCaptureDeviceEvent_getType(long jarg1, CAudioCaptureDeviceEvent jarg1_);

    final public static native long IAudioPlaybackDevice_getName(long jarg1, IAudioPlaybackDevice jarg1_);

    final public static native long CAccountProfileEvent_getErrorCode(long jarg1, CAccountProfileEvent jarg1_);

    final public static native boolean IPreferences_getMinimizeToSystemTray(long jarg1, IPreferences jarg1_);

    final public static native int CAudioPlaybackDeviceEvent_getType(long jarg1, CAudioPlaybackDeviceEvent jarg1_);

    final public static native int IAudioPlaybackDevice_getId(long jarg1, IAudioPlaybackDevice jarg1_);

    /**
     * The preference getters for devices, including getVideoDevices, getVideoDevice,
     * getAudioCaptureDevice(s), getAudioPlaybackDevice(s), getAudioNotificationDevice and
     * getRenderSource, all return void and fill jarg2. The matching setters take a single handle
     * in the same position.
     */
    final public static native void IPreferences_getVideoDevices(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native void IPreferences_setSkipGreenRoom(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native boolean IPreferences_getEnableOfficeUCIntegration(long jarg1, IPreferences jarg1_);

    final public static native long IAccountProfile_getCustomerId(long jarg1, IAccountProfile jarg1_);

    final public static native long IAccountProfile_getSmallAvatar(long jarg1, IAccountProfile jarg1_);

    final public static native long CPreferencesEvent_getProperties(long jarg1, CPreferencesEvent jarg1_);

    final public static native long IPreferences_getActiveLanguage(long jarg1, IPreferences jarg1_);

    final public static native long CVideoDeviceEvent_getErrorCode(long jarg1, CVideoDeviceEvent jarg1_);

    final public static native long CAudioCaptureDeviceEvent_getAction(long jarg1, CAudioCaptureDeviceEvent jarg1_);

    /**
     * startPreview, stopPreview, startAudioLevels and stopAudioLevels each return a long instead
     * of void. Every start or stop call therefore produces a value the caller may need to check.
     */
    final public static native long IPreferences_startPreview(long jarg1, IPreferences jarg1_);

    /**
     * readFeatureFlagString, readFeatureFlag and readFeatureSubFlag all take their key as a long
     * handle. The string form returns a long and the other two return a boolean, so callers pick
     * the method by the result type they need.
     */
    final public static native long IAccountProfile_readFeatureFlagString(long jarg1, IAccountProfile jarg1_, long jarg2);

    final public static native int CPreferencesEvent_getType(long jarg1, CPreferencesEvent jarg1_);

    final public static native long CResolutionInfoEvent_getProperties(long jarg1, CResolutionInfoEvent jarg1_);

    final public static native boolean IPreferences_getWebInspectorEnabled(long jarg1, IPreferences jarg1_);

    final public static native boolean IAccountProfile_getIsRoomSystem(long jarg1, IAccountProfile jarg1_);

    final public static native long CResolutionInfoEvent_getAction(long jarg1, CResolutionInfoEvent jarg1_);

    final public static native void IPreferences_setMinimizeToSystemTray(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native long IPreferences_getAuthNegotiateDelegateWhitelist(long jarg1, IPreferences jarg1_);

    final public static native long IAccountProfile_getPhoneNumber(long jarg1, IAccountProfile jarg1_);

    final public static native int IAccountProfile_getAccountType(long jarg1, IAccountProfile jarg1_);

    /**
     * After the handle come one long and six booleans in fixed positions. Since the booleans share
     * a type, swapping two of them still compiles and silently changes which setting each value
     * reaches.
     */
    final public static native void IPreferences_updateDefaultValuesForMeetingMode(long jarg1, IPreferences jarg1_, long jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);

    final public static native long CPreferencesEvent_getAction(long jarg1, CPreferencesEvent jarg1_);

    final public static native void IPreferences_setDownloadFolder(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native long CVideoDeviceEvent_getAction(long jarg1, CVideoDeviceEvent jarg1_);

    final public static native boolean IPreferences_getAudioOnlyMode(long jarg1, IPreferences jarg1_);

    final public static native long IPreferences_getDownloadFolder(long jarg1, IPreferences jarg1_);

    final public static native int CVideoDeviceEvent_getType(long jarg1, CVideoDeviceEvent jarg1_);

    final public static native long IAccountProfile_removePhoto(long jarg1, IAccountProfile jarg1_);

    final public static native boolean IPreferences_getUseWebAudio(long jarg1, IPreferences jarg1_);

    /**
     * The __SWIG_n suffix separates constructor overloads. _0 and _1 both take a single long, and
     * Java forbids two methods with the same name and parameter types, so the suffix keeps them
     * apart. The number selects a native overload and says nothing about call order.
     */
    final public static native long new_CVideoDeviceEvent__SWIG_0(long jarg1);

    /**
     * The setter for this flag is named enableExternalScreensharing rather than
     * setEnableExternalScreensharing, and its reader is isEnableExternalScreensharing. A search
     * for a set/get pair will find neither.
     */
    final public static native void IPreferences_enableExternalScreensharing(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native int CResolutionInfoEvent_getType(long jarg1, CResolutionInfoEvent jarg1_);

    final public static native void IPreferences_setAutomaticGainControl(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native long CAccountProfileEvent_getAction(long jarg1, CAccountProfileEvent jarg1_);

    final public static native boolean IAudioCaptureDevice_getSystemDefault(long jarg1, IAudioCaptureDevice jarg1_);

    final public static native void IPreferences_setAudioPlaybackDevice(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native void IPreferences_getAudioNotificationDevice(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native void IPreferences_setBringToFrontOnIncomingCall(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native void IPreferences_setStartVideo(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native long IPreferences_startAudioLevels(long jarg1, IPreferences jarg1_);

    final public static native void IPreferences_setStartAudioMuted(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native void CPreferencesEvent_getAddedAudioPlaybackDevices(long jarg1, CPreferencesEvent jarg1_, long jarg2);

    final public static native void IPreferences_setVideoDevice(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native boolean IAccountProfile_readFeatureFlag(long jarg1, IAccountProfile jarg1_, long jarg2);

    /**
     * playSound takes a handle in jarg2 and returns a long. stopSound takes nothing beyond the
     * preferences handle, so it cannot name which playSound call it ends.
     */
    final public static native long IPreferences_playSound(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native void IAccountProfile_setModeratorPin(long jarg1, IAccountProfile jarg1_, long jarg2);

    final public static native void IPreferences_initiateVideoDevicesRefresh(long jarg1, IPreferences jarg1_);

    /**
     * Resolution travels as an int in both directions, matching getResolution. IResolutionInfo
     * exposes width, height, frame rate and type as separate int reads, not as one value.
     */
    final public static native void IVideoDevice_setResolution(long jarg1, IVideoDevice jarg1_, int jarg2);

    final public static native long CAudioCaptureDeviceEvent_getProperties(long jarg1, CAudioCaptureDeviceEvent jarg1_);

    final public static native void IPreferences_getAudioCaptureDevice(long jarg1, IPreferences jarg1_, long jarg2);

    /**
     * specifyNames takes two argument handles after the profile pair. setFirstName and setLastName
     * take one each.
     */
    final public static native void IAccountProfile_specifyNames(long jarg1, IAccountProfile jarg1_, long jarg2, long jarg3);

    final public static native void CPreferencesEvent_getRemovedAudioCaptureDevices(long jarg1, CPreferencesEvent jarg1_, long jarg2);

    /**
     * isActionAvailable has the same shape on IAudioPlaybackDevice, IAudioCaptureDevice,
     * IVideoDevice, IAccountProfile and IPreferences: an int and a long after the handle pair,
     * with a boolean result. Any change to its parameters has to be made for all five.
     */
    final public static native boolean IAudioPlaybackDevice_isActionAvailable(long jarg1, IAudioPlaybackDevice jarg1_, int jarg2, long jarg3);

    final public static native long IPreferences_getPhoneNumber(long jarg1, IPreferences jarg1_);

    final public static native int IResolutionInfo_getHeight(long jarg1, IResolutionInfo jarg1_);

    final public static native void delete_CAudioPlaybackDeviceEvent(long jarg1);

    /**
     * fetchFeatureFlag and fetchEnterpriseServiceEnabled take an int key, while isFeatureFlagOn
     * takes a long handle. These are separate entry points and cannot take each other's arguments.
     */
    final public static native boolean IPreferences_fetchFeatureFlag(long jarg1, IPreferences jarg1_, int jarg2);

    final public static native void IPreferences_getRenderSource(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native long CPreferencesEvent_getErrorCode(long jarg1, CPreferencesEvent jarg1_);

    final public static native boolean IPreferences_getShowOutOfMeetingToolTip(long jarg1, IPreferences jarg1_);

    final public static native long CAudioPlaybackDeviceEvent_getErrorCode(long jarg1, CAudioPlaybackDeviceEvent jarg1_);

    final public static native void CPreferencesEvent_getAddedAudioCaptureDevices(long jarg1, CPreferencesEvent jarg1_, long jarg2);

    final public static native boolean IAudioPlaybackDevice_getSystemDefault(long jarg1, IAudioPlaybackDevice jarg1_);

    /**
     * The transmit and receive limits are ints on both set and get. The Java side does no range
     * check, so any int, including zero or a negative value, reaches native code unchanged.
     */
    final public static native void IPreferences_setTxLimit(long jarg1, IPreferences jarg1_, int jarg2);

    final public static native void delete_CAccountProfileEvent(long jarg1);

    final public static native void IPreferences_setRxLimit(long jarg1, IPreferences jarg1_, int jarg2);

    final public static native boolean IPreferences_getShowInMeetingToolTip(long jarg1, IPreferences jarg1_);

    final public static native void IPreferences_getVideoDevice(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native boolean IAccountProfile_readFeatureSubFlag(long jarg1, IAccountProfile jarg1_, long jarg2, long jarg3);

    final public static native void IPreferences_setStartInCarMode(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native int IAudioPlaybackDevice_getLevel(long jarg1, IAudioPlaybackDevice jarg1_);

    /**
     * The fetchDefault readers come in two shapes. InternationalDial, AutoAccept, AutoRecord,
     * TollFree, MuteOnEntry and AudioChimes take an extra long handle, while CallMe, DialIn and
     * Voip take only the preferences pair. All nine return a boolean.
     */
    final public static native boolean IPreferences_fetchDefaultInternationalDial(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native int IResolutionInfo_getWidth(long jarg1, IResolutionInfo jarg1_);

    /**
     * convertPcmToWav takes two handles after the preferences pair and returns a long. All three
     * are opaque to Java, so nothing about the input or output can be checked before the native
     * call.
     */
    final public static native long IPreferences_convertPcmToWav(long jarg1, IPreferences jarg1_, long jarg2, long jarg3);

    final public static native boolean IAccountProfile_isActionAvailable(long jarg1, IAccountProfile jarg1_, int jarg2, long jarg3);

    final public static native long IAudioCaptureDevice_getUuid(long jarg1, IAudioCaptureDevice jarg1_);

    final public static native int CAccountProfileEvent_getType(long jarg1, CAccountProfileEvent jarg1_);

    final public static native boolean IPreferences_fetchDefaultAutoAccept(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native void IPreferences_setStartAudio(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native long IPreferences_stopSound(long jarg1, IPreferences jarg1_);

    final public static native long IAudioPlaybackDevice_getUuid(long jarg1, IAudioPlaybackDevice jarg1_);

    final public static native void IPreferences_setAcousticEchoCancellation(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native boolean IPreferences_getStartInCarMode(long jarg1, IPreferences jarg1_);

    final public static native boolean IPreferences_getSkipGreenRoom(long jarg1, IPreferences jarg1_);

    final public static native long IAccountProfile_uploadPhoto(long jarg1, IAccountProfile jarg1_, long jarg2);

    final public static native void IPreferences_setAudioCaptureDevice(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native long IAccountProfile_getEmailAddress(long jarg1, IAccountProfile jarg1_);

    final public static native int IPreferences_getRxLimit(long jarg1, IPreferences jarg1_);

    final public static native long CAudioPlaybackDeviceEvent_getAction(long jarg1, CAudioPlaybackDeviceEvent jarg1_);

    final public static native boolean IPreferences_getStartAudioMuted(long jarg1, IPreferences jarg1_);

    final public static native int IResolutionInfo_getFrameRate(long jarg1, IResolutionInfo jarg1_);

    /**
     * CPreferencesEvent has six constructor entries. _0 and _1 take one long, and _2 through _5
     * take two longs each. Because the parameter lists repeat, only the suffix tells them apart,
     * and choosing the wrong number still compiles but reaches a different native overload.
     */
    final public static native long new_CPreferencesEvent__SWIG_1(long jarg1);

    final public static native void IPreferences_setAudioNotificationDevice(long jarg1, IPreferences jarg1_, long jarg2);

    /**
     * resetProfile returns void, while commit and revert return a long. Of these profile-wide
     * operations, only commit and revert report an outcome to Java.
     */
    final public static native void IAccountProfile_resetProfile(long jarg1, IAccountProfile jarg1_);

    final public static native long IAccountProfile_getUpgradeUrl(long jarg1, IAccountProfile jarg1_);

    final public static native void IPreferences_getAudioPlaybackDevices(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native long IAccountProfile_getFirstName(long jarg1, IAccountProfile jarg1_);

    final public static native boolean IAudioCaptureDevice_isActionAvailable(long jarg1, IAudioCaptureDevice jarg1_, int jarg2, long jarg3);

    final public static native void IPreferences_setShowInMeetingToolTip(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native long CAudioPlaybackDeviceEvent_getProperties(long jarg1, CAudioPlaybackDeviceEvent jarg1_);

    final public static native void IPreferences_getAudioCaptureDevices(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native boolean IPreferences_fetchDefaultCallMe(long jarg1, IPreferences jarg1_);

    final public static native long CVideoDeviceEvent_getProperties(long jarg1, CVideoDeviceEvent jarg1_);

    final public static native void delete_CResolutionInfoEvent(long jarg1);

    final public static native void IPreferences_setWebInspectorEnabled(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native long new_CPreferencesEvent__SWIG_2(long jarg1, long jarg2);

    final public static native void IPreferences_setEnableOfficeUCIntegration(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native long IPreferences_stopPreview(long jarg1, IPreferences jarg1_);

    final public static native long new_CAccountProfileEvent__SWIG_2(long jarg1, long jarg2);

    final public static native void IPreferences_getAudioPlaybackDevice(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native void delete_CAudioCaptureDeviceEvent(long jarg1);

    final public static native long new_CAccountProfileEvent__SWIG_1(long jarg1);

    /**
     * The default content provider is an int on both get and set, kept alongside the boolean
     * preference flags rather than as one of them.
     */
    final public static native int IPreferences_getDefaultContentProvider(long jarg1, IPreferences jarg1_);

    final public static native boolean IPreferences_fetchDefaultAutoRecord(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native void IAccountProfile_setLastName(long jarg1, IAccountProfile jarg1_, long jarg2);

    final public static native int IAudioCaptureDevice_getId(long jarg1, IAudioCaptureDevice jarg1_);

    final public static native boolean IPreferences_getAppSoundsEnabled(long jarg1, IPreferences jarg1_);

    final public static native void IPreferences_setAppSoundsEnabled(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native long IAccountProfile_getLargeAvatar(long jarg1, IAccountProfile jarg1_);

    final public static native void delete_IAudioPlaybackDevice(long jarg1);

    final public static native boolean IPreferences_fetchDefaultDialIn(long jarg1, IPreferences jarg1_);

    final public static native boolean IPreferences_getStartVideo(long jarg1, IPreferences jarg1_);

    final public static native boolean IPreferences_fetchDefaultVoip(long jarg1, IPreferences jarg1_);

    final public static native long IAudioCaptureDevice_getName(long jarg1, IAudioCaptureDevice jarg1_);

    final public static native boolean IPreferences_getBringToFrontOnIncomingCall(long jarg1, IPreferences jarg1_);

    final public static native boolean IPreferences_fetchDefaultTollFree(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native boolean IPreferences_getAcousticEchoCancellation(long jarg1, IPreferences jarg1_);

    final public static native void IAccountProfile_setFirstName(long jarg1, IAccountProfile jarg1_, long jarg2);

    final public static native boolean IPreferences_isFeatureFlagOn(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native long new_CAccountProfileEvent__SWIG_0(long jarg1);

    final public static native void IPreferences_setPhoneNumber(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native long new_CPreferencesEvent__SWIG_3(long jarg1, long jarg2);

    final public static native long IAccountProfile_getModeratorPin(long jarg1, IAccountProfile jarg1_);

    final public static native boolean IPreferences_getAutomaticGainControl(long jarg1, IPreferences jarg1_);

    final public static native long IPreferences_getAuthServerWhitelist(long jarg1, IPreferences jarg1_);

    final public static native void IAccountProfile_setPhoneNumber(long jarg1, IAccountProfile jarg1_, long jarg2);

    final public static native int IResolutionInfo_getType(long jarg1, IResolutionInfo jarg1_);

    final public static native void IAccountProfile_setEmailAddress(long jarg1, IAccountProfile jarg1_, long jarg2);

    final public static native long IAccountProfile_getFullName(long jarg1, IAccountProfile jarg1_);

    final public static native int IAudioCaptureDevice_getLevel(long jarg1, IAudioCaptureDevice jarg1_);

    final public static native void delete_CPreferencesEvent(long jarg1);

    final public static native boolean IAccountProfile_getIsGuest(long jarg1, IAccountProfile jarg1_);

    final public static native boolean IPreferences_fetchEnterpriseServiceEnabled(long jarg1, IPreferences jarg1_, int jarg2);

    final public static native void CPreferencesEvent_getRemovedVideoDevices(long jarg1, CPreferencesEvent jarg1_, long jarg2);

    final public static native void IPreferences_setDefaultContentProvider(long jarg1, IPreferences jarg1_, int jarg2);

    final public static native long IVideoDevice_getGuid(long jarg1, IVideoDevice jarg1_);

    final public static native long IAccountProfile_getLastName(long jarg1, IAccountProfile jarg1_);

    final public static native boolean IPreferences_fetchDefaultMuteOnEntry(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native long IAccountProfile_getTollNumber(long jarg1, IAccountProfile jarg1_);

    /**
     * Returns void and writes the profile through jarg2. An IAccountProfile reached this way
     * therefore depends on the caller passing a valid target handle first.
     */
    final public static native void IPreferences_getAccountProfile(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native long IAccountProfile_getTenant(long jarg1, IAccountProfile jarg1_);

    final public static native boolean IAccountProfile_getShowUpgrade(long jarg1, IAccountProfile jarg1_);

    final public static native long IAccountProfile_revert(long jarg1, IAccountProfile jarg1_);

    final public static native long IPreferences_getRoomsRemoteControlDevice(long jarg1, IPreferences jarg1_);

    final public static native long IAccountProfile_getTollFreeNumber(long jarg1, IAccountProfile jarg1_);

    final public static native long CAudioCaptureDeviceEvent_getErrorCode(long jarg1, CAudioCaptureDeviceEvent jarg1_);

    /**
     * Delete entries exist for IPreferences, IAccountProfile, IVideoDevice, IAudioCaptureDevice,
     * IAudioPlaybackDevice and IResolutionInfo, but none of these six has a new_ entry here. Their
     * handles are obtained some other way, such as through output arguments.
     */
    final public static native void delete_IPreferences(long jarg1);

    final public static native long new_CPreferencesEvent__SWIG_5(long jarg1, long jarg2);

    final public static native long IAccountProfile_commit(long jarg1, IAccountProfile jarg1_);

    final public static native long new_CPreferencesEvent__SWIG_4(long jarg1, long jarg2);

    final public static native void delete_IVideoDevice(long jarg1);

    final public static native void IPreferences_setShowOutOfMeetingToolTip(long jarg1, IPreferences jarg1_, boolean jarg2);

    final public static native long IPreferences_stopAudioLevels(long jarg1, IPreferences jarg1_);

    final public static native void CPreferencesEvent_getRemovedAudioPlaybackDevices(long jarg1, CPreferencesEvent jarg1_, long jarg2);

    /**
     * Upload progress comes back as a long and upload state as an int. Both are read separately
     * from uploadPhoto's own long result, so reading the state of an upload takes further calls
     * after the upload call.
     */
    final public static native long IAccountProfile_getUploadProgress(long jarg1, IAccountProfile jarg1_);

    final public static native int IAccountProfile_getUploadState(long jarg1, IAccountProfile jarg1_);

    final public static native boolean IPreferences_fetchDefaultAudioChimes(long jarg1, IPreferences jarg1_, long jarg2);

    /**
     * The microphone level is a plain int read with no setter here. The device types expose their
     * own getLevel ints separately.
     */
    final public static native int IPreferences_getMicrophoneLevel(long jarg1, IPreferences jarg1_);

    final public static native boolean IPreferences_getStartAudio(long jarg1, IPreferences jarg1_);

    final public static native int IPreferences_getTxLimit(long jarg1, IPreferences jarg1_);

    final public static native boolean IPreferences_isActionAvailable(long jarg1, IPreferences jarg1_, int jarg2, long jarg3);

    final public static native void IPreferences_setActiveLanguage(long jarg1, IPreferences jarg1_, long jarg2);

    final public static native long IVideoDevice_getName(long jarg1, IVideoDevice jarg1_);

    final public static native long IVideoDevice_getParentGuid(long jarg1, IVideoDevice jarg1_);

    final public static native boolean IVideoDevice_isActionAvailable(long jarg1, IVideoDevice jarg1_, int jarg2, long jarg3);

    final public static native void delete_IResolutionInfo(long jarg1);

    /**
     * CAudioCaptureDeviceEvent and CAudioPlaybackDeviceEvent each have _0 and _1 constructors that
     * both take one long. The same suffix rule applies: only the number distinguishes the
     * overloads.
     */
    final public static native long new_CAudioCaptureDeviceEvent__SWIG_0(long jarg1);

    final public static native long new_CAudioCaptureDeviceEvent__SWIG_1(long jarg1);

    final public static native long new_CAudioPlaybackDeviceEvent__SWIG_0(long jarg1);

    final public static native long new_CAudioPlaybackDeviceEvent__SWIG_1(long jarg1);

    final public static native long new_CPreferencesEvent__SWIG_0(long jarg1);

    /**
     * Has a single form that takes no arguments, so it needs no suffix. Unlike every other event
     * constructor here, it receives no handle.
     */
    final public static native long new_CResolutionInfoEvent();

    /**
     * Second of the CVideoDeviceEvent pair, with the same single-long parameter list as _0. The
     * suffix alone decides which native overload builds the event.
     */
    final public static native long new_CVideoDeviceEvent__SWIG_1(long jarg1);
}
