/*
 * Carries a native pointer through Java as a bare long; nothing here inspects the object it refers
 * to.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__INotificationManager_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__INotificationManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__INotificationManager_t() {
    swigCPtr = 0;
  }

  /**
   * Passing null gives 0.
   */
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__INotificationManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
