/*
 * Handle returned by IVideoDevice getGuid, getName and getParentGuid; it holds only the native
 * address.
 */
package com.valrivio.fuzemeeting.jni.preferences;

public class SWIGTYPE_p_CString {
  private transient long cPtr;

  protected SWIGTYPE_p_CString() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_CString(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_CString obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
