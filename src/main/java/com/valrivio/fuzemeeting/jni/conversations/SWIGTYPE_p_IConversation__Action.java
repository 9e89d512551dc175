/*
 * Address-only handle for a conversation action value passed through JNI; getCPtr returns 0 for
 * null, and no native memory is released here.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversation__Action {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversation__Action(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversation__Action() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversation__Action obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
