/*
 * Wraps a native video-device event held by its address, built from either a properties or an
 * action object, and reads its type, action, properties and error code through preferencesJNI.
 * Both public constructors make the wrapper the owner, and delete or finalize frees the native
 * event once, after which the stored address is 0.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class CVideoDeviceEvent {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected CVideoDeviceEvent(long ptr, boolean ownPtr) {
    swigCMemOwn = ownPtr;
    nativePtr = ptr;
  }

  protected static long getCPtr(CVideoDeviceEvent obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_CVideoDeviceEvent(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * PropertiesChanged is 0, ActionCapabilityChanged is 1 and EventTypeMax is 2; this enum has no
   * ActionCompletion value.
   */
  public enum EventType {
    PropertiesChanged, ActionCapabilityChanged, EventTypeMax;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Valid values equal positions, so the index check answers them and input such as 3 throws
     * after the scan.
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
   * Type is 0, ErrorCode is 3 and EventPropertiesMax is 4.
   */
  public enum EventProperties {
    Type, Action, Properties, ErrorCode, EventPropertiesMax;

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
   * Passes the native address of the argument to the native constructor and owns the event it
   * returns.
   */
  public CVideoDeviceEvent(SWIGTYPE_p_IVideoDevice__Properties properties) {
    this(preferencesJNI.new_CVideoDeviceEvent__SWIG_0(SWIGTYPE_p_IVideoDevice__Properties.getCPtr(properties)), true);
  }

  public CVideoDeviceEvent(SWIGTYPE_p_IVideoDevice__Action action) {
    this(preferencesJNI.new_CVideoDeviceEvent__SWIG_1(SWIGTYPE_p_IVideoDevice__Action.getCPtr(action)), true);
  }

  /**
   * A native type number outside 0 to 2 makes swigToEnum throw IllegalArgumentException.
   */
  public EventType getType() {
    return EventType.swigToEnum(preferencesJNI.CVideoDeviceEvent_getType(nativePtr, this));
  }

  /**
   * Each call returns a new owning wrapper, so two calls give two wrappers that each free their
   * own address.
   */
  public SWIGTYPE_p_IVideoDevice__Action getAction() {
    return new SWIGTYPE_p_IVideoDevice__Action(preferencesJNI.CVideoDeviceEvent_getAction(nativePtr, this), true);
  }

  public SWIGTYPE_p_IVideoDevice__Properties getProperties() {
    return new SWIGTYPE_p_IVideoDevice__Properties(preferencesJNI.CVideoDeviceEvent_getProperties(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode getErrorCode() {
    return new SWIGTYPE_p_ErrorCode(preferencesJNI.CVideoDeviceEvent_getErrorCode(nativePtr, this), true);
  }

}
