/*
 * Opaque holder of a native address for participant properties; its only operation is getCPtr,
 * which returns 0 for null.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IParticipant__Properties {
  private transient long nativePtr;

  protected SWIGTYPE_p_IParticipant__Properties() {
    this.nativePtr = 0L;
  }

  protected SWIGTYPE_p_IParticipant__Properties(long cPtr, boolean cMemoryOwn) {
    this.nativePtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IParticipant__Properties obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
