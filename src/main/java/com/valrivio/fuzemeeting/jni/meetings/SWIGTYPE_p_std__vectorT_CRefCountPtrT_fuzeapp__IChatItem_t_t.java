/*
 * Opaque carrier for a native vector pointer in cPtr; Java cannot reach its elements through it,
 * and getCPtr returns 0 for a null wrapper when passing it to native code.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IChatItem_t_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IChatItem_t_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IChatItem_t_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IChatItem_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
