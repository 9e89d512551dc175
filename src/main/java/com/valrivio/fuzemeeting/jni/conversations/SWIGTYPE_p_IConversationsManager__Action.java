/*
 * Keeps the native address of a conversations-manager action value for JNI calls; a null wrapper
 * passes as 0 through getCPtr, and the default address is 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversationsManager__Action {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversationsManager__Action(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversationsManager__Action() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversationsManager__Action obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
