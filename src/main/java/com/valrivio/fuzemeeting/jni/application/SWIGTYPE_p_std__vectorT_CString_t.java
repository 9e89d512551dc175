/*
 * Carries a native pointer as a private long; subclasses and package code read it through getCPtr,
 * which returns 0 for null.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_std__vectorT_CString_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_CString_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_CString_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_CString_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
