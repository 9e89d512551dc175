/*
 * Wraps a native video-device object behind a long address and forwards each getter, setter and
 * action query to a static method on preferencesJNI, passing the address together with this
 * object. The constructor fixes the address and whether this wrapper owns the native memory.
 * delete() frees the native object at most once, and only when owned, then zeroes the address;
 * finalize() calls it as a fallback. The nested enums map Java constants to the ints the native
 * side uses. Their swigToEnum first tries the int as an array index, then scans every constant,
 * and throws if none matches.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class IVideoDevice {
  /**
   * Native address of the wrapped object; 0 once delete() has run or when built with 0.
   */
  private transient long cPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object; delete() clears it
   * before freeing.
   */
  protected transient boolean swigCMemOwn;

  protected IVideoDevice(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers need no separate null check before handing the
   * address to native code.
   */
  protected static long getCPtr(IVideoDevice obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both free the same address.
   * Clearing the flag first makes any later call skip the native delete.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_IVideoDevice(cPtr);
      }
      cPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // A second delete() is a no-op because the address is already 0.
    delete();
  }

  /**
   * Values are explicit (0, 2, 4, 8) and do not match the indexes. For example, swigToEnum(2)
   * finds Name(4) at index 2, fails the value check and falls back to the scan, which returns
   * Guid.
   */
  public enum Properties {
    None(0),
    Guid(2),
    Name(4),
    Resolution(8);

    public final int swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Properties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    private Properties(int swigValue) {
      this.swigValue = swigValue;
      // Stores value+1 so that a later constant without an explicit value would continue from
      // here. Every constant in this enum is explicit.
      SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }


  /**
   * Values come from the counter in declaration order, 0 through 4, so swigToEnum(3) hits index 3,
   * DeviceResolutionHigh, without scanning.
   */
  public enum DeviceResolution {
    DeviceResolutionAuto,
    DeviceResolutionLow,
    DeviceResolutionMedium,
    DeviceResolutionHigh,
    DeviceResolutionVeryHigh;

    public final int swigValue() {
      return swigValue;
    }

    public static DeviceResolution swigToEnum(int swigValue) {
      DeviceResolution[] swigValues = DeviceResolution.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (DeviceResolution swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + DeviceResolution.class + " with value " + swigValue);
    }

    private DeviceResolution() {
      // Relies on constants being constructed in declaration order. The counter sits in a nested
      // class because an enum constructor may not read the enum's own non-constant static fields.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }


  /**
   * ActionNone sets the counter to 1, so ActionMax gets 1; swigToEnum(5) is out of range, matches
   * nothing in the scan and throws IllegalArgumentException.
   */
  public enum Action {
    ActionNone(0),
    ActionMax;

    public final int swigValue() {
      return swigValue;
    }

    public static Action swigToEnum(int swigValue) {
      Action[] swigValues = Action.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Action swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    private Action() {
      this.swigValue = SwigNext.next++;
    }

    private Action(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public SWIGTYPE_p_CString getGuid() {
    // Passing this alongside the address keeps the wrapper reachable during the native call, so
    // the finalizer cannot free the object mid-call.
    return new SWIGTYPE_p_CString(preferencesJNI.IVideoDevice_getGuid(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getName() {
    return new SWIGTYPE_p_CString(preferencesJNI.IVideoDevice_getName(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getParentGuid() {
    return new SWIGTYPE_p_CString(preferencesJNI.IVideoDevice_getParentGuid(cPtr, this), true);
  }

  public DeviceResolution getResolution() {
    // Any native result outside 0..4 makes swigToEnum throw IllegalArgumentException.
    return DeviceResolution.swigToEnum(preferencesJNI.IVideoDevice_getResolution(cPtr, this));
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode errorCode) {
    // A null errorCode reaches native code as address 0 via getCPtr; a null action throws
    // NullPointerException before the native call.
    return preferencesJNI.IVideoDevice_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(errorCode));
  }

  public void setResolution(DeviceResolution resolution) {
    // A null resolution throws NullPointerException from swigValue() before native code runs.
    preferencesJNI.IVideoDevice_setResolution(cPtr, this, resolution.swigValue());
  }

}
