/*
 * Keeps an opaque native address without owning it; no delete or finalize exists, so nothing here
 * releases it.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAnalyticsManager_t {
  private transient long swigCPtr;
  
  /**
   * The boolean is unused; only cPtr is kept.
   */
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAnalyticsManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAnalyticsManager_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IAnalyticsManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
