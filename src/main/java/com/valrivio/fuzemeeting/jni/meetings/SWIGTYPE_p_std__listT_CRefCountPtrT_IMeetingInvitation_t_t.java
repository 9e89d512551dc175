/*
 * Opaque Java handle for a native list address kept in cPtr; it neither reads nor frees that
 * memory, and getCPtr converts a null handle into address 0 for native calls.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class SWIGTYPE_p_std__listT_CRefCountPtrT_IMeetingInvitation_t_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_IMeetingInvitation_t_t() {
    this.cPtr = 0;
  }

  protected SWIGTYPE_p_std__listT_CRefCountPtrT_IMeetingInvitation_t_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__listT_CRefCountPtrT_IMeetingInvitation_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
