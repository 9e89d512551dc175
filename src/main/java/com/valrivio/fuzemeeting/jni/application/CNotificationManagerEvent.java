/*
 * Wraps a native notification-manager event and forwards every access to applicationJNI through
 * the stored native address. The public constructors build native events from an action, an action
 * with an error code, or a property, and give the wrapper ownership of the result. Path and
 * subscribed-path values can be read and also replaced through the setters. Enum numbers are
 * assigned in declaration order and mapped back by swigToEnum. The native event is freed once, by
 * delete() or by finalize().
 */
package com.valrivio.fuzemeeting.jni.application;

public class CNotificationManagerEvent {
  /**
   * Holds the native address. It is set to 0 after release, and getCPtr returns 0 for a null
   * wrapper.
   */
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected CNotificationManagerEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(CNotificationManagerEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Because the method is synchronized and cPtr is cleared on the first call, repeated calls and
   * the finalizer never free the event twice.
   */
  public synchronized void delete() {
    if(cPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        applicationJNI.delete_CNotificationManagerEvent(cPtr);
      }
      cPtr = 0;
    }
  }

  /**
   * PropertiesChanged is 0, ActionCapabilityChanged is 1, ActionCompletion is 2 and EventTypeMax
   * is 3.
   */
  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
    ActionCompletion,
    EventTypeMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * The value 4 fails the index bounds test, matches no constant in the scan, and throws
     * IllegalArgumentException.
     */
    public static EventType swigToEnum(long swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventType() {
      // A nested holder keeps the counter, which starts at 0, because an enum constructor cannot
      // read the enum's own non-constant static fields.
      this.swigValue = SwigNext.nextValue++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long nextValue = 0;
    }
  }

  /**
   * Type is 0 and EventPropertiesMax is 4. Moving a constant shifts every value after it.
   */
  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    EventPropertiesMax;

    public final long swigValue() {
      return swigValue;
    }

    public static EventProperties swigToEnum(long swigValue) {
      EventProperties[] swigValues = EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int)swigValue].swigValue == swigValue)
        return swigValues[(int)swigValue];
      for (EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventProperties.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventProperties() {
      this.swigValue = SwigNext.nextValue++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long nextValue = 0;
    }
  }

  /**
   * The action crosses to native code as its long value.
   */
  public CNotificationManagerEvent(INotificationManager.Action action) {
    this(applicationJNI.new_CNotificationManagerEvent__SWIG_1(action.swigValue()), true);
  }

  public CNotificationManagerEvent(INotificationManager.Action action, SWIGTYPE_p_ErrorCode errorCode) {
    this(applicationJNI.new_CNotificationManagerEvent__SWIG_2(action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode)), true);
  }

  public CNotificationManagerEvent(INotificationManager.Properties properties) {
    this(applicationJNI.new_CNotificationManagerEvent__SWIG_0(properties.swigValue()), true);
  }

  /**
   * Conversion uses INotificationManager.Action.swigToEnum.
   */
  public INotificationManager.Action getAction() {
    return INotificationManager.Action.swigToEnum(applicationJNI.CNotificationManagerEvent_getAction(cPtr, this));
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(applicationJNI.CNotificationManagerEvent_getErrorCode(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getPath() {
    return new SWIGTYPE_p_CString(applicationJNI.CNotificationManagerEvent_getPath(cPtr, this), true);
  }

  public INotificationManager.Properties getProperties() {
    return INotificationManager.Properties.swigToEnum(applicationJNI.CNotificationManagerEvent_getProperties(cPtr, this));
  }

  /**
   * Returns a wrapper around a native list instead of filling a caller's list, unlike the
   * Medusa-manager event.
   */
  public SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t getSubscribedPaths() {
    return new SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t(applicationJNI.CNotificationManagerEvent_getSubscribedPaths(cPtr, this), true);
  }

  public EventType getType() {
    return EventType.swigToEnum(applicationJNI.CNotificationManagerEvent_getType(cPtr, this));
  }

  /**
   * Passes the string's native address, or 0 when pPath is null.
   */
  public void setPath(SWIGTYPE_p_CString pPath) {
    applicationJNI.CNotificationManagerEvent_setPath(cPtr, this, SWIGTYPE_p_CString.getCPtr(pPath));
  }

  public void setSubscribedPaths(SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t pPaths) {
    applicationJNI.CNotificationManagerEvent_setSubscribedPaths(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t.getCPtr(pPaths));
  }

}
