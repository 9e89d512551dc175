/*
 * Opaque handle for a native pointer value, set in a constructor and read back with getCPtr for
 * JNI calls.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITooltipsManager_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITooltipsManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * Starts at address 0 when no pointer is given.
   */
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITooltipsManager_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__ITooltipsManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
