/*
 * Stores the native address of an audio-modality properties value; both the default constructor
 * and getCPtr on a null wrapper give 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversationAudioModality__Properties {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversationAudioModality__Properties(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversationAudioModality__Properties() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversationAudioModality__Properties obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
