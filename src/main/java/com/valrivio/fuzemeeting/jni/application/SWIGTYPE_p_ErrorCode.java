/*
 * Holds a native address as a long with no operations beyond storing it and returning it through
 * getCPtr.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_ErrorCode {
  private transient long swigCPtr;

  protected SWIGTYPE_p_ErrorCode(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_ErrorCode() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_ErrorCode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
