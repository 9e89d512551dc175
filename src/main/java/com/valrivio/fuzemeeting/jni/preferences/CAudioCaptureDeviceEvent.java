/*
 * Wraps a native audio-capture-device event, built either from an action or from a properties
 * value. Each public constructor creates the native object and owns it. Getters return the action,
 * error code and properties as opaque handles, and the type as an EventType. The owned native
 * object is released once, through delete or the finalizer.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class CAudioCaptureDeviceEvent {
  /**
   * With three constants, the codes run 0 to 2, so EventTypeMax is 2 here, not 3 as in the
   * account-profile event.
   */
  public enum EventType {
    PropertiesChanged,
    ActionCapabilityChanged,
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
   * Codes run from Type at 0 to EventPropertiesMax at 4, in declaration order.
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

  protected CAudioCaptureDeviceEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * The action's address (0 when action is null) goes to the native constructor, and the resulting
   * wrapper owns the new object.
   */
  public CAudioCaptureDeviceEvent(SWIGTYPE_p_IAudioCaptureDevice__Action action) {
    this(preferencesJNI.new_CAudioCaptureDeviceEvent__SWIG_1(SWIGTYPE_p_IAudioCaptureDevice__Action.getCPtr(action)), true);
  }

  public CAudioCaptureDeviceEvent(SWIGTYPE_p_IAudioCaptureDevice__Properties properties) {
    this(preferencesJNI.new_CAudioCaptureDeviceEvent__SWIG_0(SWIGTYPE_p_IAudioCaptureDevice__Properties.getCPtr(properties)), true);
  }

  protected static long getCPtr(CAudioCaptureDeviceEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is dropped before the native free, and the address is then zeroed, so neither a
   * second call nor the finalizer frees the object again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_CAudioCaptureDeviceEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public SWIGTYPE_p_IAudioCaptureDevice__Action getAction() {
    return new SWIGTYPE_p_IAudioCaptureDevice__Action(preferencesJNI.CAudioCaptureDeviceEvent_getAction(swigCPtr, this), true);
  }

  /**
   * Both constructors here omit an error code, yet the native getter is still queried and its
   * result is wrapped like the other handles.
   */
  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.CAudioCaptureDeviceEvent_getErrorCode(swigCPtr, this), true);
  }

  public SWIGTYPE_p_IAudioCaptureDevice__Properties getProperties() {
    return new SWIGTYPE_p_IAudioCaptureDevice__Properties(preferencesJNI.CAudioCaptureDeviceEvent_getProperties(swigCPtr, this), true);
  }

  /**
   * Decodes the native int; any code other than 0, 1 or 2 throws IllegalArgumentException.
   */
  public EventType getType() {
    return EventType.swigToEnum(preferencesJNI.CAudioCaptureDeviceEvent_getType(swigCPtr, this));
  }

}
