/*
 * Holds the native address of an audio-modality action value and nothing else, so this class never
 * frees native memory; getCPtr maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversationAudioModality__Action {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversationAudioModality__Action(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversationAudioModality__Action() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversationAudioModality__Action obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
