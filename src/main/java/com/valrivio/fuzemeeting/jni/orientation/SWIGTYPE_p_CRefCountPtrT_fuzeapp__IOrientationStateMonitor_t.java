/*
 * Opaque holder for the native address of a reference-counted orientation-monitor pointer; it
 * keeps the address only and has no delete, so it never frees anything itself.
 */
package com.valrivio.fuzemeeting.jni.orientation;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IOrientationStateMonitor_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IOrientationStateMonitor_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IOrientationStateMonitor_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IOrientationStateMonitor_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
