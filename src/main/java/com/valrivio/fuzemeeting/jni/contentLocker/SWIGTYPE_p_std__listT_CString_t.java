/*
 * Opaque wrapper for a native pointer value. The second constructor accepts a boolean but does not
 * store it, so these wrappers never track ownership.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

public class SWIGTYPE_p_std__listT_CString_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__listT_CString_t() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_std__listT_CString_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__listT_CString_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
