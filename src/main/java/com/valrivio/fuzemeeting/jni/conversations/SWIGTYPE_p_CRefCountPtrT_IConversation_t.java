/*
 * Keeps a conversation reference's native address without owning it; the no-argument constructor
 * yields address 0, and getCPtr turns null into 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_CRefCountPtrT_IConversation_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_CRefCountPtrT_IConversation_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_IConversation_t() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_IConversation_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
