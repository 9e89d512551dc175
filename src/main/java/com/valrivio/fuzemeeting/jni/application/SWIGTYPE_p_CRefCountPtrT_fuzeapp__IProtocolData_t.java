/*
 * Keeps a native address in a private long so JNI-facing code can pass typed handles instead of
 * raw numbers.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IProtocolData_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IProtocolData_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IProtocolData_t() {
    swigCPtr = 0;
  }

  /**
   * Null input yields 0.
   */
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IProtocolData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
