/*
 * Wraps a native preferences object, known only by its address in cPtr, and exposes its settings,
 * device choices, sound and preview controls and per-meeting-mode defaults to Java. Every method
 * forwards cPtr and the proxy itself to a static entry point in preferencesJNI. Proxy arguments go
 * in as their native addresses, and enum arguments go in as their swigValue integers. Native
 * results that are objects come back wrapped in new proxies flagged as owners. delete, which
 * finalize also calls, frees the native object at most once and then zeroes cPtr, so any later
 * call passes an address of zero.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class IPreferences {
 /**
  * Native address of the wrapped object; zero means it has been released by delete or was never
  * set. Marked transient so Java serialization does not carry a raw address into another process.
  */
 private transient long cPtr;
 /**
  * True when this proxy must free the native object. delete clears it before freeing, which keeps
  * the free from running a second time.
  */
 protected transient boolean swigCMemOwn;
 
 /**
  * The caller chooses ownership. Pass true only when nothing else will free the object at cPtr.
  */
 protected IPreferences(long cPtr, boolean cMemoryOwn) {
  swigCMemOwn = cMemoryOwn;
  this.cPtr = cPtr;
 }
 
 /**
  * Turns a proxy into its raw address for native calls, with null mapping to zero. For example,
  * getCPtr(null) gives 0 and never throws.
  */
 protected static long getCPtr(IPreferences obj) {
  return (obj == null) ? 0 : obj.cPtr;
 }
 
 /**
  * Each name string goes in by address, so a null name arrives natively as zero. The error code
  * comes back in a new proxy created with ownership true, which frees that native value when it is
  * deleted or finalized.
  */
 public SWIGTYPE_p_ErrorCode convertPcmToWav(SWIGTYPE_p_CString inputFileName, SWIGTYPE_p_CString outputFileName) {
  return new SWIGTYPE_p_ErrorCode(preferencesJNI.IPreferences_convertPcmToWav(cPtr, this, SWIGTYPE_p_CString.getCPtr(inputFileName), SWIGTYPE_p_CString.getCPtr(outputFileName)), true);
 }
 
 /**
  * Synchronized so an explicit call and the finalizer cannot both pass the cPtr check and free the
  * object twice. A proxy that does not own its object only zeroes cPtr and leaves the native
  * object alone. A second call finds cPtr at zero and does nothing.
  */
 public synchronized void delete() {
  if (cPtr != 0) {
   if (swigCMemOwn) {
    swigCMemOwn = false;
    preferencesJNI.delete_IPreferences(cPtr);
   }
   cPtr = 0;
  }
 }
 
 /**
  * Passing this next to cPtr keeps the proxy reachable for the whole native call, so finalize
  * cannot free the object in the middle of it. Every method below follows the same pattern.
  */
 public void enableExternalScreensharing(boolean enabled) {
  preferencesJNI.IPreferences_enableExternalScreensharing(cPtr, this, enabled);
 }
 
 /**
  * The meeting mode goes in by address, so a null mode arrives as zero. The same holds for every
  * other fetchDefault method that takes a mode.
  */
 public boolean fetchDefaultAudioChimes(SWIGTYPE_p_IMeeting__MeetingModes mode) {
  return preferencesJNI.IPreferences_fetchDefaultAudioChimes(cPtr, this, SWIGTYPE_p_IMeeting__MeetingModes.getCPtr(mode));
 }
 
 public boolean fetchDefaultAutoAccept(SWIGTYPE_p_IMeeting__MeetingModes mode) {
  return preferencesJNI.IPreferences_fetchDefaultAutoAccept(cPtr, this, SWIGTYPE_p_IMeeting__MeetingModes.getCPtr(mode));
 }
 
 public boolean fetchDefaultAutoRecord(SWIGTYPE_p_IMeeting__MeetingModes mode) {
  return preferencesJNI.IPreferences_fetchDefaultAutoRecord(cPtr, this, SWIGTYPE_p_IMeeting__MeetingModes.getCPtr(mode));
 }
 
 /**
  * Unlike most fetchDefault methods, this one takes no meeting mode, so its answer does not vary
  * by mode here. fetchDefaultDialIn and fetchDefaultVoip work the same way.
  */
 public boolean fetchDefaultCallMe() {
  return preferencesJNI.IPreferences_fetchDefaultCallMe(cPtr, this);
 }
 
 public boolean fetchDefaultDialIn() {
  return preferencesJNI.IPreferences_fetchDefaultDialIn(cPtr, this);
 }
 
 public boolean fetchDefaultInternationalDial(SWIGTYPE_p_IMeeting__MeetingModes mode) {
  return preferencesJNI.IPreferences_fetchDefaultInternationalDial(cPtr, this, SWIGTYPE_p_IMeeting__MeetingModes.getCPtr(mode));
 }
 
 public boolean fetchDefaultMuteOnEntry(SWIGTYPE_p_IMeeting__MeetingModes mode) {
  return preferencesJNI.IPreferences_fetchDefaultMuteOnEntry(cPtr, this, SWIGTYPE_p_IMeeting__MeetingModes.getCPtr(mode));
 }
 
 public boolean fetchDefaultTollFree(SWIGTYPE_p_IMeeting__MeetingModes mode) {
  return preferencesJNI.IPreferences_fetchDefaultTollFree(cPtr, this, SWIGTYPE_p_IMeeting__MeetingModes.getCPtr(mode));
 }
 
 public boolean fetchDefaultVoip() {
  return preferencesJNI.IPreferences_fetchDefaultVoip(cPtr, this);
 }
 
 /**
  * service.swigValue() runs in Java first, so a null service throws NullPointerException before
  * any native call. For example, EnterpriseServiceGoogleDrive is sent as 1.
  */
 public boolean fetchEnterpriseServiceEnabled(EnterpriseServices service) {
  return preferencesJNI.IPreferences_fetchEnterpriseServiceEnabled(cPtr, this, service.swigValue());
 }
 
 /**
  * Sends the FeatureFlags integer, where FeatureFlagLabs is 2. isFeatureFlagOn takes a different,
  * pointer-based flag type instead.
  */
 public boolean fetchFeatureFlag(FeatureFlags flag) {
  return preferencesJNI.IPreferences_fetchFeatureFlag(cPtr, this, flag.swigValue());
 }
 
 /**
  * Delegates to delete. After an explicit delete, cPtr is already zero and this does nothing.
  */
 @Override
 protected void finalize() {
  delete();
 }
 
 /**
  * Returns nothing, so the holder passed in by address is the only way a result can come back. A
  * null holder is sent as zero. The other void get methods that take a holder or vector work the
  * same way.
  */
 public void getAccountProfile(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t profile) {
  preferencesJNI.IPreferences_getAccountProfile(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t.getCPtr(profile));
 }
 
 public boolean getAcousticEchoCancellation() {
  return preferencesJNI.IPreferences_getAcousticEchoCancellation(cPtr, this);
 }
 
 /**
  * Each call wraps the returned native string in a fresh owning proxy. Two calls give two
  * independent objects, each freed separately.
  */
 public SWIGTYPE_p_CString getActiveLanguage() {
  return new SWIGTYPE_p_CString(preferencesJNI.IPreferences_getActiveLanguage(cPtr, this), true);
 }
 
 public boolean getAppSoundsEnabled() {
  return preferencesJNI.IPreferences_getAppSoundsEnabled(cPtr, this);
 }
 
 public void getAudioCaptureDevice(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t device) {
  preferencesJNI.IPreferences_getAudioCaptureDevice(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t.getCPtr(device));
 }
 
 /**
  * Takes a vector by address instead of returning one. Whatever the native side puts in it stays
  * owned by the caller's vector proxy.
  */
 public void getAudioCaptureDevices(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t_t devices) {
  preferencesJNI.IPreferences_getAudioCaptureDevices(cPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t_t.getCPtr(devices));
 }
 
 public void getAudioNotificationDevice(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t device) {
  preferencesJNI.IPreferences_getAudioNotificationDevice(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t.getCPtr(device));
 }
 
 public boolean getAudioOnlyMode() {
  return preferencesJNI.IPreferences_getAudioOnlyMode(cPtr, this);
 }
 
 public void getAudioPlaybackDevice(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t device) {
  preferencesJNI.IPreferences_getAudioPlaybackDevice(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t.getCPtr(device));
 }
 
 public void getAudioPlaybackDevices(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t_t devices) {
  preferencesJNI.IPreferences_getAudioPlaybackDevices(cPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t_t.getCPtr(devices));
 }
 
 public SWIGTYPE_p_CString getAuthNegotiateDelegateWhitelist() {
  return new SWIGTYPE_p_CString(preferencesJNI.IPreferences_getAuthNegotiateDelegateWhitelist(cPtr, this), true);
 }
 
 public SWIGTYPE_p_CString getAuthServerWhitelist() {
  return new SWIGTYPE_p_CString(preferencesJNI.IPreferences_getAuthServerWhitelist(cPtr, this), true);
 }
 
 public boolean getAutomaticGainControl() {
  return preferencesJNI.IPreferences_getAutomaticGainControl(cPtr, this);
 }
 
 public boolean getBringToFrontOnIncomingCall() {
  return preferencesJNI.IPreferences_getBringToFrontOnIncomingCall(cPtr, this);
 }
 
 /**
  * The native integer goes through ContentProviders.swigToEnum, so a value with no matching
  * constant throws IllegalArgumentException instead of returning null.
  */
 public ContentProviders getDefaultContentProvider() {
  return ContentProviders.swigToEnum(preferencesJNI.IPreferences_getDefaultContentProvider(cPtr, this));
 }
 
 public SWIGTYPE_p_CString getDownloadFolder() {
  return new SWIGTYPE_p_CString(preferencesJNI.IPreferences_getDownloadFolder(cPtr, this), true);
 }
 
 public boolean getEnableOfficeUCIntegration() {
  return preferencesJNI.IPreferences_getEnableOfficeUCIntegration(cPtr, this);
 }
 
 /**
  * Returns the raw int without any check. MicrophoneLevels only names 0 and 9 as its ends.
  */
 public int getMicrophoneLevel() {
  return preferencesJNI.IPreferences_getMicrophoneLevel(cPtr, this);
 }
 
 public boolean getMinimizeToSystemTray() {
  return preferencesJNI.IPreferences_getMinimizeToSystemTray(cPtr, this);
 }
 
 public SWIGTYPE_p_CString getPhoneNumber() {
  return new SWIGTYPE_p_CString(preferencesJNI.IPreferences_getPhoneNumber(cPtr, this), true);
 }
 
 public void getRenderSource(SWIGTYPE_p_CRefCountPtrT_IRenderSource_t source) {
  preferencesJNI.IPreferences_getRenderSource(cPtr, this, SWIGTYPE_p_CRefCountPtrT_IRenderSource_t.getCPtr(source));
 }
 
 public SWIGTYPE_p_CString getRoomsRemoteControlDevice() {
  return new SWIGTYPE_p_CString(preferencesJNI.IPreferences_getRoomsRemoteControlDevice(cPtr, this), true);
 }
 
 /**
  * Raw int straight from native code; no range or unit is applied on the Java side. getTxLimit
  * works the same way.
  */
 public int getRxLimit() {
  return preferencesJNI.IPreferences_getRxLimit(cPtr, this);
 }
 
 public boolean getShowInMeetingToolTip() {
  return preferencesJNI.IPreferences_getShowInMeetingToolTip(cPtr, this);
 }
 
 public boolean getShowOutOfMeetingToolTip() {
  return preferencesJNI.IPreferences_getShowOutOfMeetingToolTip(cPtr, this);
 }
 
 public boolean getSkipGreenRoom() {
  return preferencesJNI.IPreferences_getSkipGreenRoom(cPtr, this);
 }
 
 public boolean getStartAudio() {
  return preferencesJNI.IPreferences_getStartAudio(cPtr, this);
 }
 
 public boolean getStartAudioMuted() {
  return preferencesJNI.IPreferences_getStartAudioMuted(cPtr, this);
 }
 
 public boolean getStartInCarMode() {
  return preferencesJNI.IPreferences_getStartInCarMode(cPtr, this);
 }
 
 public boolean getStartVideo() {
  return preferencesJNI.IPreferences_getStartVideo(cPtr, this);
 }
 
 public int getTxLimit() {
  return preferencesJNI.IPreferences_getTxLimit(cPtr, this);
 }
 
 public boolean getUseWebAudio() {
  return preferencesJNI.IPreferences_getUseWebAudio(cPtr, this);
 }
 
 public void getVideoDevice(SWIGTYPE_p_CRefCountPtrT_IVideoDevice_t device) {
  preferencesJNI.IPreferences_getVideoDevice(cPtr, this, SWIGTYPE_p_CRefCountPtrT_IVideoDevice_t.getCPtr(device));
 }
 
 public void getVideoDevices(SWIGTYPE_p_std__vectorT_CRefCountPtrT_IVideoDevice_t_t devices) {
  preferencesJNI.IPreferences_getVideoDevices(cPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_IVideoDevice_t_t.getCPtr(devices));
 }
 
 public boolean getVisualNotifications() {
  return preferencesJNI.IPreferences_getVisualNotifications(cPtr, this);
 }
 
 public boolean getWebInspectorEnabled() {
  return preferencesJNI.IPreferences_getWebInspectorEnabled(cPtr, this);
 }
 
 public void initiateVideoDevicesRefresh() {
  preferencesJNI.IPreferences_initiateVideoDevicesRefresh(cPtr, this);
 }
 
 /**
  * action is sent as its integer (PlaySound is 1) and error by address. A null action throws
  * NullPointerException here, while a null error arrives natively as zero.
  */
 public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode error) {
  return preferencesJNI.IPreferences_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(error));
 }
 
 public boolean isEnableExternalScreensharing() {
  return preferencesJNI.IPreferences_isEnableExternalScreensharing(cPtr, this);
 }
 
 /**
  * This flag is a pointer-wrapped type sent by address, unlike the FeatureFlags enum used by
  * fetchFeatureFlag.
  */
 public boolean isFeatureFlagOn(SWIGTYPE_p_fuzeapp__ICitadelManager__FeatureFlags flag) {
  return preferencesJNI.IPreferences_isFeatureFlagOn(cPtr, this, SWIGTYPE_p_fuzeapp__ICitadelManager__FeatureFlags.getCPtr(flag));
 }
 
 /**
  * The file name goes in by address; a null name becomes zero. The result is an owned error code
  * proxy, like that of stopSound.
  */
 public SWIGTYPE_p_ErrorCode playSound(SWIGTYPE_p_CString fileName) {
  return new SWIGTYPE_p_ErrorCode(preferencesJNI.IPreferences_playSound(cPtr, this, SWIGTYPE_p_CString.getCPtr(fileName)), true);
 }
 
 public void setAcousticEchoCancellation(boolean enabled) {
  preferencesJNI.IPreferences_setAcousticEchoCancellation(cPtr, this, enabled);
 }
 
 /**
  * Only the string's address crosses, so the CString proxy must not be deleted before this call
  * returns. The same applies to setDownloadFolder and setPhoneNumber.
  */
 public void setActiveLanguage(SWIGTYPE_p_CString activeLanguage) {
  preferencesJNI.IPreferences_setActiveLanguage(cPtr, this, SWIGTYPE_p_CString.getCPtr(activeLanguage));
 }
 
 public void setAppSoundsEnabled(boolean enable) {
  preferencesJNI.IPreferences_setAppSoundsEnabled(cPtr, this, enable);
 }
 
 public void setAudioCaptureDevice(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t device) {
  preferencesJNI.IPreferences_setAudioCaptureDevice(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioCaptureDevice_t.getCPtr(device));
 }
 
 public void setAudioNotificationDevice(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t device) {
  preferencesJNI.IPreferences_setAudioNotificationDevice(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t.getCPtr(device));
 }
 
 public void setAudioPlaybackDevice(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t device) {
  preferencesJNI.IPreferences_setAudioPlaybackDevice(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioPlaybackDevice_t.getCPtr(device));
 }
 
 public void setAutomaticGainControl(boolean enabled) {
  preferencesJNI.IPreferences_setAutomaticGainControl(cPtr, this, enabled);
 }
 
 public void setBringToFrontOnIncomingCall(boolean enabled) {
  preferencesJNI.IPreferences_setBringToFrontOnIncomingCall(cPtr, this, enabled);
 }
 
 /**
  * Sends the constant's integer, for example Box as 3. A null provider throws NullPointerException
  * before the native call.
  */
 public void setDefaultContentProvider(ContentProviders providers) {
  preferencesJNI.IPreferences_setDefaultContentProvider(cPtr, this, providers.swigValue());
 }
 
 public void setDownloadFolder(SWIGTYPE_p_CString downloadFolder) {
  preferencesJNI.IPreferences_setDownloadFolder(cPtr, this, SWIGTYPE_p_CString.getCPtr(downloadFolder));
 }
 
 public void setEnableOfficeUCIntegration(boolean enabled) {
  preferencesJNI.IPreferences_setEnableOfficeUCIntegration(cPtr, this, enabled);
 }
 
 public void setMinimizeToSystemTray(boolean minimize) {
  preferencesJNI.IPreferences_setMinimizeToSystemTray(cPtr, this, minimize);
 }
 
 public void setPhoneNumber(SWIGTYPE_p_CString number) {
  preferencesJNI.IPreferences_setPhoneNumber(cPtr, this, SWIGTYPE_p_CString.getCPtr(number));
 }
 
 /**
  * The int passes through unchecked; any limit rule lives on the native side. setTxLimit works the
  * same way.
  */
 public void setRxLimit(int rxLimit) {
  preferencesJNI.IPreferences_setRxLimit(cPtr, this, rxLimit);
 }
 
 public void setShowInMeetingToolTip(boolean show) {
  preferencesJNI.IPreferences_setShowInMeetingToolTip(cPtr, this, show);
 }
 
 public void setShowOutOfMeetingToolTip(boolean show) {
  preferencesJNI.IPreferences_setShowOutOfMeetingToolTip(cPtr, this, show);
 }
 
 public void setSkipGreenRoom(boolean skipGreenRoom) {
  preferencesJNI.IPreferences_setSkipGreenRoom(cPtr, this, skipGreenRoom);
 }
 
 public void setStartAudio(boolean startAudio) {
  preferencesJNI.IPreferences_setStartAudio(cPtr, this, startAudio);
 }
 
 public void setStartAudioMuted(boolean startAudioMuted) {
  preferencesJNI.IPreferences_setStartAudioMuted(cPtr, this, startAudioMuted);
 }
 
 public void setStartInCarMode(boolean inCarMode) {
  preferencesJNI.IPreferences_setStartInCarMode(cPtr, this, inCarMode);
 }
 
 public void setStartVideo(boolean startVideo) {
  preferencesJNI.IPreferences_setStartVideo(cPtr, this, startVideo);
 }
 
 public void setTxLimit(int txLimit) {
  preferencesJNI.IPreferences_setTxLimit(cPtr, this, txLimit);
 }
 
 public void setVideoDevice(SWIGTYPE_p_CRefCountPtrT_IVideoDevice_t device) {
  preferencesJNI.IPreferences_setVideoDevice(cPtr, this, SWIGTYPE_p_CRefCountPtrT_IVideoDevice_t.getCPtr(device));
 }
 
 public void setWebInspectorEnabled(boolean enabled) {
  preferencesJNI.IPreferences_setWebInspectorEnabled(cPtr, this, enabled);
 }
 
 /**
  * Returns a new owned error code proxy. startPreview, stopPreview and stopAudioLevels do the
  * same.
  */
 public SWIGTYPE_p_ErrorCode startAudioLevels() {
  return new SWIGTYPE_p_ErrorCode(preferencesJNI.IPreferences_startAudioLevels(cPtr, this), true);
 }
 
 public SWIGTYPE_p_ErrorCode startPreview() {
  return new SWIGTYPE_p_ErrorCode(preferencesJNI.IPreferences_startPreview(cPtr, this), true);
 }
 
 public SWIGTYPE_p_ErrorCode stopAudioLevels() {
  return new SWIGTYPE_p_ErrorCode(preferencesJNI.IPreferences_stopAudioLevels(cPtr, this), true);
 }
 
 public SWIGTYPE_p_ErrorCode stopPreview() {
  return new SWIGTYPE_p_ErrorCode(preferencesJNI.IPreferences_stopPreview(cPtr, this), true);
 }
 
 public SWIGTYPE_p_ErrorCode stopSound() {
  return new SWIGTYPE_p_ErrorCode(preferencesJNI.IPreferences_stopSound(cPtr, this), true);
 }
 
 /**
  * All six flags are plain booleans in a fixed order: chimes, auto accept, auto record,
  * international, mute on entry, toll free. Swapping two arguments still compiles, but stores the
  * wrong defaults for that mode.
  */
 public void updateDefaultValuesForMeetingMode(SWIGTYPE_p_IMeeting__MeetingModes mode, boolean audioChimes, boolean autoAccept, boolean autoRecord, boolean international, boolean muteOnEntry, boolean tollFree) {
  preferencesJNI.IPreferences_updateDefaultValuesForMeetingMode(cPtr, this, SWIGTYPE_p_IMeeting__MeetingModes.getCPtr(mode), audioChimes, autoAccept, autoRecord, international, muteOnEntry, tollFree);
 }
 
 /**
  * Native integers for the operations that isActionAvailable checks. ActionNone is pinned to 0 and
  * the rest count up from there: PlaySound 1 through ConvertPcmToWav 10, and ActionMax 11.
  */
 public enum Action {
  ActionNone(0),
  PlaySound,
  StopSound,
  StartPreview,
  StopPreview,
  StartAudioLevels,
  StopAudioLevels,
  UpdateDefaultValuesForMeetingMode,
  UpdateFeatureFlags,
  UpdateEnterpriseServices,
  ConvertPcmToWav,
  ActionMax;
  
  private final int swigValue;
  
  /**
   * After storing an explicit value, this primes SwigNext with value + 1, so the next constant
   * without a value continues from here. ActionNone(0) makes PlaySound 1.
   */
  private Action(int swigValue) {
   this.swigValue = swigValue;
   SwigNext.nextValue = this.swigValue + 1;
  }
  
  /**
   * Takes the next free number and moves the counter on, so these constants depend on their
   * declaration order. Reordering them changes the integers sent to native code.
   */
  private Action() {
   this.swigValue = SwigNext.nextValue++;
  }
  
  /**
   * Fast path: when the constant at index swigValue holds that same value, it is returned
   * directly. Otherwise a linear scan runs, and a miss throws. For example, 3 returns StartPreview
   * from the fast path, while 12 and -1 throw IllegalArgumentException.
   */
  public static Action swigToEnum(int swigValue) {
   Action[] enumValues = (Action[])Action.class.getEnumConstants();
   if (swigValue < enumValues.length && swigValue >= 0 && enumValues[swigValue].swigValue == swigValue)
    return enumValues[swigValue]; 
   for (Action swigEnum : enumValues) {
    if (swigEnum.swigValue == swigValue)
     return swigEnum; 
   } 
   throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
  }
  
  public final int swigValue() {
   return this.swigValue;
  }
  
  /**
   * The counter lives in a nested class because an enum constructor may not read its own enum's
   * non-constant static fields. This holder starts at 0 before the first constant is built.
   */
  private static class SwigNext {
   private static int nextValue;
   
   private SwigNext() {}
  }
 }
 
 /**
  * No constant has an explicit value, so numbering starts from the counter's default of 0:
  * ProviderNone 0, MyComputer 1, FuzeCloud 2, Box 3, DropBox 4, OneDrive 5.
  */
 public enum ContentProviders {
  ProviderNone,
  MyComputer,
  FuzeCloud,
  Box,
  DropBox,
  OneDrive;
  
  private final int swigValue;
  
  private ContentProviders() {
   this.swigValue = SwigNext.nextValue++;
  }
  
  /**
   * Because each value equals the constant's position, every valid value is found on the fast
   * path. For example, 5 maps to OneDrive, while 6 scans, finds nothing and throws.
   */
  public static ContentProviders swigToEnum(int swigValue) {
   ContentProviders[] enumValues = (ContentProviders[])ContentProviders.class.getEnumConstants();
   if (swigValue < enumValues.length && swigValue >= 0 && enumValues[swigValue].swigValue == swigValue)
    return enumValues[swigValue]; 
   for (ContentProviders swigEnum : enumValues) {
    if (swigEnum.swigValue == swigValue)
     return swigEnum; 
   } 
   throw new IllegalArgumentException("No enum " + ContentProviders.class + " with value " + swigValue);
  }
  
  public final int swigValue() {
   return this.swigValue;
  }
  
  private static class SwigNext {
   private static int nextValue;
   
   private SwigNext() {}
  }
 }
 
 /**
  * Numbered 0 and 1 in order of declaration.
  */
 public enum EnterpriseServices {
  EnterpriseServiceOfficeo365OneDrive,
  EnterpriseServiceGoogleDrive;
  
  private final int swigValue;
  
  private EnterpriseServices() {
   this.swigValue = SwigNext.nextValue++;
  }
  
  public static EnterpriseServices swigToEnum(int swigValue) {
   EnterpriseServices[] enumValues = (EnterpriseServices[])EnterpriseServices.class.getEnumConstants();
   if (swigValue < enumValues.length && swigValue >= 0 && enumValues[swigValue].swigValue == swigValue)
    return enumValues[swigValue]; 
   for (EnterpriseServices swigEnum : enumValues) {
    if (swigEnum.swigValue == swigValue)
     return swigEnum; 
   } 
   throw new IllegalArgumentException("No enum " + EnterpriseServices.class + " with value " + swigValue);
  }
  
  public final int swigValue() {
   return this.swigValue;
  }
  
  private static class SwigNext {
   private static int nextValue;
   
   private SwigNext() {}
  }
 }
 
 /**
  * Numbered 0 through 5 in order of declaration, so FeatureFlagDropBoxContent is 5.
  */
 public enum FeatureFlags {
  FeatureFlagDisplayProximity,
  FeatureFlagEnableSplunk,
  FeatureFlagLabs,
  FeatureFlagUseFloppySOLevel,
  FeatureFlagBoxContent,
  FeatureFlagDropBoxContent;
  
  private final int swigValue;
  
  private FeatureFlags() {
   this.swigValue = SwigNext.nextValue++;
  }
  
  public static FeatureFlags swigToEnum(int swigValue) {
   FeatureFlags[] enumValues = (FeatureFlags[])FeatureFlags.class.getEnumConstants();
   if (swigValue < enumValues.length && swigValue >= 0 && enumValues[swigValue].swigValue == swigValue)
    return enumValues[swigValue]; 
   for (FeatureFlags swigEnum : enumValues) {
    if (swigEnum.swigValue == swigValue)
     return swigEnum; 
   } 
   throw new IllegalArgumentException("No enum " + FeatureFlags.class + " with value " + swigValue);
  }
  
  public final int swigValue() {
   return this.swigValue;
  }
  
  private static class SwigNext {
   private static int nextValue;
   
   private SwigNext() {}
  }
 }
 
 /**
  * Only two constants exist, pinned to 0 and 9; the values from 1 to 8 have no constant here.
  */
 public enum MicrophoneLevels {
  MinimumMicrophoneLevel(0),
  MaximumMicrophoneLevel(9);
  
  private final int swigValue;
  
  private MicrophoneLevels(int swigValue) {
   this.swigValue = swigValue;
   SwigNext.nextValue = this.swigValue + 1;
  }
  
  /**
   * Example: for 9 the fast path is skipped because 9 is not below the length of 2, and the scan
   * returns MaximumMicrophoneLevel. For 5 the scan finds nothing and throws
   * IllegalArgumentException.
   */
  public static MicrophoneLevels swigToEnum(int swigValue) {
   MicrophoneLevels[] enumValues = (MicrophoneLevels[])MicrophoneLevels.class.getEnumConstants();
   if (swigValue < enumValues.length && swigValue >= 0 && enumValues[swigValue].swigValue == swigValue)
    return enumValues[swigValue]; 
   for (MicrophoneLevels swigEnum : enumValues) {
    if (swigEnum.swigValue == swigValue)
     return swigEnum; 
   } 
   throw new IllegalArgumentException("No enum " + MicrophoneLevels.class + " with value " + swigValue);
  }
  
  public final int swigValue() {
   return this.swigValue;
  }
  
  private static class SwigNext {
   private static int nextValue;
   
   private SwigNext() {}
  }
 }
 
 /**
  * Each value is a distinct power of two, from 1 up to 536870912 (2 to the 29th, within int
  * range), so the values can be ORed into one int mask. None is 0.
  */
 public enum Properties {
  None(0),
  AudioPlaybackDevice(1),
  AudioCaptureDevice(2),
  VideoDevice(4),
  MicrophoneLevel(8),
  StartAudio(16),
  DownloadFolder(32),
  DefaultContentProvider(64),
  ShowOutOfMeetingToolTip(128),
  ShowInMeetingToolTip(256),
  StartAudioMuted(512),
  StartVideo(1024),
  RenderSource(2048),
  PhoneNumber(4096),
  StartInCarMode(8192),
  SkipGreenRoom(16384),
  BringToFrontOnIncomingCall(32768),
  AppSoundsEnabled(65536),
  WebInspectorEnabled(131072),
  AudioNotificationDevice(262144),
  MinimizeToSystemTray(524288),
  ActiveLanguage(1048576),
  AutomaticGainControl(2097152),
  AcousticEchoCancellation(4194304),
  AudioOnlyMode(8388608),
  AuthServerWhitelist(16777216),
  AuthNegotiateDelegateWhitelist(33554432),
  VisualNotifications(67108864),
  RoomsRemoteControlDevice(134217728),
  UseWebAudio(268435456),
  EnableOfficeUCIntegration(536870912);
  
  private final int swigValue;
  
  private Properties(int swigValue) {
   this.swigValue = swigValue;
   SwigNext.nextValue = this.swigValue + 1;
  }
  
  /**
   * Maps single values only. Example: 2 hits the fast path because index 2 is AudioCaptureDevice
   * with value 2. For 4, index 4 holds MicrophoneLevel(8), so the scan runs and returns
   * VideoDevice. A combined mask such as 3 matches no constant and throws.
   */
  public static Properties swigToEnum(int swigValue) {
   Properties[] enumValues = (Properties[])Properties.class.getEnumConstants();
   if (swigValue < enumValues.length && swigValue >= 0 && enumValues[swigValue].swigValue == swigValue)
    return enumValues[swigValue]; 
   for (Properties swigEnum : enumValues) {
    if (swigEnum.swigValue == swigValue)
     return swigEnum; 
   } 
   throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
  }
  
  public final int swigValue() {
   return this.swigValue;
  }
  
  private static class SwigNext {
   private static int nextValue;
   
   private SwigNext() {}
  }
 }
}
