/*
 * Stores a native address as a long; callers in the package read it with getCPtr, which returns 0
 * for a null wrapper.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__ISpringboardManager_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__ISpringboardManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__ISpringboardManager_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__ISpringboardManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
