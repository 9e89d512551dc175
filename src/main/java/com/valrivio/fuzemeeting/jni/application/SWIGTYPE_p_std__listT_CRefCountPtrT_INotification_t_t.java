/*
 * Wraps a native address as a long; nothing here reads what it points to, and getCPtr returns the
 * address or 0 for a null wrapper.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__listT_CRefCountPtrT_INotification_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
