/*
 * Wraps a native address kept as a long so it can be carried into JNI calls without Java reading
 * what it points to.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IExternalScreenSharingConnector_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IExternalScreenSharingConnector_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IExternalScreenSharingConnector_t() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper maps to 0 rather than throwing.
   */
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IExternalScreenSharingConnector_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
