/*
 * Wraps a raw native address for a participant action so it can be handed back to native calls;
 * null maps to 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_IParticipant__Action {
  private transient long nativePtr;

  protected SWIGTYPE_p_IParticipant__Action() {
    this.nativePtr = 0L;
  }

  protected SWIGTYPE_p_IParticipant__Action(long cPtr, boolean cMemoryOwn) {
    this.nativePtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IParticipant__Action obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
