/*
 * Wraps a native participant event in a Java object that keeps its native address in cPtr along
 * with an ownership flag, and each getter forwards that address to conversationsJNI. Each of the
 * three public constructors builds the native event and makes this wrapper its owner. Because of
 * that, delete(), whether called directly or from finalize, frees the event at most once. Two
 * nested enums turn native integer codes into Java constants through swigToEnum.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class CParticipantEvent {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;
  
  protected CParticipantEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  /**
   * Returns 0 for a null wrapper instead of throwing.
   */
  protected static long getCPtr(CParticipantEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  /**
   * Synchronized so that a user call and the finalizer cannot both free the native event. The
   * ownership flag is cleared before the native delete. cPtr is zeroed even when this wrapper
   * never owned the object, so later calls do nothing.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        conversationsJNI.delete_CParticipantEvent(cPtr);
      }
      cPtr = 0;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
    
  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    Participant,
    EventPropertiesMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Tries the constant at index swigValue first and falls back to a linear scan. Values here run
     * 0 to 5 in declaration order, so a valid code always hits on the first check; for example, 4
     * gives Participant. Any other value throws IllegalArgumentException.
     */
    public static EventProperties swigToEnum(int swigValue) {
      EventProperties[] swigValues = EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EventProperties.class + " with value " + swigValue);
    }
    
    /**
     * Each constant takes the next counter value as it is constructed, in declaration order, so
     * Type is 0 and EventPropertiesMax is 5.
     */
    private final int swigValue = SwigNext.next++;
    
    // Next value handed to a constant declared without an explicit one.
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    EventTypeMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }
    
    /**
     * Counts from 0, giving PropertiesChanged 0 through EventTypeMax 3; getType maps the native
     * integer through these values.
     */
    private final int swigValue = SwigNext.next++;
    
    // Next value handed to a constant declared without an explicit one.
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * Every public constructor passes true for ownership, so this wrapper frees the native event it
   * creates when delete() runs.
   */
  public CParticipantEvent(SWIGTYPE_p_CRefCountPtrT_IParticipant_t participant, SWIGTYPE_p_IParticipant__Properties properties) {
    this(conversationsJNI.new_CParticipantEvent__SWIG_0(SWIGTYPE_p_CRefCountPtrT_IParticipant_t.getCPtr(participant), SWIGTYPE_p_IParticipant__Properties.getCPtr(properties)), true);
  }
  
  public CParticipantEvent(SWIGTYPE_p_CRefCountPtrT_IParticipant_t participant, SWIGTYPE_p_IParticipant__Action action) {
    this(conversationsJNI.new_CParticipantEvent__SWIG_1(SWIGTYPE_p_CRefCountPtrT_IParticipant_t.getCPtr(participant), SWIGTYPE_p_IParticipant__Action.getCPtr(action)), true);
  }
  
  public CParticipantEvent(SWIGTYPE_p_IParticipant__Action action, SWIGTYPE_p_ErrorCode error) {
    this(conversationsJNI.new_CParticipantEvent__SWIG_2(SWIGTYPE_p_IParticipant__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(error)), true);
  }
  
  /**
   * Passing this along with cPtr keeps the wrapper reachable during the native call, so finalize
   * cannot free the event in the middle of it.
   */
  public SWIGTYPE_p_IParticipant__Action getAction() {
    return new SWIGTYPE_p_IParticipant__Action(conversationsJNI.CParticipantEvent_getAction(cPtr, this), true);
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    SWIGTYPE_p_ErrorCode errorCode = new SWIGTYPE_p_ErrorCode(conversationsJNI.CParticipantEvent_getErrorCode(cPtr, this), true);
    return errorCode;
  }
  
  public SWIGTYPE_p_IParticipant__Properties getProperties() {
    SWIGTYPE_p_IParticipant__Properties properties = new SWIGTYPE_p_IParticipant__Properties(conversationsJNI.CParticipantEvent_getProperties(cPtr, this), true);
    return properties;
  }
 
  /**
   * Returns nothing; the caller supplies the holder, and only its native address is handed over
   * through getCPtr, with a null holder sent as 0.
   */
  public void getParticipant(SWIGTYPE_p_CRefCountPtrT_IParticipant_t participant) {
    conversationsJNI.CParticipantEvent_getParticipant(cPtr, this, SWIGTYPE_p_CRefCountPtrT_IParticipant_t.getCPtr(participant));
  }
  
  /**
   * A native code outside 0 to 3 makes swigToEnum throw IllegalArgumentException.
   */
  public EventType getType() {
    return EventType.swigToEnum(conversationsJNI.CParticipantEvent_getType(cPtr, this));
  }
}
