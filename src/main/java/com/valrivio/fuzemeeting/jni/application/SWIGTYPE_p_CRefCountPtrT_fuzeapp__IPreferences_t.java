/*
 * Opaque pointer wrapper whose long value is supplied by the constructor and exposed only through
 * the static getCPtr.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IPreferences_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IPreferences_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IPreferences_t() {
    swigCPtr = 0;
  }

  /**
   * Null maps to 0.
   */
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IPreferences_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
