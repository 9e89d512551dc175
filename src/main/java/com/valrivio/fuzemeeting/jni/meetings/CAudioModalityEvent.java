/*
 * Holds the address of a native audio modality event, built from an action, an action with an
 * error code, or properties with none, one or two QoS statuses. Reads forward the address to
 * meetingsJNI, and getRxState and getTxState each wrap a QoS status from their own call. Public
 * constructors own the native object. delete, called directly or from finalize, frees it once and
 * zeroes the address. The nested enums number their constants from 0 in declaration order.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class CAudioModalityEvent {
  /**
   * Cleared by delete before the native free, so the object is released at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;
  
  /**
   * Wraps an existing address without creating anything; ownership is whatever the caller passes.
   */
  protected CAudioModalityEvent(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }
  
  /**
   * Every public constructor passes true, so this wrapper owns the new native object and delete
   * will free it.
   */
  public CAudioModalityEvent(SWIGTYPE_p_IAudioModality__Action action) {
    this(meetingsJNI.new_CAudioModalityEvent__SWIG_3(SWIGTYPE_p_IAudioModality__Action.getCPtr(action)), true);
  }
  
  public CAudioModalityEvent(SWIGTYPE_p_IAudioModality__Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(meetingsJNI.new_CAudioModalityEvent__SWIG_4(SWIGTYPE_p_IAudioModality__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }
  
  public CAudioModalityEvent(SWIGTYPE_p_IAudioModality__Properties properties) {
    this(meetingsJNI.new_CAudioModalityEvent__SWIG_2(SWIGTYPE_p_IAudioModality__Properties.getCPtr(properties)), true);
  }
  
  public CAudioModalityEvent(SWIGTYPE_p_IAudioModality__Properties properties, SWIGTYPE_p_IAudioManager__QosStatus qosStatus) {
    this(meetingsJNI.new_CAudioModalityEvent__SWIG_1(SWIGTYPE_p_IAudioModality__Properties.getCPtr(properties), SWIGTYPE_p_IAudioManager__QosStatus.getCPtr(qosStatus)), true);
  }
  
  public CAudioModalityEvent(SWIGTYPE_p_IAudioModality__Properties properties, SWIGTYPE_p_IAudioManager__QosStatus qosStatus1, SWIGTYPE_p_IAudioManager__QosStatus qosStatus2) {
    this(meetingsJNI.new_CAudioModalityEvent__SWIG_0(SWIGTYPE_p_IAudioModality__Properties.getCPtr(properties), SWIGTYPE_p_IAudioManager__QosStatus.getCPtr(qosStatus1), SWIGTYPE_p_IAudioManager__QosStatus.getCPtr(qosStatus2)), true);
  }
  
  protected static long getCPtr(CAudioModalityEvent event) {
    // Returns 0L for null, so a null event can be handed on as a null native address.
    return event == null ? 0L : event.nativePtr;
  }
  
  /**
   * Idempotent: the zero check makes repeated calls, including the one from finalize after an
   * explicit delete, do nothing.
   */
  public synchronized void delete() {
    if (this.nativePtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        meetingsJNI.delete_CAudioModalityEvent(this.nativePtr);
      }
      this.nativePtr = 0L;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public SWIGTYPE_p_IAudioModality__Action getAction() {
    return new SWIGTYPE_p_IAudioModality__Action(meetingsJNI.CAudioModalityEvent_getAction(this.nativePtr, this), true);
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.CAudioModalityEvent_getErrorCode(this.nativePtr, this), true);
  }
  
  public SWIGTYPE_p_IAudioModality__Properties getProperties() {
    return new SWIGTYPE_p_IAudioModality__Properties(meetingsJNI.CAudioModalityEvent_getProperties(this.nativePtr, this), true);
  }
  
  /**
   * Each call makes a new owning wrapper; passing this keeps the event reachable so finalize
   * cannot free it during the native call.
   */
  public SWIGTYPE_p_IAudioManager__QosStatus getRxState() {
    return new SWIGTYPE_p_IAudioManager__QosStatus(meetingsJNI.CAudioModalityEvent_getRxState(this.nativePtr, this), true);
  }
  
  public SWIGTYPE_p_IAudioManager__QosStatus getTxState() {
    return new SWIGTYPE_p_IAudioManager__QosStatus(meetingsJNI.CAudioModalityEvent_getTxState(this.nativePtr, this), true);
  }
  
  public EventType getType() {
    // Codes outside 0 to 3 make swigToEnum throw IllegalArgumentException.
    return EventType.swigToEnum(meetingsJNI.CAudioModalityEvent_getType(this.nativePtr, this));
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
    
    /**
     * Scans values() in order; for example 3 gives ErrorCode, 4 gives EventPropertiesMax, and 5
     * throws IllegalArgumentException.
     */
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
      // The counter must sit in a nested class because an enum constructor cannot read the enum's
      // own static fields; it begins at 0 and rises by one per constant.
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
