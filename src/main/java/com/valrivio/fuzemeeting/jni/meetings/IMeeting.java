/*
 * Wraps one native meeting object for Java callers, identified by the address held in cPtr. Each
 * instance method forwards that address and the wrapper itself to the matching meetingsJNI native
 * method. Results come back in three ways: as primitives, as new wrapper objects built around a
 * returned native address, or written into a caller-supplied wrapper passed as an output argument.
 * Enum arguments travel as their swigValue, and native integers come back as enum constants
 * through swigToEnum. Native memory is released only through delete, which finalize also calls,
 * and only when this wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IMeeting {
  /**
   * Native address of the wrapped meeting; 0 means no object, either because none was given or
   * because delete already ran. It is transient, so the address is never serialized.
   */
  private transient long cPtr;
  /**
   * Ownership flag that decides whether delete frees the native object. It is cleared before the
   * free so that a repeat call cannot free the same memory twice.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores the address and ownership as given, with no check that cPtr is nonzero. A wrapper built
   * with cMemoryOwn false only borrows the native object and never frees it.
   */
  protected IMeeting(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  /**
   * Gives the raw address for passing an IMeeting to native code, mapping a null reference to 0 so
   * callers need no separate null check.
   */
  protected static long getCPtr(IMeeting obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Both strings go to native code as raw addresses taken from their wrappers, and the outcome
   * comes back as a new error-code wrapper around the returned address.
   */
  public SWIGTYPE_p_ErrorCode addInvitation(SWIGTYPE_p_CString destination, SWIGTYPE_p_CString destinationName) {
    // Passing this alongside cPtr keeps the wrapper reachable while the native call runs, so
    // finalize and delete cannot release the object in the middle of the call.
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_addInvitation(cPtr, this, SWIGTYPE_p_CString.getCPtr(destination), SWIGTYPE_p_CString.getCPtr(destinationName)), true);
  }

  public SWIGTYPE_p_ErrorCode autoAcceptEveryone() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_autoAcceptEveryone(cPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode autoAcceptNone() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_autoAcceptNone(cPtr, this), true);
  }

  /**
   * The can* queries return the native answer unchanged; this wrapper adds no checks or caching,
   * so every call asks native code again.
   */
  public boolean canAccept() {
    return meetingsJNI.IMeeting_canAccept(cPtr, this);
  }

  public boolean canDoCallMe() {
    return meetingsJNI.IMeeting_canDoCallMe(cPtr, this);
  }

  public boolean canDoDialIn() {
    return meetingsJNI.IMeeting_canDoDialIn(cPtr, this);
  }

  public boolean canDoVoip() {
    return meetingsJNI.IMeeting_canDoVoip(cPtr, this);
  }

  public boolean canGrantRole() {
    return meetingsJNI.IMeeting_canGrantRole(cPtr, this);
  }

  public boolean canLowerFlag() {
    return meetingsJNI.IMeeting_canLowerFlag(cPtr, this);
  }

  public boolean canMute() {
    return meetingsJNI.IMeeting_canMute(cPtr, this);
  }

  public boolean canRemove() {
    return meetingsJNI.IMeeting_canRemove(cPtr, this);
  }

  public boolean canReturn() {
    return meetingsJNI.IMeeting_canReturn(cPtr, this);
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both see a nonzero
   * cPtr and free the same object. Calling it again does nothing.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so the object is never freed a second
        // time.
        swigCMemOwn = false;
        meetingsJNI.delete_IMeeting(cPtr);
      }
      // The address is zeroed even for a borrowed object. Any later method call then passes 0 to
      // native code instead of a stale address.
      cPtr = 0;
    }
  }

  public SWIGTYPE_p_ErrorCode end() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_end(cPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode endImmediately() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_endImmediately(cPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode exit() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_exit(cPtr, this), true);
  }

  /**
   * Runs delete when the collector reclaims the wrapper, so an owned native meeting is released
   * even if no one calls delete. A borrowed one stays untouched.
   */
  protected void finalize() {
    delete();
  }

  public boolean getAllowInternational() {
    return meetingsJNI.IMeeting_getAllowInternational(cPtr, this);
  }

  public boolean getAllowTollFree() {
    return meetingsJNI.IMeeting_getAllowTollFree(cPtr, this);
  }

  /**
   * Each string getter wraps a newly returned native address, so two calls give two distinct Java
   * objects even for the same value.
   */
  public SWIGTYPE_p_CString getAttendeeId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getAttendeeId(cPtr, this), true);
  }

  /**
   * Fills the caller's list wrapper in place rather than returning a list. The caller must create
   * the list object first, and its native address is what receives the attendees.
   */
  public void getAttendees(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAttendee_t_t attendees) {
    meetingsJNI.IMeeting_getAttendees(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAttendee_t_t.getCPtr(attendees));
  }

  public boolean getAudioChimes() {
    return meetingsJNI.IMeeting_getAudioChimes(cPtr, this);
  }

  /**
   * Output-argument getter: the modality is written into the pointer wrapper the caller passes,
   * and nothing is returned.
   */
  public void getAudioModality(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioModality_t meeting_modality) {
    meetingsJNI.IMeeting_getAudioModality(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAudioModality_t.getCPtr(meeting_modality));
  }

  public boolean getAutoAccept() {
    return meetingsJNI.IMeeting_getAutoAccept(cPtr, this);
  }

  public boolean getAutoRecord() {
    return meetingsJNI.IMeeting_getAutoRecord(cPtr, this);
  }

  public SWIGTYPE_p_CString getBoxUrl() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getBoxUrl(cPtr, this), true);
  }

  public boolean getCallMe() {
    return meetingsJNI.IMeeting_getCallMe(cPtr, this);
  }

  public void getChatModality(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IChatModality_t modality) {
    meetingsJNI.IMeeting_getChatModality(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IChatModality_t.getCPtr(modality));
  }

  public void getContentItems(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t content_items) {
    meetingsJNI.IMeeting_getContentItems(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IContentItem_t_t.getCPtr(content_items));
  }

  public void getContentModality(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentModality_t modality) {
    meetingsJNI.IMeeting_getContentModality(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentModality_t.getCPtr(modality));
  }

  public boolean getDialIn() {
    return meetingsJNI.IMeeting_getDialIn(cPtr, this);
  }

  public SWIGTYPE_p_CString getDropBoxUrl() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getDropBoxUrl(cPtr, this), true);
  }

  public SWIGTYPE_p_time_t getEndTime() {
    return new SWIGTYPE_p_time_t(meetingsJNI.IMeeting_getEndTime(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getFloppySoLevel() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getFloppySoLevel(cPtr, this), true);
  }

  public boolean getForceSrtp() {
    return meetingsJNI.IMeeting_getForceSrtp(cPtr, this);
  }

  public boolean getHadSharing() {
    return meetingsJNI.IMeeting_getHadSharing(cPtr, this);
  }

  public boolean getHadVideo() {
    return meetingsJNI.IMeeting_getHadVideo(cPtr, this);
  }

  public SWIGTYPE_p_CRefCountPtrT_IContact_t getHost() {
    return new SWIGTYPE_p_CRefCountPtrT_IContact_t(meetingsJNI.IMeeting_getHost(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getId(cPtr, this), true);
  }

  /**
   * Returns a plain int straight from native code, with no range check on the Java side.
   */
  public int getIndex() {
    return meetingsJNI.IMeeting_getIndex(cPtr, this);
  }

  public SWIGTYPE_p_CString getInformation() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getInformation(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getInstanceId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getInstanceId(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getInternationalNumbersUrl() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getInternationalNumbersUrl(cPtr, this), true);
  }

  public void getInvitations(SWIGTYPE_p_std__listT_CRefCountPtrT_IMeetingInvitation_t_t invitations) {
    meetingsJNI.IMeeting_getInvitations(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_IMeetingInvitation_t_t.getCPtr(invitations));
  }

  public boolean getIsInstant() {
    return meetingsJNI.IMeeting_getIsInstant(cPtr, this);
  }

  public boolean getIsLocked() {
    return meetingsJNI.IMeeting_getIsLocked(cPtr, this);
  }

  public boolean getIsRecording() {
    return meetingsJNI.IMeeting_getIsRecording(cPtr, this);
  }

  public boolean getIsUpdating() {
    return meetingsJNI.IMeeting_getIsUpdating(cPtr, this);
  }

  /**
   * Decodes the native integer through JoinMode.swigToEnum, which throws IllegalArgumentException
   * if native code reports a value outside 0 to 5.
   */
  public JoinMode getJoinMode() {
    return JoinMode.swigToEnum(meetingsJNI.IMeeting_getJoinMode(cPtr, this));
  }

  public SWIGTYPE_p_time_t getJoinTime() {
    return new SWIGTYPE_p_time_t(meetingsJNI.IMeeting_getJoinTime(cPtr, this), true);
  }

  /**
   * The local attendee is written into the caller's pointer wrapper rather than returned.
   */
  public void getLocalAttendee(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAttendee_t attendee) {
    meetingsJNI.IMeeting_getLocalAttendee(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAttendee_t.getCPtr(attendee));
  }

  /**
   * Decodes through MeetingInfoAutoAccept.swigToEnum, which accepts only -1, 0 and 1. Any other
   * native value throws.
   */
  public MeetingInfoAutoAccept getMeetingAutoAcceptMode() {
    return MeetingInfoAutoAccept.swigToEnum(meetingsJNI.IMeeting_getMeetingAutoAcceptMode(cPtr, this));
  }

  public MeetingModes getMode() {
    return MeetingModes.swigToEnum(meetingsJNI.IMeeting_getMode(cPtr, this));
  }

  public SWIGTYPE_p_CString getModeratorPIN() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getModeratorPIN(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getMostRecentInstance() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getMostRecentInstance(cPtr, this), true);
  }

  public boolean getMuteOnEntry() {
    return meetingsJNI.IMeeting_getMuteOnEntry(cPtr, this);
  }

  public SWIGTYPE_p_IModalityStatistics__Status getNetworkStatus() {
    return new SWIGTYPE_p_IModalityStatistics__Status(meetingsJNI.IMeeting_getNetworkStatus(cPtr, this), true);
  }

  public void getNoteModality(SWIGTYPE_p_CRefCountPtrT_fuzeapp__INoteModality_t modality) {
    meetingsJNI.IMeeting_getNoteModality(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__INoteModality_t.getCPtr(modality));
  }

  public SWIGTYPE_p_IModalityStatistics__Status getOverallStatus() {
    return new SWIGTYPE_p_IModalityStatistics__Status(meetingsJNI.IMeeting_getOverallStatus(cPtr, this), true);
  }

  /**
   * Plain int count read from native code each time it is called.
   */
  public int getRaisedFlagCount() {
    return meetingsJNI.IMeeting_getRaisedFlagCount(cPtr, this);
  }

  public SWIGTYPE_p_CString getRecordingStartTime() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getRecordingStartTime(cPtr, this), true);
  }

  public void getScreenSharingModality(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IScreenSharingModality_t modality) {
    meetingsJNI.IMeeting_getScreenSharingModality(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IScreenSharingModality_t.getCPtr(modality));
  }

  public SWIGTYPE_p_time_t getStartTime() {
    return new SWIGTYPE_p_time_t(meetingsJNI.IMeeting_getStartTime(cPtr, this), true);
  }

  /**
   * Native state numbers 0 to 4 map to MeetingStates. Any other value makes swigToEnum throw
   * IllegalArgumentException.
   */
  public MeetingStates getState() {
    return MeetingStates.swigToEnum(meetingsJNI.IMeeting_getState(cPtr, this));
  }

  public SWIGTYPE_p_CString getSubject() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getSubject(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getTenantKey() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getTenantKey(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getTollFreeNumber() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getTollFreeNumber(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getTollNumber() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getTollNumber(cPtr, this), true);
  }

  /**
   * Decodes through MeetingTypes.swigToEnum, which accepts only 0 to 3.
   */
  public MeetingTypes getType() {
    return MeetingTypes.swigToEnum(meetingsJNI.IMeeting_getType(cPtr, this));
  }

  public SWIGTYPE_p_CString getUrl() {
    return new SWIGTYPE_p_CString(meetingsJNI.IMeeting_getUrl(cPtr, this), true);
  }

  public boolean getUseFloppyDesktopPublishedSo() {
    return meetingsJNI.IMeeting_getUseFloppyDesktopPublishedSo(cPtr, this);
  }

  public boolean getUseFloppySo() {
    return meetingsJNI.IMeeting_getUseFloppySo(cPtr, this);
  }

  public boolean getVOIP() {
    return meetingsJNI.IMeeting_getVOIP(cPtr, this);
  }

  public void getVideoModality(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IVideoModality_t modality) {
    meetingsJNI.IMeeting_getVideoModality(cPtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IVideoModality_t.getCPtr(modality));
  }

  public void getWaitingAttendees(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAttendee_t_t attendees) {
    meetingsJNI.IMeeting_getWaitingAttendees(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAttendee_t_t.getCPtr(attendees));
  }

  /**
   * The contact travels as the raw address taken from its pointer wrapper, and the result comes
   * back as a fresh error-code wrapper.
   */
  public SWIGTYPE_p_ErrorCode inviteUser(SWIGTYPE_p_CRefCountPtrT_IContact_t contact) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_inviteUser(cPtr, this, SWIGTYPE_p_CRefCountPtrT_IContact_t.getCPtr(contact)), true);
  }

  /**
   * The action goes to native code as its swigValue, so a null action throws NullPointerException
   * before any native call. The reason wrapper is passed by address for native code to fill, and
   * the boolean comes back directly. For example, LockMeeting sends 8.
   */
  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode reason) {
    return meetingsJNI.IMeeting_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(reason));
  }

  public boolean isWebinar() {
    return meetingsJNI.IMeeting_isWebinar(cPtr, this);
  }

  /**
   * The three booleans, the cookie's address and join_mode's swigValue are forwarded in that
   * order. A null join_mode throws NullPointerException in Java first. JoinModeCallMe, for
   * instance, sends 2.
   */
  public SWIGTYPE_p_ErrorCode join(boolean live_attendee, boolean host, SWIGTYPE_p_CString cookie, boolean log_to_opplog, JoinMode join_mode) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_join(cPtr, this, live_attendee, host, SWIGTYPE_p_CString.getCPtr(cookie), log_to_opplog, join_mode.swigValue()), true);
  }

  public SWIGTYPE_p_ErrorCode lockMeeting() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_lockMeeting(cPtr, this), true);
  }

  /**
   * Lookup with two results: the boolean return is the native answer, and ret_val receives the
   * attendee through its native address.
   */
  public boolean lookupAttendee(SWIGTYPE_p_CString attendee_id, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAttendee_t ret_val) {
    return meetingsJNI.IMeeting_lookupAttendee(cPtr, this, SWIGTYPE_p_CString.getCPtr(attendee_id), SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAttendee_t.getCPtr(ret_val));
  }

  public SWIGTYPE_p_ErrorCode lowerAllFlags() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_lowerAllFlags(cPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode muteAllAttendees() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_muteAllAttendees(cPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode muteLockAllAttendees() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_muteLockAllAttendees(cPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode muteUnlockAllAttendees() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_muteUnlockAllAttendees(cPtr, this), true);
  }

  /**
   * Every object argument goes to native code as a raw address, and always_publish goes as a plain
   * boolean.
   */
  public SWIGTYPE_p_ErrorCode publish(SWIGTYPE_p_std__listT_CString_t domains, SWIGTYPE_p_CString access_token, SWIGTYPE_p_time_t expiry, SWIGTYPE_p_CString for_test_only_media_url, boolean always_publish) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_publish(cPtr, this, SWIGTYPE_p_std__listT_CString_t.getCPtr(domains), SWIGTYPE_p_CString.getCPtr(access_token), SWIGTYPE_p_time_t.getCPtr(expiry), SWIGTYPE_p_CString.getCPtr(for_test_only_media_url), always_publish), true);
  }

  public void setAllowInternational(boolean value) {
    meetingsJNI.IMeeting_setAllowInternational(cPtr, this, value);
  }

  public void setAllowTollFree(boolean value) {
    meetingsJNI.IMeeting_setAllowTollFree(cPtr, this, value);
  }

  public void setAudioChimes(boolean value) {
    meetingsJNI.IMeeting_setAudioChimes(cPtr, this, value);
  }

  public void setAutoAccept(boolean value) {
    meetingsJNI.IMeeting_setAutoAccept(cPtr, this, value);
  }

  public void setAutoRecord(boolean value) {
    meetingsJNI.IMeeting_setAutoRecord(cPtr, this, value);
  }

  /**
   * The time wrapper passes only its native address; the value it points to is read on the native
   * side.
   */
  public void setEndTime(SWIGTYPE_p_time_t value) {
    meetingsJNI.IMeeting_setEndTime(cPtr, this, SWIGTYPE_p_time_t.getCPtr(value));
  }

  public void setFloppySoLevel(SWIGTYPE_p_CString value) {
    meetingsJNI.IMeeting_setFloppySoLevel(cPtr, this, SWIGTYPE_p_CString.getCPtr(value));
  }

  public void setInformation(SWIGTYPE_p_CString value) {
    meetingsJNI.IMeeting_setInformation(cPtr, this, SWIGTYPE_p_CString.getCPtr(value));
  }

  public void setIsInstant(boolean value) {
    meetingsJNI.IMeeting_setIsInstant(cPtr, this, value);
  }

  public void setJoinTime(SWIGTYPE_p_time_t value) {
    meetingsJNI.IMeeting_setJoinTime(cPtr, this, SWIGTYPE_p_time_t.getCPtr(value));
  }

  /**
   * Sends the mode's swigValue, so MeetingModeOpen becomes 2. A null value throws
   * NullPointerException before the native call.
   */
  public void setMode(MeetingModes value) {
    meetingsJNI.IMeeting_setMode(cPtr, this, value.swigValue());
  }

  public void setMuteOnEntry(boolean value) {
    meetingsJNI.IMeeting_setMuteOnEntry(cPtr, this, value);
  }

  public void setRecordingStartTime(SWIGTYPE_p_CString value) {
    meetingsJNI.IMeeting_setRecordingStartTime(cPtr, this, SWIGTYPE_p_CString.getCPtr(value));
  }

  public void setStartTime(SWIGTYPE_p_time_t value) {
    meetingsJNI.IMeeting_setStartTime(cPtr, this, SWIGTYPE_p_time_t.getCPtr(value));
  }

  public void setSubject(SWIGTYPE_p_CString value) {
    meetingsJNI.IMeeting_setSubject(cPtr, this, SWIGTYPE_p_CString.getCPtr(value));
  }

  public SWIGTYPE_p_ErrorCode startRecording(SWIGTYPE_p_CString exported_file_path) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_startRecording(cPtr, this, SWIGTYPE_p_CString.getCPtr(exported_file_path)), true);
  }

  public SWIGTYPE_p_ErrorCode stopRecording() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IMeeting_stopRecording(cPtr, this), true);
  }

  public void updateActiveMedia(SWIGTYPE_p_CString audio_state) {
    meetingsJNI.IMeeting_updateActiveMedia(cPtr, this, SWIGTYPE_p_CString.getCPtr(audio_state));
  }

  /**
   * Join modes numbered from 0 upward by the counter: Unknown 0, Voip 1, CallMe 2, DialIn 3,
   * AutoDialIn 4, Max 5.
   */
  public enum JoinMode {
    JoinModeUnknown(0),
    JoinModeVoip,
    JoinModeCallMe,
    JoinModeDialIn,
    JoinModeAutoDialIn,
    JoinModeMax;

    /**
     * The number exchanged with native code; it is not the same thing as ordinal(), even where the
     * two happen to match.
     */
    public final long swigValue() {
      return swigValue;
    }

    /**
     * Linear scan over all constants comparing swigValue, so the cost grows with the constant
     * count. Only an exact match succeeds.
     */
    public static JoinMode swigToEnum(long swigValue) {
      JoinMode[] swigValues = JoinMode.class.getEnumConstants();
      for (JoinMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Any value with no constant, such as 6 here, ends in an unchecked IllegalArgumentException
      // that names the enum and the value.
      throw new IllegalArgumentException("No enum " + JoinMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private JoinMode() {
      // A constant with no explicit value takes the counter's current value and then advances it
      // by one.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private JoinMode(long swigValue) {
      this.swigValue = swigValue;
      // An explicit value also resets the counter to value plus one, so the constants that follow
      // continue from it. JoinModeUnknown(0) sets the counter to 1, which JoinModeVoip then takes.
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    /**
     * The counter sits in a nested class because Java forbids enum constructors from reading the
     * enum's own static fields. The nested class is initialized on first use, before the first
     * constructor reads it.
     */
    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Numbered through the same counter: ActionNone 0, Join 1, Exit 2, and so on up to InviteUser 15
   * and ActionMax 16. These are the values isActionAvailable sends.
   */
  public enum Action {
    ActionNone(0),
    Join,
    Exit,
    End,
    AddInvitation,
    Publish,
    StartRecording,
    StopRecording,
    LockMeeting,
    AutoAcceptEveryone,
    AutoAcceptNone,
    LowerAllFlags,
    MuteAllAttendees,
    MuteLockAllAttendees,
    MuteUnlockAllAttendees,
    InviteUser,
    ActionMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Same exact-match scan as JoinMode. Any value above 16 or below 0 throws
     * IllegalArgumentException.
     */
    public static Action swigToEnum(long swigValue) {
      Action[] swigValues = Action.class.getEnumConstants();
      for (Action swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Action() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Action(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Each property is a single bit from 1 to 2^33, with None as 0. Values are stored as long
   * because the top bits exceed the int range.
   */
  public enum Properties {
    None(0),
    Id(1 << 0),
    StartTime(1 << 1),
    EndTime(1 << 2),
    Url(1 << 3),
    Information(1 << 4),
    Subject(1 << 5),
    State(1 << 6),
    MeetingType(1 << 7),
    Mode(1 << 8),
    Updating(1 << 9),
    AllowTollFree(1 << 10),
    AllowInternational(1 << 11),
    AutoRecord(1 << 12),
    MuteOnEntry(1 << 13),
    AudioChimes(1 << 14),
    Invitations(1 << 15),
    IsRecording(1 << 16),
    AutoAccept(1 << 17),
    BoxUrl(1 << 18),
    DropBoxUrl(1 << 19),
    IsLocked(1 << 20),
    TollFreeNumber(1 << 21),
    TollNumber(1 << 22),
    InternationalNumbersUrl(1 << 23),
    VOIP(1 << 24),
    DialIn(1 << 25),
    CallMe(1 << 26),
    OverallStatus(1 << 27),
    NetworkStatus(1 << 28),
    ModeratorPIN(1 << 29),
    Host(1 << 30),
    /**
     * 1L is needed from here on: the int expression 1 << 31 overflows to Integer.MIN_VALUE, and 1
     * << 32 wraps back to 1, which would collide with Id.
     */
    FloppySoLevel(1L << 31),
    Instance(1L << 32),
    RecordingStartTime(1L << 33);

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Matches exactly one constant, so a combined mask throws. Id plus StartTime is 3, which no
     * single constant holds.
     */
    public static Properties swigToEnum(long swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      for (Properties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    /**
     * Every property passes an explicit bit value.
     */
    @SuppressWarnings("unused")
    private Properties(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * No explicit values, so numbering runs from the counter's initial 0: Regular 0, Webinar 1, Open
   * 2, Event 3, Max 4.
   */
  public enum MeetingModes {
    MeetingModeRegular,
    MeetingModeWebinar,
    MeetingModeOpen,
    MeetingModeEvent,
    MeetingModeMax;

    public final long swigValue() {
      return swigValue;
    }

    public static MeetingModes swigToEnum(long swigValue) {
      MeetingModes[] swigValues = MeetingModes.class.getEnumConstants();
      for (MeetingModes swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + MeetingModes.class + " with value " + swigValue);
    }

    /**
     * Only this counter constructor exists, so the declaration order of the constants fixes their
     * native numbers. Reordering them changes what setMode sends.
     */
    @SuppressWarnings("unused")
    private MeetingModes() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Uses the explicit constructor for -1 and 0. MeetingInfoAutoAcceptEveryone then takes 1 from
   * the counter.
   */
  public enum MeetingInfoAutoAccept {
    MeetingInfoAutoAcceptUnknown(-1L),
    MeetingInfoAutoAcceptNone(0L),
    MeetingInfoAutoAcceptEveryone;

    public final long swigValue() {
      return swigValue;
    }

    public static MeetingInfoAutoAccept swigToEnum(long swigValue) {
      MeetingInfoAutoAccept[] swigValues = MeetingInfoAutoAccept.class.getEnumConstants();
      for (MeetingInfoAutoAccept swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + MeetingInfoAutoAccept.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private MeetingInfoAutoAccept() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private MeetingInfoAutoAccept(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      /**
       * Starts at -1, but the first constant sets its own value explicitly and moves the counter
       * on, so this start value never reaches a constant.
       */
      private static long next = -1;
    }
  }

  /**
   * Disconnected is pinned at 0, so JoinRequested 1, Joining 2, WaitingApproval 3 and Connected 4
   * follow from the counter.
   */
  public enum MeetingStates {
    MeetingStateDisconnected(0L),
    MeetingStateJoinRequested,
    MeetingStateJoining,
    MeetingStateWaitingApproval,
    MeetingStateConnected;

    public final long swigValue() {
      return swigValue;
    }

    public static MeetingStates swigToEnum(long swigValue) {
      MeetingStates[] swigValues = MeetingStates.class.getEnumConstants();
      for (MeetingStates swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + MeetingStates.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private MeetingStates() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private MeetingStates(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Default is 0 explicitly, then External 1, Persistent 2 and Last 3. A native type outside 0 to
   * 3 makes getType throw.
   */
  public enum MeetingTypes {
    MeetingTypeDefault(0L),
    MeetingTypeExternal,
    MeetingTypePersistent,
    MeetingTypeLast;

    public final long swigValue() {
      return swigValue;
    }

    public static MeetingTypes swigToEnum(long swigValue) {
      MeetingTypes[] swigValues = MeetingTypes.class.getEnumConstants();
      for (MeetingTypes swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + MeetingTypes.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private MeetingTypes() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private MeetingTypes(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

}
