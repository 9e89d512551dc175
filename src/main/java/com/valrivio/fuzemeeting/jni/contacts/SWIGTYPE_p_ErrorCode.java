/*
 * Holds the address of a native error code returned by the wrappers; nothing here frees it, and
 * getCPtr turns null into 0.
 */
package com.valrivio.fuzemeeting.jni.contacts;

public class SWIGTYPE_p_ErrorCode {
  private transient long cPtr;

  protected SWIGTYPE_p_ErrorCode(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_ErrorCode() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_ErrorCode obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
