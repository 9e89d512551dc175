/*
 * Wraps one native attendee object, held by the pointer in nativePtr, and forwards each query and
 * command to a static method of meetingsJNI along with that pointer and the wrapper itself.
 * Queries return primitives, nested enums rebuilt from raw numbers by swigToEnum, or new CString
 * wrappers. Commands return new ErrorCode wrappers. delete frees the native memory at most once,
 * whether it is called directly or from finalize, and only when swigCMemOwn says this wrapper owns
 * it. The nested enums mirror native numbering, so their order and explicit values must stay as
 * they are.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IAttendee {
  /**
   * Address of the native attendee. It becomes 0 once delete has run, and after that every
   * forwarding method hands 0 to the native side.
   */
  private transient long nativePtr;
  /**
   * True when this wrapper must free the native object. It is protected, so subclasses can read or
   * change ownership.
   */
  protected transient boolean swigCMemOwn;

  protected IAttendee(long attendeePtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = attendeePtr;
  }

  /**
   * Static and null-tolerant so callers can pass an optional attendee: null becomes the 0 pointer.
   */
  protected static long getCPtr(IAttendee attendee) {
    return (attendee == null) ? 0 : attendee.nativePtr;
  }

  /**
   * The true flag makes the returned ErrorCode wrapper own the native result, so that result is
   * freed when the wrapper is deleted or finalized; every method here that wraps a result does the
   * same. Passing this alongside nativePtr keeps the wrapper reachable for the length of the
   * native call.
   */
  public SWIGTYPE_p_ErrorCode accept() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_accept(nativePtr, this), true);
  }

  /**
   * Synchronized and idempotent. The ownership flag is cleared before the native free, so a second
   * call, even one from finalize, frees nothing. nativePtr is zeroed whether or not this wrapper
   * owned it.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IAttendee(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public SWIGTYPE_p_ErrorCode disconnect() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_disconnect(nativePtr, this), true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public SWIGTYPE_p_CString getAudioId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IAttendee_getAudioId(nativePtr, this), true);
  }

  public AttendeeAudioStatus getAudioStatus() {
    // The native number is mapped back through AttendeeAudioStatus.swigToEnum. That lookup throws
    // IllegalArgumentException for a value with no matching constant, such as 13, one past
    // AudioStatusMax.
    return AttendeeAudioStatus.swigToEnum(meetingsJNI.IAttendee_getAudioStatus(nativePtr, this));
  }

  public AttendeeClientType getClientType() {
    return AttendeeClientType.swigToEnum(meetingsJNI.IAttendee_getClientType(nativePtr, this));
  }

  /**
   * The color is returned as the raw long from the native side, with no conversion.
   */
  public long getColor() {
    return meetingsJNI.IAttendee_getColor(nativePtr, this);
  }

  public SWIGTYPE_p_CString getEmailAddress() {
    return new SWIGTYPE_p_CString(meetingsJNI.IAttendee_getEmailAddress(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IAttendee_getId(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getInitials() {
    return new SWIGTYPE_p_CString(meetingsJNI.IAttendee_getInitials(nativePtr, this), true);
  }

  public boolean getIsSpeaking() {
    return meetingsJNI.IAttendee_getIsSpeaking(nativePtr, this);
  }

  public SWIGTYPE_p_CString getLargePhoto() {
    return new SWIGTYPE_p_CString(meetingsJNI.IAttendee_getLargePhoto(nativePtr, this), true);
  }

  public boolean getMergedDialin() {
    return meetingsJNI.IAttendee_getMergedDialin(nativePtr, this);
  }

  public AttendeeMuteState getMuteState() {
    return AttendeeMuteState.swigToEnum(meetingsJNI.IAttendee_getMuteState(nativePtr, this));
  }

  public SWIGTYPE_p_CString getName() {
    return new SWIGTYPE_p_CString(meetingsJNI.IAttendee_getName(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getPhoneNumber() {
    return new SWIGTYPE_p_CString(meetingsJNI.IAttendee_getPhoneNumber(nativePtr, this), true);
  }

  public boolean getPhoneOnly() {
    return meetingsJNI.IAttendee_getPhoneOnly(nativePtr, this);
  }

  public AttendeeRole getRole() {
    return AttendeeRole.swigToEnum(meetingsJNI.IAttendee_getRole(nativePtr, this));
  }

  public SWIGTYPE_p_CString getSmallPhoto() {
    return new SWIGTYPE_p_CString(meetingsJNI.IAttendee_getSmallPhoto(nativePtr, this), true);
  }

  public AttendeeStatus getStatus() {
    return AttendeeStatus.swigToEnum(meetingsJNI.IAttendee_getStatus(nativePtr, this));
  }

  public AttendeeType getType() {
    return AttendeeType.swigToEnum(meetingsJNI.IAttendee_getType(nativePtr, this));
  }

  public AttendeeVideoStatus getVideoStatus() {
    return AttendeeVideoStatus.swigToEnum(meetingsJNI.IAttendee_getVideoStatus(nativePtr, this));
  }

  public boolean hasActiveRole() {
    return meetingsJNI.IAttendee_hasActiveRole(nativePtr, this);
  }

  /**
   * The action is sent as its numeric value (Mute is 5). action_error is sent as its native
   * pointer, or as 0 when it is null.
   */
  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode action_error) {
    return meetingsJNI.IAttendee_isActionAvailable(nativePtr, this, action.swigValue(),
        SWIGTYPE_p_ErrorCode.getCPtr(action_error));
  }

  public boolean isFlagRaised() {
    return meetingsJNI.IAttendee_isFlagRaised(nativePtr, this);
  }

  public boolean isLocal() {
    return meetingsJNI.IAttendee_isLocal(nativePtr, this);
  }

  public boolean isMuted() {
    return meetingsJNI.IAttendee_isMuted(nativePtr, this);
  }

  public boolean isVideoAllowed() {
    return meetingsJNI.IAttendee_isVideoAllowed(nativePtr, this);
  }

  public boolean isWaiting() {
    return meetingsJNI.IAttendee_isWaiting(nativePtr, this);
  }

  public SWIGTYPE_p_ErrorCode lowerFlag() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_lowerFlag(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode makeAttendee() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_makeAttendee(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode makePresenter() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_makePresenter(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode mute() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_mute(nativePtr, this), true);
  }

  /**
   * Unlike most commands, this one and requestChat return nothing, so no error wrapper is created.
   */
  public void onAttendeeClicked() {
    meetingsJNI.IAttendee_onAttendeeClicked(nativePtr, this);
  }

  public SWIGTYPE_p_ErrorCode raiseFlag() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_raiseFlag(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode reject() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_reject(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode remove() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_remove(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode removeRequest() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_removeRequest(nativePtr, this), true);
  }

  public void requestChat() {
    meetingsJNI.IAttendee_requestChat(nativePtr, this);
  }

  public SWIGTYPE_p_ErrorCode unmute() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IAttendee_unmute(nativePtr, this), true);
  }

  /**
   * ActionNone is fixed at 0 and sets the counter to 1. Each no-argument constant then takes the
   * next value, so Accept is 1, Mute 5, Click 14 and ActionMax 15. Inserting or reordering
   * constants shifts every later value.
   */
  public enum Action {
    ActionNone(0L),
    Accept,
    Reject,
    Remove,
    RemoveRequest,
    Mute,
    Unmute,
    MakePresenter,
    MakeAttendee,
    RaiseFlag,
    LowerFlag,
    RequestChat,
    SwitchCamera,
    Disconnect,
    Click,
    ActionMax;

    private final long swigValue;

    /**
     * Takes the next value from the shared counter, then advances it.
     */
    Action() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Pins this constant's value and restarts the counter just after it.
     */
    Action(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1L;
    }

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Linear search over all constants. An unmatched value raises IllegalArgumentException rather
     * than returning null.
     */
    public static Action swigToEnum(long swigValue) {
      for (Action action : values())
        if (action.swigValue == swigValue)
          return action;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    /**
     * The counter lives in a nested class because enum constructors cannot read the enum's own
     * non-constant static fields. The holder is initialized on first use, so next starts at 0.
     */
    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * Each constant is a distinct power of two, so several can be ORed into one mask: Role | Muted =
   * 2 | 32 = 34. swigToEnum only matches single values, so 34 throws.
   */
  public enum Properties {
    None(0L),
    IsLocal(1L),
    Role(2L),
    Status(4L),
    Name(8L),
    FlagRaised(16L),
    Muted(32L),
    VideoAllowed(64L),
    VideoStatus(128L),
    AudioStatus(256L),
    Speaking(512L),
    AudioId(1024L),
    PhoneNumber(2048L),
    Type(4096L),
    SmallPhoto(8192L),
    LargePhoto(16384L),
    Initials(32768L),
    Color(65536L),
    EmailAddress(131072L),
    PhoneOnly(262144L),
    MuteState(524288L),
    ClientType(1048576L),
    Id(2097152L);

    private final long swigValue;

    Properties(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1L;
    }

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      for (Properties properties : values())
        if (properties.swigValue == swigValue)
          return properties;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * Values follow declaration order from 0: RoleUnknown 0, RolePresenter 3, RoleMax 6.
   */
  public enum AttendeeRole {
    RoleUnknown,
    RoleModerator,
    RoleDelegate,
    RolePresenter,
    RoleAnnotator,
    RoleAttendee,
    RoleMax;

    /**
     * This field initializer runs once per constant, in declaration order, and draws from the
     * shared counter.
     */
    private final long swigValue = SwigNext.next++;

    public final long swigValue() {
      return swigValue;
    }

    public static AttendeeRole swigToEnum(long swigValue) {
      for (AttendeeRole role : values())
        if (role.swigValue == swigValue)
          return role;
      throw new IllegalArgumentException("No enum " + AttendeeRole.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * One value per constant in order, from StatusUnknown at 0 to StatusMax at 8.
   */
  public enum AttendeeStatus {
    StatusUnknown,
    StatusAttending,
    StatusReconnected,
    StatusDisconnected,
    StatusAbandoned,
    StatusAttended,
    StatusWaiting,
    StatusRejected,
    StatusMax;

    private final long swigValue = SwigNext.next++;

    public final long swigValue() {
      return swigValue;
    }

    public static AttendeeStatus swigToEnum(long swigValue) {
      for (AttendeeStatus status : values())
        if (status.swigValue == swigValue)
          return status;
      throw new IllegalArgumentException("No enum " + AttendeeStatus.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * AudioStatusDisconnected is 0, AudioStatusUnknown 11 and AudioStatusMax 12.
   */
  public enum AttendeeAudioStatus {
    AudioStatusDisconnected,
    AudioStatusDialing,
    AudioStatusRinging,
    AudioStatusConnected,
    AudioStatusOnHold,
    AudioStatusBusy,
    AudioStatusNoEndPoint,
    AudioStatusNoAnswer,
    AudioStatusWithOperator,
    AudioStatusBeingPrompted,
    AudioStatusBeingFetched,
    AudioStatusUnknown,
    AudioStatusMax;

    private final long swigValue = SwigNext.next++;

    public final long swigValue() {
      return swigValue;
    }

    public static AttendeeAudioStatus swigToEnum(long swigValue) {
      for (AttendeeAudioStatus status : values())
        if (status.swigValue == swigValue)
          return status;
      throw new IllegalArgumentException("No enum " + AttendeeAudioStatus.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * VideoStatusOffline 0, VideoStatusViewing 1, VideoStatusStreaming 2, VideoStatusMax 3.
   */
  public enum AttendeeVideoStatus {
    VideoStatusOffline,
    VideoStatusViewing,
    VideoStatusStreaming,
    VideoStatusMax;

    private final long swigValue = SwigNext.next++;

    public final long swigValue() {
      return swigValue;
    }

    public static AttendeeVideoStatus swigToEnum(long swigValue) {
      for (AttendeeVideoStatus status : values())
        if (status.swigValue == swigValue)
          return status;
      throw new IllegalArgumentException("No enum " + AttendeeVideoStatus.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * Three values, 0 to 2, with no Max entry after them.
   */
  public enum AttendeeType {
    TypeInternal,
    TypeExternal,
    TypeGuest;

    private final long swigValue = SwigNext.next++;

    public final long swigValue() {
      return swigValue;
    }

    public static AttendeeType swigToEnum(long swigValue) {
      for (AttendeeType type : values())
        if (type.swigValue == swigValue)
          return type;
      throw new IllegalArgumentException("No enum " + AttendeeType.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * MuteStateLocked 0 through MuteStateUnmuted 4.
   */
  public enum AttendeeMuteState {
    MuteStateLocked,
    MuteStateUnlockedMuted,
    MuteStateUnlockedUnmuted,
    MuteStateMuted,
    MuteStateUnmuted;

    private final long swigValue = SwigNext.next++;

    public final long swigValue() {
      return swigValue;
    }

    public static AttendeeMuteState swigToEnum(long swigValue) {
      for (AttendeeMuteState state : values())
        if (state.swigValue == swigValue)
          return state;
      throw new IllegalArgumentException("No enum " + AttendeeMuteState.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * Power-of-two values like Properties, with ClientTypeUnknown at 0. A combined value such as 3
   * (Phone | Browser) has no constant, so swigToEnum throws for it.
   */
  public enum AttendeeClientType {
    ClientTypeUnknown(0L),
    ClientTypePhone(1L),
    ClientTypeBrowser(2L),
    ClientTypeRoom(4L),
    ClientTypeTelepresence(8L),
    ClientTypeApp(16L);

    private final long swigValue;

    AttendeeClientType(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1L;
    }

    public final long swigValue() {
      return swigValue;
    }

    public static AttendeeClientType swigToEnum(long swigValue) {
      for (AttendeeClientType type : values())
        if (type.swigValue == swigValue)
          return type;
      throw new IllegalArgumentException("No enum " + AttendeeClientType.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

}
