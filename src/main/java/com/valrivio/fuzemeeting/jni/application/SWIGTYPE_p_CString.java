/*
 * Opaque handle holding a native address as a long; getCPtr hands it out, or 0 for null.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CString {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CString(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CString() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
