/*
 * Holds the native address of the conversation vector type named by the class; Java cannot read
 * its contents, and getCPtr returns 0 for a null wrapper or the default constructor.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IConversation_t_t {
  private transient long nativePtr;

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IConversation_t_t() {
    this.nativePtr = 0L;
  }

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IConversation_t_t(long cPtr,
      boolean cMemoryOwn) {
    this.nativePtr = cPtr;
  }

  protected static long getCPtr(
      SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IConversation_t_t obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
