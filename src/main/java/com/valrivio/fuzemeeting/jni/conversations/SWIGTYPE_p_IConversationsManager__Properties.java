/*
 * Holds an opaque native address for a properties value that Java cannot read or change; getCPtr
 * returns 0 for a null wrapper.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IConversationsManager__Properties {
  private transient long nativePtr;

  protected SWIGTYPE_p_IConversationsManager__Properties() {
    this.nativePtr = 0L;
  }

  protected SWIGTYPE_p_IConversationsManager__Properties(long cPtr, boolean cMemoryOwn) {
    this.nativePtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IConversationsManager__Properties obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
