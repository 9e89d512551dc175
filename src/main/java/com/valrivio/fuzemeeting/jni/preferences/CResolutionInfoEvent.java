/*
 * Wraps a native resolution-info event held by its address, creating it with no arguments and
 * reading its type, action, properties and error code through preferencesJNI. The wrapper owns the
 * native event, and delete or finalize frees it once, after which the stored address is 0.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class CResolutionInfoEvent {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected CResolutionInfoEvent(long ptr, boolean ownPtr) {
    swigCMemOwn = ownPtr;
    nativePtr = ptr;
  }

  protected static long getCPtr(CResolutionInfoEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_CResolutionInfoEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * PropertiesChanged is 0, ActionCapabilityChanged is 1 and ActionCompletion is 2; there is no
   * trailing max value here.
   */
  public enum EventType {
    PropertiesChanged, ActionCapabilityChanged, ActionCompletion;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * An input of 3 fails the index check, finds no match in the scan and throws
     * IllegalArgumentException.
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

    private EventType() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * Type is 0 through ErrorCode at 3.
   */
  public enum EventProperties {
    Type, Action, Properties, ErrorCode;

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

    private EventProperties() {
      this.swigValue = SwigNext.nextSwigValue++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int nextSwigValue = 0;
    }
  }

  /**
   * The native event is created without arguments and owned by this wrapper.
   */
  public CResolutionInfoEvent() {
    this(preferencesJNI.new_CResolutionInfoEvent(), true);
  }

  public EventType getType() {
    return EventType.swigToEnum(preferencesJNI.CResolutionInfoEvent_getType(nativePtr, this));
  }

  /**
   * Each call returns a new owning wrapper around the returned address.
   */
  public SWIGTYPE_p_IResolutionInfo__Action getAction() {
    return new SWIGTYPE_p_IResolutionInfo__Action(preferencesJNI.CResolutionInfoEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_IResolutionInfo__Properties getProperties() {
    return new SWIGTYPE_p_IResolutionInfo__Properties(preferencesJNI.CResolutionInfoEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.CResolutionInfoEvent_getErrorCode(nativePtr, this), true);
  }

}
