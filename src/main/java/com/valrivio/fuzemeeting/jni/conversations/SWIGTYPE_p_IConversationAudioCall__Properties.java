/*
 * Carries the native address of an audio-call properties value across JNI calls; no ownership is
 * tracked, and a null wrapper yields 0 from getCPtr.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversationAudioCall__Properties {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversationAudioCall__Properties(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversationAudioCall__Properties() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversationAudioCall__Properties obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
