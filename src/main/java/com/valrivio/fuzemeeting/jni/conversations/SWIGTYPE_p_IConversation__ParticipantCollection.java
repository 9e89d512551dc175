/*
 * Holds the native address of a conversation's participant collection; it stores only that long,
 * and getCPtr turns null into 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversation__ParticipantCollection {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IConversation__ParticipantCollection(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IConversation__ParticipantCollection() {
    this(0, false);
  }
  
  protected static long getCPtr(SWIGTYPE_p_IConversation__ParticipantCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
