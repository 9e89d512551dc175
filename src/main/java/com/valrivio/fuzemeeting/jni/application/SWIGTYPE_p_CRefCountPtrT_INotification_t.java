/*
 * Holds an opaque native address without owning it; with no delete or finalize, nothing here frees
 * it.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_INotification_t {
  private transient long swigCPtr;
  
  /**
   * The second argument is ignored.
   */
  protected SWIGTYPE_p_CRefCountPtrT_INotification_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_INotification_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_INotification_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
