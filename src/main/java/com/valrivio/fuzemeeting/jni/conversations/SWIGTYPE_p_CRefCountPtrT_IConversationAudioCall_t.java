/*
 * Opaque holder for the native address of this reference-counted audio-call type; it stores only
 * the address, and getCPtr returns 0 for null.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_IConversationAudioCall_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
