/*
 * Opaque address holder for native error codes returned by participant actions; the ownership flag
 * is not kept, and getCPtr sends null as 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_ErrorCode {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_ErrorCode(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_ErrorCode() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_ErrorCode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
