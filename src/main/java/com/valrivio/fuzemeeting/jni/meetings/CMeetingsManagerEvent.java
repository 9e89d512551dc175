/*
 * Wraps a native meetings-manager event and forwards every accessor to meetingsJNI with the stored
 * address. Six public constructors create differently shaped native events and own them, so delete
 * or finalize frees each one at most once; one of them takes an explicit EventType and sends its
 * number. Results come back either as newly created wrappers or, for audio permissions and meeting
 * collections, through an object the caller passes in. getType maps the native number onto
 * EventType, whose numbers follow declaration order.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CMeetingsManagerEvent {
  /**
   * Zeroed by delete; accessors still pass it after that.
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected CMeetingsManagerEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * A null wrapper gives address zero.
   */
  protected static long getCPtr(CMeetingsManagerEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free and the address is zeroed after it, so of
   * several calls only the first frees.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_CMeetingsManagerEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public CMeetingsManagerEvent(SWIGTYPE_p_IMeetingsManager__Properties properties) {
    this(meetingsJNI.new_CMeetingsManagerEvent__SWIG_0(SWIGTYPE_p_IMeetingsManager__Properties.getCPtr(properties)), true);
  }

  public CMeetingsManagerEvent(SWIGTYPE_p_IMeetingsManager__Action action) {
    this(meetingsJNI.new_CMeetingsManagerEvent__SWIG_1(SWIGTYPE_p_IMeetingsManager__Action.getCPtr(action)), true);
  }

  /**
   * Two-argument action form; the three- and four-argument forms below add a state string, and the
   * four-argument form also adds audio permissions.
   */
  public CMeetingsManagerEvent(SWIGTYPE_p_IMeetingsManager__Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(meetingsJNI.new_CMeetingsManagerEvent__SWIG_2(SWIGTYPE_p_IMeetingsManager__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  /**
   * Differs from the next overload only by the extra audio-permissions argument, so the number of
   * arguments selects the native constructor.
   */
  public CMeetingsManagerEvent(SWIGTYPE_p_IMeetingsManager__Action action, SWIGTYPE_p_ErrorCode errorCode, SWIGTYPE_p_CString state, SWIGTYPE_p_CRefCountPtrT_IAudioPermissions_t meetingAudioPermissions) {
    this(meetingsJNI.new_CMeetingsManagerEvent__SWIG_3(SWIGTYPE_p_IMeetingsManager__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode), SWIGTYPE_p_CString.getCPtr(state), SWIGTYPE_p_CRefCountPtrT_IAudioPermissions_t.getCPtr(meetingAudioPermissions)), true);
  }

  public CMeetingsManagerEvent(SWIGTYPE_p_IMeetingsManager__Action action, SWIGTYPE_p_ErrorCode errorCode, SWIGTYPE_p_CString greenroomState) {
    this(meetingsJNI.new_CMeetingsManagerEvent__SWIG_4(SWIGTYPE_p_IMeetingsManager__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode), SWIGTYPE_p_CString.getCPtr(greenroomState)), true);
  }

  /**
   * Sends eventType.swigValue(), for example 3 for MeetingsCollectionChanged; a null eventType
   * throws NullPointerException before any native call.
   */
  public CMeetingsManagerEvent(CMeetingsManagerEvent.EventType eventType, SWIGTYPE_p_IMeetingsManager__MeetingCollection addedMeetings, SWIGTYPE_p_IMeetingsManager__MeetingCollection removedMeetings) {
    this(meetingsJNI.new_CMeetingsManagerEvent__SWIG_5(eventType.swigValue(), SWIGTYPE_p_IMeetingsManager__MeetingCollection.getCPtr(addedMeetings), SWIGTYPE_p_IMeetingsManager__MeetingCollection.getCPtr(removedMeetings)), true);
  }

  /**
   * Native numbers 0 to 5 map onto EventType; any other value throws IllegalArgumentException.
   */
  public CMeetingsManagerEvent.EventType getType() {
    return CMeetingsManagerEvent.EventType.swigToEnum(meetingsJNI.CMeetingsManagerEvent_getType(nativePtr, this));
  }

  public SWIGTYPE_p_IMeetingsManager__Properties getProperties() {
    return new SWIGTYPE_p_IMeetingsManager__Properties(meetingsJNI.CMeetingsManagerEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_IMeetingsManager__Action getAction() {
    return new SWIGTYPE_p_IMeetingsManager__Action(meetingsJNI.CMeetingsManagerEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CMeetingsManagerEvent_getErrorCode(nativePtr, this), true);
  }

  /**
   * Returns nothing; the caller's audio-permissions holder is passed by address, and any result
   * comes back through it.
   */
  public void getValidateMeetingState(SWIGTYPE_p_CRefCountPtrT_IAudioPermissions_t meetingAudioPermissions) {
    meetingsJNI.CMeetingsManagerEvent_getValidateMeetingState(nativePtr, this, SWIGTYPE_p_CRefCountPtrT_IAudioPermissions_t.getCPtr(meetingAudioPermissions));
  }

  /**
   * Creates a new wrapper around the returned address on each call.
   */
  public SWIGTYPE_p_CString getOpenGreenRoomState() {
    return new SWIGTYPE_p_CString(meetingsJNI.CMeetingsManagerEvent_getOpenGreenRoomState(nativePtr, this), true);
  }

  /**
   * The caller-supplied collection receives the result through its address; null sends address
   * zero.
   */
  public void getAddedMeetings(SWIGTYPE_p_IMeetingsManager__MeetingCollection meetings) {
    meetingsJNI.CMeetingsManagerEvent_getAddedMeetings(nativePtr, this, SWIGTYPE_p_IMeetingsManager__MeetingCollection.getCPtr(meetings));
  }

  public void getRemovedMeetings(SWIGTYPE_p_IMeetingsManager__MeetingCollection meetings) {
    meetingsJNI.CMeetingsManagerEvent_getRemovedMeetings(nativePtr, this, SWIGTYPE_p_IMeetingsManager__MeetingCollection.getCPtr(meetings));
  }

  /**
   * PropertiesChanged 0, ActionCapabilityChanged 1, ActionCompletion 2, MeetingsCollectionChanged
   * 3, ActiveMeetingsCollectionChanged 4, EventTypeMax 5; the collection constructor sends these
   * same numbers to the native side.
   */
  public static enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    MeetingsCollectionChanged,
    ActiveMeetingsCollectionChanged,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Linear scan; for example, 4 returns ActiveMeetingsCollectionChanged.
     */
    public static CMeetingsManagerEvent.EventType swigToEnum(long swigValue) {
      CMeetingsManagerEvent.EventType[] swigValues = CMeetingsManagerEvent.EventType.class.getEnumConstants();
      for (CMeetingsManagerEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingsManagerEvent.EventType.class + " with value " + swigValue);
    }

    /**
     * Each constant takes the next counter value as it is created in source order, so moving a
     * constant changes its number and what swigToEnum returns for it.
     */
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    /**
     * A nested holder is used because an enum constructor cannot read its own enum's static field.
     */
    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Type 0, Action 1, Properties 2, ErrorCode 3, ValidateMeetingState 4, OpenGreenRoomState 5,
   * EventPropertiesMax 6; no method of the outer class uses it.
   */
  public static enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    ValidateMeetingState,
    OpenGreenRoomState,
    EventPropertiesMax;

    public final long swigValue() {
      return swigValue;
    }

    public static CMeetingsManagerEvent.EventProperties swigToEnum(long swigValue) {
      CMeetingsManagerEvent.EventProperties[] swigValues = CMeetingsManagerEvent.EventProperties.class.getEnumConstants();
      for (CMeetingsManagerEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingsManagerEvent.EventProperties.class + " with value " + swigValue);
    }

    private EventProperties() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * None 0 and Meetings 1, counted apart from the other enums.
   */
  public static enum Collections {
    None,
    Meetings;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Returns Meetings for 1 and throws for anything other than 0 or 1.
     */
    public static CMeetingsManagerEvent.Collections swigToEnum(long swigValue) {
      CMeetingsManagerEvent.Collections[] swigValues = CMeetingsManagerEvent.Collections.class.getEnumConstants();
      for (CMeetingsManagerEvent.Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingsManagerEvent.Collections.class + " with value " + swigValue);
    }

    private Collections() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

}
