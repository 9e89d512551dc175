/*
 * Wraps a native meeting event and forwards each accessor to meetingsJNI with the stored address.
 * Five public constructors each build a differently shaped native event: from properties, from an
 * action, from an action with an error code, or from added and removed attendee or invitation
 * collections. Each constructor owns what it builds until delete or finalize frees it. The
 * collection getters return nothing and work through a collection the caller passes in, and
 * getType maps the native number onto EventType.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CMeetingEvent {
  /**
   * Zero after delete; getters go on passing whatever value it holds.
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected CMeetingEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * A null wrapper yields address zero.
   */
  protected static long getCPtr(CMeetingEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and then zeroes the address, so repeat calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_CMeetingEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Builds a properties event; like every public constructor here, it owns the result, so delete
   * will free it.
   */
  public CMeetingEvent(SWIGTYPE_p_IMeeting__Properties properties) {
    this(meetingsJNI.new_CMeetingEvent__SWIG_0(SWIGTYPE_p_IMeeting__Properties.getCPtr(properties)), true);
  }

  public CMeetingEvent(SWIGTYPE_p_IMeeting__Action action) {
    this(meetingsJNI.new_CMeetingEvent__SWIG_1(SWIGTYPE_p_IMeeting__Action.getCPtr(action)), true);
  }

  public CMeetingEvent(SWIGTYPE_p_IMeeting__Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(meetingsJNI.new_CMeetingEvent__SWIG_2(SWIGTYPE_p_IMeeting__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  /**
   * Several overloads take two arguments, so a call with two null literals is ambiguous at compile
   * time and needs casts to pick one.
   */
  public CMeetingEvent(SWIGTYPE_p_IMeeting__AttendeeCollection addedAttendees, SWIGTYPE_p_IMeeting__AttendeeCollection removedAttendees) {
    this(meetingsJNI.new_CMeetingEvent__SWIG_3(SWIGTYPE_p_IMeeting__AttendeeCollection.getCPtr(addedAttendees), SWIGTYPE_p_IMeeting__AttendeeCollection.getCPtr(removedAttendees)), true);
  }

  public CMeetingEvent(SWIGTYPE_p_IMeeting__InvitationCollection addedInvitations, SWIGTYPE_p_IMeeting__InvitationCollection removedInvitations) {
    this(meetingsJNI.new_CMeetingEvent__SWIG_4(SWIGTYPE_p_IMeeting__InvitationCollection.getCPtr(addedInvitations), SWIGTYPE_p_IMeeting__InvitationCollection.getCPtr(removedInvitations)), true);
  }

  /**
   * Valid native numbers are 0 to 5; any other value makes swigToEnum throw
   * IllegalArgumentException.
   */
  public CMeetingEvent.EventType getType() {
    return CMeetingEvent.EventType.swigToEnum(meetingsJNI.CMeetingEvent_getType(nativePtr, this));
  }

  public SWIGTYPE_p_IMeeting__Properties getProperties() {
    return new SWIGTYPE_p_IMeeting__Properties(meetingsJNI.CMeetingEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_IMeeting__Action getAction() {
    return new SWIGTYPE_p_IMeeting__Action(meetingsJNI.CMeetingEvent_getAction(nativePtr, this), true);
  }

  /**
   * Wraps the returned address in a new object on every call.
   */
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CMeetingEvent_getErrorCode(nativePtr, this), true);
  }

  /**
   * The caller supplies the collection; its address goes to the native getter and any result comes
   * back through it, with null sent as address zero.
   */
  public void getAddedAttendees(SWIGTYPE_p_IMeeting__AttendeeCollection attendees) {
    meetingsJNI.CMeetingEvent_getAddedAttendees(nativePtr, this, SWIGTYPE_p_IMeeting__AttendeeCollection.getCPtr(attendees));
  }

  public void getRemovedAttendees(SWIGTYPE_p_IMeeting__AttendeeCollection attendees) {
    meetingsJNI.CMeetingEvent_getRemovedAttendees(nativePtr, this, SWIGTYPE_p_IMeeting__AttendeeCollection.getCPtr(attendees));
  }

  public void getAddedInvitations(SWIGTYPE_p_IMeeting__InvitationCollection invitations) {
    meetingsJNI.CMeetingEvent_getAddedInvitations(nativePtr, this, SWIGTYPE_p_IMeeting__InvitationCollection.getCPtr(invitations));
  }

  public void getRemovedInvitations(SWIGTYPE_p_IMeeting__InvitationCollection invitations) {
    meetingsJNI.CMeetingEvent_getRemovedInvitations(nativePtr, this, SWIGTYPE_p_IMeeting__InvitationCollection.getCPtr(invitations));
  }

  /**
   * PropertiesChanged 0, ActionCapabilityChanged 1, ActionCompletion 2, AttendeesCollectionChanged
   * 3, InvitationsCollectionChanged 4, EventTypeMax 5; 4 means something different in the
   * content-item event, so a number only has meaning within one enum.
   */
  public static enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    AttendeesCollectionChanged,
    InvitationsCollectionChanged,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Linear search over all constants; for example, 4 returns InvitationsCollectionChanged.
     */
    public static CMeetingEvent.EventType swigToEnum(long swigValue) {
      CMeetingEvent.EventType[] swigValues = CMeetingEvent.EventType.class.getEnumConstants();
      for (CMeetingEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingEvent.EventType.class + " with value " + swigValue);
    }

    /**
     * The counter is assigned in declaration order, so the order of the constants fixes their
     * numbers.
     */
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    /**
     * A nested holder is used because an enum constructor cannot touch its own enum's static
     * fields.
     */
    private static class SwigNext {
      private static long next = 0;
    }
  }

  /**
   * Type 0, Action 1, Properties 2, ErrorCode 3, EventPropertiesMax 4; no method of the outer
   * class reads it.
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

    public static CMeetingEvent.EventProperties swigToEnum(long swigValue) {
      CMeetingEvent.EventProperties[] swigValues = CMeetingEvent.EventProperties.class.getEnumConstants();
      for (CMeetingEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingEvent.EventProperties.class + " with value " + swigValue);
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
   * None 0, Attendees 1, Invitations 2, counted apart from the other enums.
   */
  public static enum Collections {
    None,
    Attendees,
    Invitations;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Returns Invitations for 2 and throws for 3 or any other unmatched number.
     */
    public static CMeetingEvent.Collections swigToEnum(long swigValue) {
      CMeetingEvent.Collections[] swigValues = CMeetingEvent.Collections.class.getEnumConstants();
      for (CMeetingEvent.Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CMeetingEvent.Collections.class + " with value " + swigValue);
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
