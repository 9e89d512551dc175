/*
 * Wraps a native audio capture device held as a long pointer and exposes its id, level, name, uuid
 * and system-default flag. Each value is read through a static preferencesJNI call that receives
 * the pointer and this wrapper. Name and uuid come back as new SWIGTYPE_p_CString objects, and the
 * rest as Java primitives. delete(), which finalize() also runs, frees the native object only when
 * the wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.preferences;

/**
 * <p>An interface for reading information about an individual audio capture device.</p>
 */
public class IAudioCaptureDevice {
  /**
   * The bit values are 1, 2, 4, 8 and 16, and value matches index only for None, Id and Name. So
   * swigToEnum(4) finds Level (8) in slot 4 and falls back to its scan, which returns Uuid.
   */
  public enum Properties {
    None(0),
    Id(1),
    Name(2),
    Uuid(4),
    Level(8),
    SystemDefault(1 << 4);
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
      SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Holds only ActionNone (0) and ActionMax (1); ActionMax gets its number from SwigNext after
   * ActionNone has set the counter to 1.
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
      // Reads the counter and then advances it; used only by constants declared without a value.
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

  /**
   * Adopts the pointer as given; cMemoryOwn decides whether delete() frees it.
   */
  protected IAudioCaptureDevice(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IAudioCaptureDevice obj) {
    // Null maps to 0.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Synchronized and idempotent: the first call clears ownership before freeing and then zeroes
   * the pointer, so later calls and the finalizer do nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_IAudioCaptureDevice(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getId() {
    // Passing this along with the pointer keeps the wrapper reachable during the native call.
    return preferencesJNI.IAudioCaptureDevice_getId(nativePtr, this);
  }

  public int getLevel() {
    return preferencesJNI.IAudioCaptureDevice_getLevel(nativePtr, this);
  }

  public SWIGTYPE_p_CString getName() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAudioCaptureDevice_getName(nativePtr, this), true);
  }

  public boolean getSystemDefault() {
    return preferencesJNI.IAudioCaptureDevice_getSystemDefault(nativePtr, this);
  }

  public SWIGTYPE_p_CString getUuid() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAudioCaptureDevice_getUuid(nativePtr, this), true);
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode code) {
    // A null action throws NullPointerException before the native call. With only ActionNone and
    // ActionMax defined, the code sent is 0 or 1.
    return preferencesJNI.IAudioCaptureDevice_isActionAvailable(nativePtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(code));
  }

  /**
   * transient keeps both fields out of Java serialization. swigCMemOwn is cleared once the native
   * object has been freed.
   */
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;
}
