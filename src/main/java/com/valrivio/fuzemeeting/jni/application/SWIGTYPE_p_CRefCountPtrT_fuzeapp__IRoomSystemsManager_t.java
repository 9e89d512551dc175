/*
 * Typed wrapper around one native address, letting method signatures tell this handle apart from
 * other pointer kinds while the value stays a plain long.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IRoomSystemsManager_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IRoomSystemsManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IRoomSystemsManager_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IRoomSystemsManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
