/*
 * Wraps a native invitation event whose only public constructor takes no arguments and owns the
 * native object it creates. Accessors pass the stored address to meetingsJNI and wrap each result.
 * getType maps the returned number onto EventType, and delete, called directly or via finalize,
 * frees the native object at most once.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CMeetingInvitationEvent {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an address that already exists; with cMemoryOwn false, delete forgets the address
   * without freeing it.
   */
  protected CMeetingInvitationEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(CMeetingInvitationEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and clearing the flag first, so only the first call frees; later calls and
   * finalize find zero and return.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_CMeetingInvitationEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Owns the native event it builds, so the wrapper must be deleted or collected to release it.
   */
  public CMeetingInvitationEvent() {
    this(meetingsJNI.new_CMeetingInvitationEvent(), true);
  }

  public CMeetingInvitationEvent.EventType getType() {
    return CMeetingInvitationEvent.EventType.swigToEnum(meetingsJNI.CMeetingInvitationEvent_getType(nativePtr, this));
  }

  /**
   * Creates a new wrapper on each call, even when the same address comes back.
   */
  public SWIGTYPE_p_IMeetingInvitation__Properties getProperties() {
    return new SWIGTYPE_p_IMeetingInvitation__Properties(meetingsJNI.CMeetingInvitationEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_IMeetingInvitation__Action getAction() {
    return new SWIGTYPE_p_IMeetingInvitation__Action(meetingsJNI.CMeetingInvitationEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CMeetingInvitationEvent_getErrorCode(nativePtr, this), true);
  }

  /**
   * PropertiesChanged 0, ActionCapabilityChanged 1, ActionCompletion 2, EventTypeMax 3; swigToEnum
   * throws IllegalArgumentException for any other number.
   */
  public static enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    public static CMeetingInvitationEvent.EventType swigToEnum(long swigValue) {
      CMeetingInvitationEvent.EventType[] swigValues = CMeetingInvitationEvent.EventType.class.getEnumConstants();
      for (CMeetingInvitationEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingInvitationEvent.EventType.class + " with value " + swigValue);
    }

    /**
     * Each constant takes the next value of a counter held in a nested class, because an enum
     * constructor cannot read its own enum's static field.
     */
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Type 0 through ErrorCode 3, then EventPropertiesMax 4; nothing in the outer class uses it.
   */
  public static enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    EventPropertiesMax;

    public final long swigValue() {
      return swigValue;
    }

    public static CMeetingInvitationEvent.EventProperties swigToEnum(long swigValue) {
      CMeetingInvitationEvent.EventProperties[] swigValues = CMeetingInvitationEvent.EventProperties.class.getEnumConstants();
      for (CMeetingInvitationEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingInvitationEvent.EventProperties.class + " with value " + swigValue);
    }

    private EventProperties() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

}
