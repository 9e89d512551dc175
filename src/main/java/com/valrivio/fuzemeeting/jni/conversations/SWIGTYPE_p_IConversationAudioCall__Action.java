/*
 * Address-only wrapper for a native audio-call action value; the default constructor gives 0, and
 * getCPtr maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversationAudioCall__Action {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversationAudioCall__Action(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversationAudioCall__Action() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversationAudioCall__Action obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
