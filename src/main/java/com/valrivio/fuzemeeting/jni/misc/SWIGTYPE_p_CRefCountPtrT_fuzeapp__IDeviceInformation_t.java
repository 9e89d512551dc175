/*
 * Opaque holder for the native address of a reference-counted device-information pointer; it keeps
 * the address only and has no delete, so it never frees anything itself.
 */
package com.valrivio.fuzemeeting.jni.misc;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IDeviceInformation_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IDeviceInformation_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IDeviceInformation_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IDeviceInformation_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
