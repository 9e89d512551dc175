/*
 * Holds the address of a native attendee event and forwards every read to meetingsJNI with that
 * address. Public constructors create the native object and own it. delete, called directly or
 * from finalize, frees it once and zeroes the address. The nested enums turn native integer codes
 * into constants numbered by declaration order.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CAttendeeEvent {
  /**
   * True only while this wrapper must free the native object; delete clears it before freeing, so
   * a second delete cannot free again.
   */
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;
  
  /**
   * Wraps an existing address; with cMemoryOwn false, delete just drops the address and leaves the
   * object alive.
   */
  protected CAttendeeEvent(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }
  
  public CAttendeeEvent(SWIGTYPE_p_IAttendee__Action action) {
    this(meetingsJNI.new_CAttendeeEvent__SWIG_3(SWIGTYPE_p_IAttendee__Action.getCPtr(action)), true);
  }
  
  public CAttendeeEvent(SWIGTYPE_p_IAttendee__Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(meetingsJNI.new_CAttendeeEvent__SWIG_2(SWIGTYPE_p_IAttendee__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }
  
  public CAttendeeEvent(SWIGTYPE_p_CRefCountPtrT_IAttendee_t attendee, SWIGTYPE_p_IAttendee__Properties properties) {
    this(meetingsJNI.new_CAttendeeEvent__SWIG_0(SWIGTYPE_p_CRefCountPtrT_IAttendee_t.getCPtr(attendee), SWIGTYPE_p_IAttendee__Properties.getCPtr(properties)), true);
  }
  
  public CAttendeeEvent(SWIGTYPE_p_CRefCountPtrT_IAttendee_t attendee, SWIGTYPE_p_IAttendee__Action action) {
    this(meetingsJNI.new_CAttendeeEvent__SWIG_1(SWIGTYPE_p_CRefCountPtrT_IAttendee_t.getCPtr(attendee), SWIGTYPE_p_IAttendee__Action.getCPtr(action)), true);
  }
  
  protected static long getCPtr(CAttendeeEvent event) {
    return event == null ? 0L : event.nativePtr;
  }
  
  /**
   * Synchronized so an explicit call and the finalizer cannot both free the object; once the
   * address is zero, later calls do nothing.
   */
  public synchronized void delete() {
    if (this.nativePtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        meetingsJNI.delete_CAttendeeEvent(this.nativePtr);
      }
      this.nativePtr = 0L;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public SWIGTYPE_p_IAttendee__Action getAction() {
    // Passing this keeps the wrapper reachable until the native call returns, so finalize cannot
    // free the object under it; the returned wrapper is marked as owning its value.
    return new SWIGTYPE_p_IAttendee__Action(meetingsJNI.CAttendeeEvent_getAction(this.nativePtr, this), true);
  }
  
  /**
   * Returns nothing, so the attendee comes back through the native object behind the given
   * wrapper.
   */
  public void getAttendee(SWIGTYPE_p_CRefCountPtrT_IAttendee_t attendee) {
    meetingsJNI.CAttendeeEvent_getAttendee(this.nativePtr, this, SWIGTYPE_p_CRefCountPtrT_IAttendee_t.getCPtr(attendee));
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CAttendeeEvent_getErrorCode(this.nativePtr, this), true);
  }
  
  public SWIGTYPE_p_IAttendee__Properties getProperties() {
    return new SWIGTYPE_p_IAttendee__Properties(meetingsJNI.CAttendeeEvent_getProperties(this.nativePtr, this), true);
  }
  
  public EventType getType() {
    // Unknown native codes make swigToEnum throw IllegalArgumentException instead of returning
    // null.
    return EventType.swigToEnum(meetingsJNI.CAttendeeEvent_getType(this.nativePtr, this));
  }
  
  public static enum EventProperties {
    Type, 
    Action, 
    Properties, 
    ErrorCode, 
    Attendee, 
    EventPropertiesMax;
    
    private final long swigValue;
    
    public final long swigValue() {
      return this.swigValue;
    }
    
    public static EventProperties swigToEnum(long value) {
      EventProperties[] constants = values();
      for (EventProperties eventProperties : constants)
      {
        if (eventProperties.swigValue == value) {
          return eventProperties;
        }
      }
      throw new IllegalArgumentException("No enum " + EventProperties.class + " with value " + value);
    }
    
    private EventProperties()
    {
      // Enum constructors cannot read the enum's own static fields, so the counter lives in a
      // nested class; it starts at 0, so Type is 0 and EventPropertiesMax is 5.
      this.swigValue = SwigNext.nextValue++;
    }
    
    private static class SwigNext
    {
      private static long nextValue;
    }
  }
  
  public static enum EventType {
    PropertiesChanged, 
    ActionCapabilityChanged, 
    ActionCompletion, 
    EventTypeMax;
    
    private final long swigValue;
    
    public final long swigValue() {
      return this.swigValue;
    }
    
    public static EventType swigToEnum(long value) {
      EventType[] constants = values();
      for (EventType eventType : constants)
      {
        if (eventType.swigValue == value) {
          return eventType;
        }
      }
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + value);
    }
    
    private EventType()
    {
      this.swigValue = SwigNext.nextValue++;
    }
    
    private static class SwigNext
    {
      private static long nextValue;
    }
  }
}
