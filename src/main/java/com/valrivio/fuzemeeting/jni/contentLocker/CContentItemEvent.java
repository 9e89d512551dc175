/*
 * Wraps a native content-item event held by a long address so Java code can create one, read its
 * type, action, error code and properties, copy its added and removed meeting collections, and
 * free it. Each call hands that address to a static method of contentLockerJNI. delete() releases
 * the native object at most once, and only when this wrapper owns it; finalize() calls delete() as
 * a fallback. The nested enums convert between Java constants and the integers the native side
 * uses, and each constant's integer equals its position in the declaration.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class CContentItemEvent {
  /**
   * Address of the native event; 0 means there is no object, because it was never set or delete()
   * already released it.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native event; the public
   * constructors pass true, and the protected constructor takes the value from its caller.
   */
  protected transient boolean swigCMemOwn;

  protected CContentItemEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CContentItemEvent obj) {
    // A null wrapper becomes address 0, so the native side gets 0 for a missing argument.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed afterwards, so a second
   * call, including the one from finalize(), does nothing; synchronized stops a caller and the
   * finalizer thread from freeing the same object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentLockerJNI.delete_CContentItemEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CContentItemEvent(CContentItemEvent.EventType type, SWIGTYPE_p_IContentItem__MeetingIdCollection addedMeetings, SWIGTYPE_p_IContentItem__MeetingIdCollection removedMeetings) {
    // The type crosses as its integer, for example MeetingsCollectionChanged as 3; the result is
    // owned, so delete() on this wrapper frees it.
    this(contentLockerJNI.new_CContentItemEvent__SWIG_3(type.swigValue(), SWIGTYPE_p_IContentItem__MeetingIdCollection.getCPtr(addedMeetings), SWIGTYPE_p_IContentItem__MeetingIdCollection.getCPtr(removedMeetings)), true);
  }

  public CContentItemEvent(SWIGTYPE_p_IContentItem__Action action) {
    this(contentLockerJNI.new_CContentItemEvent__SWIG_1(SWIGTYPE_p_IContentItem__Action.getCPtr(action)), true);
  }

  public CContentItemEvent(SWIGTYPE_p_IContentItem__Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(contentLockerJNI.new_CContentItemEvent__SWIG_2(SWIGTYPE_p_IContentItem__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  public CContentItemEvent(SWIGTYPE_p_IContentItem__Properties props) {
    this(contentLockerJNI.new_CContentItemEvent__SWIG_0(SWIGTYPE_p_IContentItem__Properties.getCPtr(props)), true);
  }

  public SWIGTYPE_p_IContentItem__Action getAction() {
    // The returned wrapper is built with ownership true, so freeing it is its own responsibility
    // and separate from this event.
    return new SWIGTYPE_p_IContentItem__Action(contentLockerJNI.CContentItemEvent_getAction(swigCPtr, this), true);
  }

  public void getAddedMeetings(SWIGTYPE_p_IContentItem__MeetingIdCollection meetings) {
    // Fills the caller's collection through its address instead of returning a new object.
    contentLockerJNI.CContentItemEvent_getAddedMeetings(swigCPtr, this, SWIGTYPE_p_IContentItem__MeetingIdCollection.getCPtr(meetings));
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(contentLockerJNI.CContentItemEvent_getErrorCode(swigCPtr, this), true);
  }

  public SWIGTYPE_p_IContentItem__Properties getProperties() {
    return new SWIGTYPE_p_IContentItem__Properties(contentLockerJNI.CContentItemEvent_getProperties(swigCPtr, this), true);
  }

  public void getRemovedMeetings(SWIGTYPE_p_IContentItem__MeetingIdCollection meetings) {
    contentLockerJNI.CContentItemEvent_getRemovedMeetings(swigCPtr, this, SWIGTYPE_p_IContentItem__MeetingIdCollection.getCPtr(meetings));
  }

  public EventType getType() {
    // Throws IllegalArgumentException if the native side returns an integer outside 0 to 4.
    return EventType.swigToEnum(contentLockerJNI.CContentItemEvent_getType(swigCPtr, this));
  }

  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    MeetingsCollectionChanged,
    EventTypeMax;

    public final int swigValue() {
      return swigValue;
    }

    public static CContentItemEvent.EventType swigToEnum(int swigValue) {
      CContentItemEvent.EventType[] swigValues = CContentItemEvent.EventType.class.getEnumConstants();
      // Values equal ordinals, so an in-range value hits the array directly, for example 2 gives
      // ActionCompletion; the scan runs only when that check fails, and a value such as 7 or -1
      // matches nothing and reaches the throw.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CContentItemEvent.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CContentItemEvent.EventType.class + " with value " + swigValue);
    }

    private EventType() {
      // Constants are built in declaration order, so they get 0, 1, 2, 3, and EventTypeMax gets 4,
      // the count of constants before it.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum Collections {
    None,
    Meetings;

    public final int swigValue() {
      return swigValue;
    }

    public static CContentItemEvent.Collections swigToEnum(int swigValue) {
      CContentItemEvent.Collections[] swigValues = CContentItemEvent.Collections.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CContentItemEvent.Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CContentItemEvent.Collections.class + " with value " + swigValue);
    }

    private Collections() {
      // None gets 0 and Meetings gets 1.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    EventPropertiesMax;

    public final int swigValue() {
      return swigValue;
    }

    public static CContentItemEvent.EventProperties swigToEnum(int swigValue) {
      CContentItemEvent.EventProperties[] swigValues = CContentItemEvent.EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CContentItemEvent.EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CContentItemEvent.EventProperties.class + " with value " + swigValue);
    }

    private EventProperties() {
      // Type gets 0 and ErrorCode gets 3, so EventPropertiesMax gets 4.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
