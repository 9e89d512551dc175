/*
 * Java wrapper around a native alerts-manager event reached through alertsJNI by the pointer in
 * cPtr, with the same ownership rules as CAlertEvent: public constructors create and own the
 * native object, delete frees it at most once and zeroes cPtr, and finalize calls delete. Four
 * constructors build events from properties, an action, a pair of added and removed alert
 * collections, or a URL. Alert collections are copied out into caller-supplied objects, while the
 * other getters return new wrappers or enum constants.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class CAlertsManagerEvent {
  private transient long cPtr;
  /**
   * Cleared before the native delete so repeated delete calls, including the later one from
   * finalize, free the object only once; after delete cPtr is 0.
   */
  protected transient boolean swigCMemOwn;
  
  protected CAlertsManagerEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  /**
   * Passing null yields pointer 0 to the native side.
   */
  protected static long getCPtr(CAlertsManagerEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alertsJNI.delete_CAlertsManagerEvent(cPtr);
      }
      cPtr = 0;
    }
  }
  
  protected void finalize() {
    delete();
  }
  
  public CAlertsManagerEvent(SWIGTYPE_p_IAlertsManager__Properties props) {
    this(alertsJNI.new_CAlertsManagerEvent__SWIG_0(SWIGTYPE_p_IAlertsManager__Properties.getCPtr(props)), true);
  }
  
  public CAlertsManagerEvent(SWIGTYPE_p_IAlertsManager__Action action) {
    this(alertsJNI.new_CAlertsManagerEvent__SWIG_1(SWIGTYPE_p_IAlertsManager__Action.getCPtr(action)), true);
  }
  
  /**
   * Both collections are passed by native pointer, so a null argument reaches native code as 0.
   */
  public CAlertsManagerEvent(SWIGTYPE_p_IAlertsManager__AlertCollection addedAlerts, SWIGTYPE_p_IAlertsManager__AlertCollection removedAlerts) {
    this(alertsJNI.new_CAlertsManagerEvent__SWIG_2(SWIGTYPE_p_IAlertsManager__AlertCollection.getCPtr(addedAlerts), SWIGTYPE_p_IAlertsManager__AlertCollection.getCPtr(removedAlerts)), true);
  }
  
  public CAlertsManagerEvent(SWIGTYPE_p_CString url) {
    this(alertsJNI.new_CAlertsManagerEvent__SWIG_3(SWIGTYPE_p_CString.getCPtr(url)), true);
  }
  
  public SWIGTYPE_p_IAlertsManager__Action getAction() {
    return new SWIGTYPE_p_IAlertsManager__Action(alertsJNI.CAlertsManagerEvent_getAction(cPtr, this), true);
  }
  
  /**
   * Writes into the caller's collection instead of returning one; the caller must supply the
   * object to fill, and getRemovedAlerts works the same way.
   */
  public void getAddedAlerts(SWIGTYPE_p_IAlertsManager__AlertCollection alerts) {
    alertsJNI.CAlertsManagerEvent_getAddedAlerts(cPtr, this, SWIGTYPE_p_IAlertsManager__AlertCollection.getCPtr(alerts));
  }
  
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(alertsJNI.CAlertsManagerEvent_getErrorCode(cPtr, this), true);
  }
  
  public SWIGTYPE_p_IAlertsManager__Properties getProperties() {
    return new SWIGTYPE_p_IAlertsManager__Properties(alertsJNI.CAlertsManagerEvent_getProperties(cPtr, this), true);
  }
  
  public void getRemovedAlerts(SWIGTYPE_p_IAlertsManager__AlertCollection alerts) {
    alertsJNI.CAlertsManagerEvent_getRemovedAlerts(cPtr, this, SWIGTYPE_p_IAlertsManager__AlertCollection.getCPtr(alerts));
  }
  
  /**
   * Converts the native integer; a value outside 0 to 4 makes swigToEnum throw
   * IllegalArgumentException.
   */
  public EventType getType() {
    return EventType.swigToEnum(alertsJNI.CAlertsManagerEvent_getType(cPtr, this));
  }
  
  public SWIGTYPE_p_CString getUrl() {
    return new SWIGTYPE_p_CString(alertsJNI.CAlertsManagerEvent_getUrl(cPtr, this), true);
  }
  
  public static enum Collections {
    None,
    Alerts;
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static Collections swigToEnum(int swigValue) {
      Collections[] swigValues = Collections.class.getEnumConstants();
      // Direct index lookup works because values follow declaration order: 1 maps to Alerts;
      // anything but 0 or 1 fails both this check and the scan below, then throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Collections swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Collections.class + " with value " + swigValue);
    }
    
    /**
     * Shared counter in SwigNext numbers constants as they are created: None 0, Alerts 1.
     */
    private Collections() {
      this.swigValue = SwigNext.nextSwigValue++;
    }
    
    private final int swigValue;
    
    /**
     * Nested holder because enum constructors cannot read the enum's own static fields.
     */
    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  
  public static enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    AlertsCollectionChanged,
    LaunchUrl,
    EventTypeMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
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
     * LaunchUrl gets 3 and EventTypeMax 4, counted separately from the other enums' counters.
     */
    private EventType() {
      this.swigValue = SwigNext.nextSwigValue++;
    }
    
    private final int swigValue;
    
    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  
  public static enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    Url,
    EventPropertiesMax;
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Same index-then-scan lookup; Url is 4, so swigToEnum(4) returns Url from the fast path.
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
