/*
 * Wraps a native pointer as a long that Java code only stores and returns; getCPtr turns a null
 * wrapper into 0.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITraceState_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITraceState_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITraceState_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITraceState_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
