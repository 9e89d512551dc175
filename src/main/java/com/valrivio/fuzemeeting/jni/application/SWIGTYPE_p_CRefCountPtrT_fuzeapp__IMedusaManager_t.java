/*
 * Holds one native pointer value as an opaque long; Java code only stores it and hands it back
 * out.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMedusaManager_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMedusaManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMedusaManager_t() {
    swigCPtr = 0;
  }

  /**
   * Null becomes the 0 address.
   */
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMedusaManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
