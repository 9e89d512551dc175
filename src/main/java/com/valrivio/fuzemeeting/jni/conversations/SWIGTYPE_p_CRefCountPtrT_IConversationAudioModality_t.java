/*
 * Carries a native address as a long so the audio-modality reference can pass through JNI calls;
 * only the address is stored and nothing is freed here.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_CRefCountPtrT_IConversationAudioModality_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
