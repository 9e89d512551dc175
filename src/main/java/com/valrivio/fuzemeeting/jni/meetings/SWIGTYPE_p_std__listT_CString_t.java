/*
 * Keeps a native list address in cPtr and offers no access to its items; getCPtr returns that
 * address, or 0 when the wrapper is null.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_std__listT_CString_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__listT_CString_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_std__listT_CString_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__listT_CString_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
