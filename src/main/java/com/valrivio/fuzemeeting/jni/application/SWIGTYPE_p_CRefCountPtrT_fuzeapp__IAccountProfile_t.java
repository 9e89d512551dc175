/*
 * Carries a native address without owning it; no delete or finalize exists, so the object is never
 * freed here.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t {
  private transient long swigCPtr;
  
  /**
   * The boolean argument is unused.
   */
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAccountProfile_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
