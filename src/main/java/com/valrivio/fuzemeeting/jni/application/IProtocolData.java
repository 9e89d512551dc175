/*
 * Wraps a native object held as a raw address, freed by delete or finalize when owned. getType
 * maps that object's native type code onto ProtocolType.
 */
package com.valrivio.fuzemeeting.jni.application;

public class IProtocolData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected IProtocolData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IProtocolData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Frees at most once: ownership is cleared before the native delete, and the address is zeroed
   * afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        applicationJNI.delete_IProtocolData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public ProtocolType getType() {
    // Throws IllegalArgumentException when the native value is not one of the five codes below.
    return ProtocolType.swigToEnum(applicationJNI.IProtocolData_getType(swigCPtr, this));
  }

  /**
   * Values are 0 and distinct powers of two; swigToEnum matches only exact values, so a combined
   * code such as 3 (1 plus 2) throws.
   */
  public enum ProtocolType {
    ProtocolTypeUnknown(0L),
    ProtocolTypeMeeting(1L),
    ProtocolTypeCall(2L),
    ProtocolTypePresence(4L),
    ProtocolTypeAuthenticate(8L);

    public final long swigValue() {
      return swigValue;
    }

    public static ProtocolType swigToEnum(long swigValue) {
      ProtocolType[] swigValues = ProtocolType.class.getEnumConstants();
      for (ProtocolType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ProtocolType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ProtocolType(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

}
