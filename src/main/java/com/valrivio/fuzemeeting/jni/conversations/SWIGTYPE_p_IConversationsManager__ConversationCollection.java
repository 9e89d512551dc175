/*
 * Stores the native address of the manager's conversation collection so native calls can receive
 * it; nothing here frees it, and getCPtr maps null to 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversationsManager__ConversationCollection {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversationsManager__ConversationCollection(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversationsManager__ConversationCollection() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversationsManager__ConversationCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
