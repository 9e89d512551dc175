/*
 * Opaque handle for conversation properties: only the native address is kept, the default
 * constructor sets 0, and getCPtr maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversation__Properties {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversation__Properties(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversation__Properties() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversation__Properties obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
