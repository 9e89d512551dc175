/*
 * Opaque holder for the native address of a shared_ptr, kept in cPtr and never released here;
 * getCPtr returns it, giving 0 for a null reference so native calls see zero.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoModalityState_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoModalityState_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoModalityState_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoModalityState_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
