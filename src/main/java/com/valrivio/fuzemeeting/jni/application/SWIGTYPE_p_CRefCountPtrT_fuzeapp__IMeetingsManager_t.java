/*
 * Opaque handle: the long address is set at construction and later read back by getCPtr for native
 * calls.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeetingsManager_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeetingsManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * The no-argument form starts at address 0.
   */
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeetingsManager_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMeetingsManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
