/*
 * Wraps a native resolution description held as a long pointer and reads its width, height, frame
 * rate and type through static preferencesJNI calls, passing the pointer and this wrapper each
 * time. The type integer is turned into ResolutionType by swigToEnum, so a native value other than
 * 0 or 1 throws IllegalArgumentException. The Properties and Action enums each hold a single zero
 * constant. delete(), which finalize() also runs, frees the native object once and only if it is
 * owned.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class IResolutionInfo {
  /**
   * Holds only None (0), so swigToEnum accepts 0 and throws for every other value.
   */
  public enum Properties {
    None(0);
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
      // Sets the counter to 1, though no constant here reads it.
      SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Holds only ActionNone (0); any other value given to swigToEnum throws
   * IllegalArgumentException.
   */
  public enum Action {
    ActionNone(0);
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
   * ResolutionTypeAuto is 0 and ResolutionTypeNormal is 1, numbered in declaration order by
   * SwigNext, so reordering them changes what the native values mean.
   */
  public enum ResolutionType {
    ResolutionTypeAuto,
    ResolutionTypeNormal;
    public final int swigValue() {
      return swigValue;
    }

    public static ResolutionType swigToEnum(int swigValue) {
      ResolutionType[] swigValues = ResolutionType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ResolutionType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ResolutionType.class + " with value " + swigValue);
    }

    private ResolutionType() {
      // Reads the counter and then advances it, starting from 0.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Adopts the pointer unchecked; cMemoryOwn decides whether delete() frees it.
   */
  protected IResolutionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IResolutionInfo obj) {
    // Null maps to 0.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Synchronized, and clears ownership before freeing and zeroes the pointer afterwards, so only
   * the first call, whether from a caller or the finalizer, frees anything.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        preferencesJNI.delete_IResolutionInfo(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // Frees an owned native object that was never deleted explicitly.
    delete();
  }

  public int getFrameRate() {
    // Passing this along with the pointer keeps the wrapper reachable during the native call.
    return preferencesJNI.IResolutionInfo_getFrameRate(nativePtr, this);
  }

  public int getHeight() {
    return preferencesJNI.IResolutionInfo_getHeight(nativePtr, this);
  }

  public ResolutionType getType() {
    // A native value outside 0 and 1 makes swigToEnum throw.
    return ResolutionType.swigToEnum(preferencesJNI.IResolutionInfo_getType(nativePtr, this));
  }

  public int getWidth() {
    return preferencesJNI.IResolutionInfo_getWidth(nativePtr, this);
  }

  /**
   * Whether delete() may free the native object; transient keeps it out of Java serialization.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address; 0 once delete() has run.
   */
  private transient long nativePtr;
}
