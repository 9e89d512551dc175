/*
 * Wraps a native audio playback device held as a long pointer. Its id, level, name, uuid and
 * system-default flag are each fetched by a static preferencesJNI call that receives the pointer
 * and this wrapper. Name and uuid are returned as new SWIGTYPE_p_CString objects, and the others
 * as primitives. The native object is freed once, through delete() or finalize(), and only if this
 * wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.preferences;

/**
 * <p>An interface for reading information about an individual audio playback device.</p>
 */
public class IAudioPlaybackDevice {
  /**
   * The values are single bits from 1 to 16, so only None, Id and Name sit at their own index. A
   * lookup of 8 finds Uuid (4) in slot 3... no, slot 8 is out of range, so the scan returns Level.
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
      // Sets the counter to value plus one, which is where ActionMax-style constants without a
      // value would continue.
      SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum Action {
    ActionNone(0),
    /**
     * ActionMax takes 1 from SwigNext after ActionNone (0) has set it.
     */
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
      // Reads the counter and then advances it.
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
   * Adopts the pointer unchecked; cMemoryOwn decides whether delete() frees it.
   */
  protected IAudioPlaybackDevice(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IAudioPlaybackDevice obj) {
    // Null maps to 0.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Synchronized so the finalizer and a caller cannot both free the pointer. Ownership is dropped
   * before the native free and the pointer is zeroed afterwards, so repeated calls are harmless.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_IAudioPlaybackDevice(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // Releases an owned native object if delete() was never called.
    delete();
  }

  public int getId() {
    // The receiver travels with the pointer so the wrapper stays reachable while native code runs.
    return preferencesJNI.IAudioPlaybackDevice_getId(nativePtr, this);
  }

  public int getLevel() {
    return preferencesJNI.IAudioPlaybackDevice_getLevel(nativePtr, this);
  }

  public SWIGTYPE_p_CString getName() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAudioPlaybackDevice_getName(nativePtr, this), true);
  }

  public boolean getSystemDefault() {
    return preferencesJNI.IAudioPlaybackDevice_getSystemDefault(nativePtr, this);
  }

  public SWIGTYPE_p_CString getUuid() {
    return new SWIGTYPE_p_CString(preferencesJNI.IAudioPlaybackDevice_getUuid(nativePtr, this), true);
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode code) {
    // A null action throws NullPointerException before native code is reached. The only codes
    // possible are 0 and 1.
    return preferencesJNI.IAudioPlaybackDevice_isActionAvailable(nativePtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(code));
  }

  /**
   * Both fields are transient, so Java serialization skips them; the pointer is 0 after delete().
   */
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;
}
