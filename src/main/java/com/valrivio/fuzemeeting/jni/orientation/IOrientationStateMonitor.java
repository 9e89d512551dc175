/*
 * Wraps a native orientation-state monitor, storing its address and forwarding calls to static
 * native methods in contactsJNI. getOrientationState turns the native int code into a
 * DeviceOrientationState, while Properties lists property identifiers with explicit codes. The
 * native object is freed once, through delete or the finalizer, and only while this wrapper owns
 * it.
 */
package com.valrivio.fuzemeeting.jni.orientation;

public class IOrientationStateMonitor {
  /**
   * Codes follow declaration order from 0, so OrientationUp is 0 and OrientationLeft is 3.
   */
  public enum DeviceOrientationState {
    OrientationUp,
    OrientationDown,
    OrientationRight,
    OrientationLeft;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * A code of 3 indexes straight to OrientationLeft; 4 or a negative value falls through the
     * scan and throws IllegalArgumentException.
     */
    public static DeviceOrientationState swigToEnum(int swigValue) {
      DeviceOrientationState[] swigValues = DeviceOrientationState.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (DeviceOrientationState swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + DeviceOrientationState.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private DeviceOrientationState() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum Properties {
    None(0),
    OrientationState(1);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * The explicit codes 0 and 1 match positions, so the fast path resolves both; for example, 1
     * goes straight to OrientationState, and any other value throws.
     */
    public static Properties swigToEnum(int swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Properties swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Properties(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IOrientationStateMonitor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IOrientationStateMonitor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native delete and the address is zeroed, so a second call or
   * the finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_IOrientationStateMonitor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public static SWIGTYPE_p_CRefCountPtrT_fuzeapp__IOrientationStateMonitor_t getInstance() {
    // Returns a reference-counting pointer handle rather than a monitor wrapper.
    return new SWIGTYPE_p_CRefCountPtrT_fuzeapp__IOrientationStateMonitor_t(contactsJNI.IOrientationStateMonitor_getInstance(), true);
  }

  public DeviceOrientationState getOrientationState() {
    return DeviceOrientationState.swigToEnum(contactsJNI.IOrientationStateMonitor_getOrientationState(swigCPtr, this));
  }

}
