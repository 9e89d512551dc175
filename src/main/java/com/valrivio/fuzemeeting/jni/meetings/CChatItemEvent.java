/*
 * Holds the address of a native chat item event built from an action or from properties, and
 * forwards reads of its action, error code, properties and type to meetingsJNI. Public
 * constructors own the native object. delete frees it once and zeroes the address, and finalize
 * calls delete for wrappers never freed explicitly.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CChatItemEvent {
  /**
   * While true, delete must free the native object; it is reset before the free so a second delete
   * skips it.
   */
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;
  
  protected CChatItemEvent(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }
  
  public CChatItemEvent(SWIGTYPE_p_IChatItem__Action action) {
    this(meetingsJNI.new_CChatItemEvent__SWIG_1(SWIGTYPE_p_IChatItem__Action.getCPtr(action)), true);
  }
  
  public CChatItemEvent(SWIGTYPE_p_IChatItem__Properties properties) {
    this(meetingsJNI.new_CChatItemEvent__SWIG_0(SWIGTYPE_p_IChatItem__Properties.getCPtr(properties)), true);
  }
  
  protected static long getCPtr(CChatItemEvent event) {
    return event == null ? 0L : event.nativePtr;
  }
  
  /**
   * Synchronized so concurrent calls, such as the finalizer racing an explicit call, free the
   * object only once.
   */
  public synchronized void delete() {
    if (this.nativePtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        meetingsJNI.delete_CChatItemEvent(this.nativePtr);
      }
      this.nativePtr = 0L;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public SWIGTYPE_p_IChatItem__Action getAction() {
    // The returned wrapper is marked as owning its native value; this is passed so the event stays
    // reachable through the call.
    return new SWIGTYPE_p_IChatItem__Action(meetingsJNI.CChatItemEvent_getAction(this.nativePtr, this), true);
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CChatItemEvent_getErrorCode(this.nativePtr, this), true);
  }
  
  public SWIGTYPE_p_IChatItem__Properties getProperties() {
    return new SWIGTYPE_p_IChatItem__Properties(meetingsJNI.CChatItemEvent_getProperties(this.nativePtr, this), true);
  }
  
  public EventType getType() {
    // Only codes 0 and 1 name real events and 2 is EventTypeMax; anything else throws
    // IllegalArgumentException.
    return EventType.swigToEnum(meetingsJNI.CChatItemEvent_getType(this.nativePtr, this));
  }
  
  public static enum EventProperties {
    Type, 
    Action, 
    Properties, 
    ErrorCode, 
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
      // The counter is held in a nested class because enum constructors cannot touch the enum's
      // own statics; it yields PropertiesChanged 0, ActionCapabilityChanged 1 and EventTypeMax 2.
      this.swigValue = SwigNext.nextValue++;
    }
    
    private static class SwigNext
    {
      private static long nextValue;
    }
  }
}
