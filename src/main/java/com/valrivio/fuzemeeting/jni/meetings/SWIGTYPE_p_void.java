/*
 * Untyped native address kept in cPtr; getCPtr unwraps it and maps a null wrapper to 0 for native
 * calls.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_void {
  private transient long cPtr;

  protected SWIGTYPE_p_void() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_void(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_void obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
