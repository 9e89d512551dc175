/*
 * Holds the native address of the participant list type named by the class; Java only passes it
 * through, and getCPtr returns 0 for null.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_std__listT_CRefCountPtrT_IParticipant_t_t {
  private transient long nativePtr;

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_IParticipant_t_t() {
    this.nativePtr = 0L;
  }

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_IParticipant_t_t(long cPtr, boolean cMemoryOwn) {
    this.nativePtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__listT_CRefCountPtrT_IParticipant_t_t obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
