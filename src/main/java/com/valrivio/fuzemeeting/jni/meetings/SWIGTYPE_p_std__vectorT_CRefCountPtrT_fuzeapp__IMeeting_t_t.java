/*
 * Stores a native vector address in cPtr, never freeing it; getCPtr returns the address for native
 * calls, and returns 0 instead of throwing when the handle is null.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IMeeting_t_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IMeeting_t_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IMeeting_t_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IMeeting_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
