/*
 * Java wrapper around a native alert event, reached through alertsJNI by the pointer in cPtr.
 * Public constructors build an owned native event from properties or an action; delete frees it at
 * most once and zeroes cPtr, and finalize calls delete. Other getters return new wrappers, while
 * getType maps the native integer to an enum constant.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class CAlertEvent {
  private transient long cPtr;
  /**
   * True when this wrapper must free the native object; cleared before the native delete so a
   * repeated delete call cannot free it twice.
   */
  protected transient boolean swigCMemOwn;
  
  protected CAlertEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(CAlertEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alertsJNI.delete_CAlertEvent(cPtr);
      }
      cPtr = 0;
    }
  }
  
  protected void finalize() {
    delete();
  }
  
  public CAlertEvent(SWIGTYPE_p_IAlert__Properties props) {
    this(alertsJNI.new_CAlertEvent__SWIG_0(SWIGTYPE_p_IAlert__Properties.getCPtr(props)), true);
  }
  
  public CAlertEvent(SWIGTYPE_p_IAlert__Action action) {
    this(alertsJNI.new_CAlertEvent__SWIG_1(SWIGTYPE_p_IAlert__Action.getCPtr(action)), true);
  }
  
  public SWIGTYPE_p_IAlert__Action getAction() {
    return new SWIGTYPE_p_IAlert__Action(alertsJNI.CAlertEvent_getAction(cPtr, this), true);
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(alertsJNI.CAlertEvent_getErrorCode(cPtr, this), true);
  }
  
  public SWIGTYPE_p_IAlert__Properties getProperties() {
    return new SWIGTYPE_p_IAlert__Properties(alertsJNI.CAlertEvent_getProperties(cPtr, this), true);
  }
  
  public EventType getType() {
    return EventType.swigToEnum(alertsJNI.CAlertEvent_getType(cPtr, this));
  }
  
  public static enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    EventTypeMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Fast path: values are assigned 0, 1, 2 in declaration order, so a value is normally its own
     * index, e.g. 1 returns ActionCapabilityChanged; otherwise a linear scan, then an exception
     * for values such as -1 or 3.
     */
    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }
    
    /**
     * Constants are created in declaration order, so the counter gives PropertiesChanged 0 and
     * EventTypeMax 2.
     */
    private EventType() {
      this.swigValue = SwigNext.nextSwigValue++;
    }
    
    private final int swigValue;
    
    /**
     * Holds the counter in a nested class because an enum constructor may not read the enum's own
     * static fields.
     */
    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  
  public static enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    EventPropertiesMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Same lookup as EventType.swigToEnum; here Type is 0 and EventPropertiesMax is 4, so 5 or
     * above throws.
     */
    public static EventProperties swigToEnum(int swigValue) {
      EventProperties[] swigValues = EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventProperties.class + " with value " + swigValue);
    }
    
    private EventProperties() {
      this.swigValue = SwigNext.nextSwigValue++;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

}
