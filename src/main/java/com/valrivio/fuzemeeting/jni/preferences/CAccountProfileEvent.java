/*
 * Wraps a native account-profile event, built from an action, from an action with an error code,
 * or from a properties value. Each public constructor creates the native object and marks this
 * wrapper as its owner. Getters read the action, error code and properties back as opaque handles,
 * and the type as an EventType. The native object is freed once, through delete or the finalizer,
 * while swigCMemOwn is true.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class CAccountProfileEvent {
  /**
   * Codes run from 0 in declaration order; EventTypeMax takes code 3, which equals the count of
   * constants before it.
   */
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
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Type is 0 and ErrorCode is 3; EventPropertiesMax is 4, the number of constants before it.
   */
  public enum EventProperties {
    Type,
    Action,
    Properties,
    ErrorCode,
    EventPropertiesMax;

    public final int swigValue() {
      return swigValue;
    }

    public static EventProperties swigToEnum(int swigValue) {
      EventProperties[] swigValues = EventProperties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventProperties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventProperties.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventProperties() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CAccountProfileEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Each public constructor passes its argument's address (0 for null, via getCPtr) into the
   * matching native constructor and chains to the protected constructor with ownership set to
   * true.
   */
  public CAccountProfileEvent(SWIGTYPE_p_IAccountProfile__Action action) {
    this(preferencesJNI.new_CAccountProfileEvent__SWIG_1(SWIGTYPE_p_IAccountProfile__Action.getCPtr(action)), true);
  }

  public CAccountProfileEvent(SWIGTYPE_p_IAccountProfile__Action action, SWIGTYPE_p_ErrorCode errCode) {
    this(preferencesJNI.new_CAccountProfileEvent__SWIG_2(SWIGTYPE_p_IAccountProfile__Action.getCPtr(action), SWIGTYPE_p_ErrorCode.getCPtr(errCode)), true);
  }

  public CAccountProfileEvent(SWIGTYPE_p_IAccountProfile__Properties properties) {
    this(preferencesJNI.new_CAccountProfileEvent__SWIG_0(SWIGTYPE_p_IAccountProfile__Properties.getCPtr(properties)), true);
  }

  protected static long getCPtr(CAccountProfileEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The native free happens only when this wrapper owns the object; zeroing swigCPtr afterwards
   * makes repeat calls no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_CAccountProfileEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * The wrapper is passed along with its address so it stays reachable, and cannot be finalized,
   * while the native getter runs.
   */
  public SWIGTYPE_p_IAccountProfile__Action getAction() {
    return new SWIGTYPE_p_IAccountProfile__Action(preferencesJNI.CAccountProfileEvent_getAction(swigCPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.CAccountProfileEvent_getErrorCode(swigCPtr, this), true);
  }

  public SWIGTYPE_p_IAccountProfile__Properties getProperties() {
    return new SWIGTYPE_p_IAccountProfile__Properties(preferencesJNI.CAccountProfileEvent_getProperties(swigCPtr, this), true);
  }

  /**
   * Decodes the native int; a code outside 0 to 3 throws IllegalArgumentException.
   */
  public EventType getType() {
    return EventType.swigToEnum(preferencesJNI.CAccountProfileEvent_getType(swigCPtr, this));
  }

}
