/*
 * Stores the native address of the namespaced audio-modality reference, keeping no ownership
 * state; getCPtr maps a null wrapper to 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationAudioModality_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationAudioModality_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationAudioModality_t() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IConversationAudioModality_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
