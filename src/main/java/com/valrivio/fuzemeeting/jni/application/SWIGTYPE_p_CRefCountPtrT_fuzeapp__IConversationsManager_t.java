/*
 * Carries an opaque native address without ownership; lacking delete and finalize, it never
 * releases the object.
 */
package com.valrivio.fuzemeeting.jni.application;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationsManager_t {
  private transient long swigCPtr;
  
  /**
   * The boolean is unused; only cPtr is stored.
   */
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationsManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationsManager_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationsManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
