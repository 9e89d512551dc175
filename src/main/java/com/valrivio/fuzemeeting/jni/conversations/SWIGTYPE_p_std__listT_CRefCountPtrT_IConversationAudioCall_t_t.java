/*
 * Holds the native address of the list type named by the class, which Java cannot iterate; the
 * address is only passed through, and null or the default constructor give 0.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_std__listT_CRefCountPtrT_IConversationAudioCall_t_t {
  private transient long nativePtr;

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_IConversationAudioCall_t_t() {
    this.nativePtr = 0L;
  }

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_IConversationAudioCall_t_t(long cPtr,
      boolean cMemoryOwn) {
    this.nativePtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__listT_CRefCountPtrT_IConversationAudioCall_t_t obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
