/*
 * Keeps a bare native address without owning it; no delete or finalize exists, so nothing here
 * frees it.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentManager_t {
  private transient long swigCPtr;
  
  /**
   * The second argument is ignored.
   */
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentManager_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContentManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
