/*
 * Wraps the native address of an audio-modality call collection so it can be handed to native
 * calls; getCPtr maps null to 0, and the default is 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversationAudioModality__CallCollection {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversationAudioModality__CallCollection(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversationAudioModality__CallCollection() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversationAudioModality__CallCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
