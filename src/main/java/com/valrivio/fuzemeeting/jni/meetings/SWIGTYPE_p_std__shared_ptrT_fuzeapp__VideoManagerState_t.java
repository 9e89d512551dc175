/*
 * Handle carrying a native shared_ptr address in cPtr; VideoModalityState.getState returns one
 * that does not own memory, and getCPtr passes 0 for a null handle to setState.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoManagerState_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoManagerState_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoManagerState_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_fuzeapp__VideoManagerState_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
