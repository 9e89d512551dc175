/*
 * Carries a native address without ownership; lacking delete and finalize, it never frees the
 * object.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IApplication_t {
  private transient long swigCPtr;
  
  /**
   * The second argument is ignored.
   */
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IApplication_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IApplication_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IApplication_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
