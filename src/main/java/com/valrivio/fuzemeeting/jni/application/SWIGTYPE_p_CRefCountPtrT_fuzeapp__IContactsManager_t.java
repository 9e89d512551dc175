/*
 * Holds an opaque native address it does not own; with no delete or finalize, this wrapper frees
 * nothing.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactsManager_t {
  private transient long swigCPtr;
  
  /**
   * The boolean argument is unused.
   */
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactsManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactsManager_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IContactsManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
